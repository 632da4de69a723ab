/*
 * Shows a read-only info page with localized captions, the device's Android id from
 * PushRegistration and a version string, and refreshes all of it on every resume.
 */
package galberio.hamobile.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.notifications.PushRegistration;

public class SystemInfoTab extends BaseFragment
{
	/**
	 * Root view kept from onCreateView; updateTitle and populateInfo look their views up in it, so
	 * onCreateView must have run first.
	 */
	View view;
	
	public SystemInfoTab()
	{
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.tab4_system_info, container, false);
		
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		activity.getActionBar().setLogo(R.drawable.tabicon_tab4_unsel);
		activity.updateHomeButton();
		updateTitle();
		
		populateInfo();
	}
	
	public void updateTitle()
	{
		// Captions
		String sTitle = activity.getResources().getString(R.string.si_title);
		activity.setTitle(sTitle.toUpperCase());
		TextView tvCaption = (TextView)view.findViewById(R.id.si_details_caption);
		// Each lookup is null-checked, so a layout without one of these views simply skips it.
		if (tvCaption != null)
			tvCaption.setText(R.string.si_details_caption);
		tvCaption = (TextView)view.findViewById(R.id.si_details_androidid_cap);
		if (tvCaption != null)
			tvCaption.setText(R.string.si_details_androidid_cap);
		tvCaption = (TextView)view.findViewById(R.id.si_details_appversion_cap);
		if (tvCaption != null)
			tvCaption.setText(R.string.si_details_appversion_cap);
	}

	
	void populateInfo()
	{		
		if (activity == null)  
			return;
		
		TextView tvInfo = (TextView)view.findViewById(R.id.si_details_androidid);
		if (tvInfo != null)
			tvInfo.setText(PushRegistration.getAndroidId(activity));
		
		tvInfo = (TextView)view.findViewById(R.id.si_details_appversion);
		if (tvInfo != null)
			tvInfo.setText("1.0.10");		
	}
}
