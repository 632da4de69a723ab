/*
 * Shows the stored details of one host and lets the user change its two connection checkboxes or
 * delete it, keeping the "intranetTable" preference (a hex-serialized list of hosts) in step.
 * setHost must be called before the view is created, because the delete listener copies the host
 * when it is built and populateDetails does nothing without one. onResume fills the fields through
 * populateDetails. Each checkbox click reads both boxes and passes them to saveConnectionFlags,
 * which rewrites the table. The delete button filters the table, writes it back and leaves the
 * screen with a back press.
 */
package galberio.hamobile.tabs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import galberio.hamobile.AppConfig;
import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.HexSerializer;
import galberio.hamobile.knownHost;
import galberio.halibrary.bytes.ConversionUtils;

import java.util.ArrayList;
import java.util.Date;

public class RemoteDetailsTab extends BaseFragment
{	
	/**
	 * Host shown by this tab; while it is null the fields stay empty and saveConnectionFlags
	 * returns at once.
	 */
	knownHost host;
			
	CheckBox wifiToWifiCheckBox;
	CheckBox threeGToWifiCheckBox;
	Button deleteButton;
	
	public RemoteDetailsTab()
	{
		super();
	}
	
	public void setHost(knownHost host)
	{
		this.host = host;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.tab4_remote_details, container, false);	

		wifiToWifiCheckBox = (CheckBox)rootView.findViewById(R.id.remote_details_chkBox_WiFiToWiFi); 		
		wifiToWifiCheckBox.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{								
				boolean wifiToWifi = ((CheckBox)v).isChecked();
				// The other box is read from the views currently shown, so both flags are always
				// saved together in one call.
				boolean threeGToWifi = ((CheckBox)activity.findViewById(R.id.remote_details_chkBox_3GToWiFi)).isChecked();
				
				saveConnectionFlags(wifiToWifi, threeGToWifi);
			}
		});
		
		threeGToWifiCheckBox = (CheckBox)rootView.findViewById(R.id.remote_details_chkBox_3GToWiFi);
		threeGToWifiCheckBox.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				boolean wifiToWifi = ((CheckBox)activity.findViewById(R.id.remote_details_chkBox_WiFiToWiFi)).isChecked();
				boolean threeGToWifi = ((CheckBox)v).isChecked();
				
				saveConnectionFlags(wifiToWifi, threeGToWifi);
			}
		});
		
		deleteButton = (Button)rootView.findViewById(R.id.remote_details__button_delete);
		deleteButton.setOnClickListener(new View.OnClickListener()
		{
			// Captured when the listener is built, so a later setHost call does not change which
			// host this button deletes.
			knownHost currentHost = host;
			
			@Override
			public void onClick(View v)
			{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				String hostTable = prefs.getString("intranetTable", null);
				
				ArrayList<knownHost> storedHosts = null;
				// With no table stored, or one that deserializes to null, there is nothing to
				// delete and the click returns without leaving the screen.
				if (hostTable != null)
					storedHosts = (ArrayList<knownHost>)HexSerializer.deserialize(hostTable);
				if (storedHosts == null)
					return;
				
				
				// Remove all hosts with same ServerDeviceId
				if (currentHost.Type == 0)
				{
					int i = 0;
					for (i = 0; i < storedHosts.size(); i++)
					{
						knownHost stored = (knownHost)storedHosts.get(i);						
						// For an auto host, every stored entry with the same device id is removed,
						// whatever its type or address; entries with no device id are kept.
						if ((stored.ServerDeviceId != null)&&
							(stored.ServerDeviceId.equals(currentHost.ServerDeviceId)) )
						{
							// Stepping i back after a removal makes the loop look at the element
							// that shifted into slot i; for example, matches at positions 0 and 1
							// of a three-entry list are both removed.
							storedHosts.remove(i);
							i--;
						}
					}
					
					// After the filter the host is handed to activity.saveHost; the filtered list
					// held here is then written to the preference below.
					activity.saveHost(currentHost);
				}
				
				
				// Remove all hosts with same ServerDeviceId AND IP / Port ...
				else
				{
					int i = 0;
					for (i = 0; i < storedHosts.size(); i++)
					{
						knownHost stored = (knownHost)storedHosts.get(i);
						
						// For a manual host, an entry is removed only when its IP and port match.
						// A stored entry with no device id matches on address alone, while one
						// with a device id must also have the same id: deleting (id X, IP A, port
						// 80) removes a stored (X, A, 80) but keeps (Y, A, 80).
						if (((stored.ServerDeviceId == null)||(stored.ServerDeviceId.equals(currentHost.ServerDeviceId))) &&							
							(stored.IP != null)&&(stored.IP.equals(currentHost.IP))&&(stored.Port == currentHost.Port))
						{
							storedHosts.remove(i);
							i--;
						}
					}
				}
				
				String serializedTable = HexSerializer.serialize(storedHosts); 
				// commit writes synchronously, so the table is stored before the back press
				// returns to the previous screen.
				prefs.edit().putString("intranetTable", serializedTable).commit();
				
				activity.onBackPressed();	
			}
		});
		
		return rootView;
	}

	
	@Override
	public void onResume()
	{		
		super.onResume();
		activity.getActionBar().setLogo(R.drawable.tabicon_tab4_unsel);
		activity.updateHomeButton();
		updateTitle();
		
			// Filled on every resume, so the fields show the host as it is when the user comes
			// back to this tab.
			populateDetails();
	}
	
	public void updateTitle()
	{
		String sTitle = activity.getResources().getString(R.string.configtab_remote);
		activity.setTitle(sTitle.toUpperCase());
	}
	
	public void populateDetails()
	{
		// The views are looked up through the activity, so the inflated layout must already be
		// attached, as it is by the time onResume runs.
		if (activity == null)
			return;		
		if (host == null)
			return;
		
		// fill fields
		TextView tv = null;
		tv = (TextView)activity.findViewById(R.id.remote_details_val_deviceid);
		tv.setText(host.ServerDeviceId);
		tv = (TextView)activity.findViewById(R.id.remote_details_val_name);
		tv.setText(host.ServerName);
		tv = (TextView)activity.findViewById(R.id.remote_details_val_date);
		String result = "";
		// A LastAccessDate of 0 or less shows "N/A"; a positive value is taken as epoch
		// milliseconds and formatted as a date.
		if (host.LastAccessDate > 0)
		{
			Date date = new Date(host.LastAccessDate);
			result = ConversionUtils.formatDate(date);
		}
		else
			result = "N/A";
		tv.setText(result);
		tv = (TextView)activity.findViewById(R.id.remote_details_val_type);
		// Type 0 is shown as "auto"; any other value is shown as "manual".
		if (host.Type == 0)
			tv.setText("auto");
		else
			tv.setText("manual");
		tv = (TextView)activity.findViewById(R.id.remote_details_val_ip);
		tv.setText(host.IP);
		tv = (TextView)activity.findViewById(R.id.remote_details_val_port);
		tv.setText(String.valueOf(host.Port));
		tv = (TextView)activity.findViewById(R.id.remote_details_val_remoteIP);
		// A null remoteIP, or a remotePort of 0 below, falls back to the app-wide server host and
		// port from AppConfig.
		if (host.remoteIP != null)
			tv.setText(host.remoteIP);
		else
			tv.setText(AppConfig.getNetServerHost(activity));
		tv = (TextView)activity.findViewById(R.id.remote_details_val_remotePort);
		
		if (host.remotePort != 0)
			tv.setText(String.valueOf(host.remotePort));
		else				
			tv.setText(String.valueOf(AppConfig.getNetServerPort(activity)));
		
		// fill CheckBox fields
		String wifiToWifiStr = activity.getResources().getString(R.string.dialog_remute_manual_chkBox_WiFiToWiFi);
		String cellularToWifiStr = activity.getResources().getString(R.string.dialog_remute_manual_chkBox_3GToWiFi);
		
		if (wifiToWifiCheckBox != null)
		{
			wifiToWifiCheckBox.setText(wifiToWifiStr);
			wifiToWifiCheckBox.setChecked(host.connWiFiToWiFi);
		}
		if (threeGToWifiCheckBox != null)
		{
			threeGToWifiCheckBox.setText(cellularToWifiStr);
			threeGToWifiCheckBox.setChecked(host.conn3GToWiFi);
		}
		
		// checkboxes only for stored hosts
		if (host.isPref)
		{
			// show checkboxes
			wifiToWifiCheckBox.setVisibility(View.VISIBLE);
			// The checkboxes stay hidden for hosts not yet stored; saveConnectionFlags sets
			// isPref, so they show after the next fill.
			threeGToWifiCheckBox.setVisibility(View.VISIBLE);
		}
		else
		{
			// hide checkboxes
			wifiToWifiCheckBox.setVisibility(View.GONE);
			threeGToWifiCheckBox.setVisibility(View.GONE);
		}
	}
		
	/**
	 * Marks the host as stored, stamps LastAccessDate with the current time, and removes entries
	 * of the same type with the same device id (manual ones: the same IP and port). It then
	 * appends the host and writes the table.
	 * Example: with auto A and manual B both on device X, saving an auto host for X removes A,
	 * keeps B and adds the host. A null device id removes no auto host.
	 */
	public void saveConnectionFlags(boolean wifiToWifi, boolean threeGToWifi)
	{
		if (host == null)
			return;
		
		// The flags are set on the host object first, so the shown host keeps them even when the
		// table cannot be read and nothing is written.
		host.connWiFiToWiFi = wifiToWifi;
		host.conn3GToWiFi = threeGToWifi;
		
			// Any context gives the same default preferences file, so this reads the same
			// "intranetTable" as the delete handler.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
			String hostTable = prefs.getString("intranetTable", null);
			
			ArrayList<knownHost> storedHosts = null;
			try
			{
				if (hostTable != null)
					storedHosts = (ArrayList<knownHost>)HexSerializer.deserialize(hostTable);
			}
			catch (Exception e)
			{
				// A table that throws while deserializing aborts the save; the flags set above
				// stay only in memory.
				return;
			}
			
			// If there is no table yet, it starts empty. An unreadable table is left untouched.
			if (storedHosts == null)
			{
				if (hostTable != null)
					return;
				storedHosts = new ArrayList<knownHost>();
			}
			
	
			host.isPref = true; // host is now a stored one
			
			Date date = new Date();
			host.LastAccessDate = date.getTime();
	
			// Remove auto hosts with same ServerDeviceId and add host to the list
			if (host.Type == 0)
			{
				int i = 0;
				for (i = 0; i < storedHosts.size(); i++)
				{
					knownHost stored = (knownHost)storedHosts.get(i);
					
					// Null entries are skipped rather than removed, and a host with a null device
					// id removes nothing.
					if ((stored != null)&&(stored.Type == 0))				
						if ((host.ServerDeviceId != null)&&
							(host.ServerDeviceId.equals(stored.ServerDeviceId)) )					
					{
						// The same step back as in the delete handler keeps neighbouring matches
						// from being skipped.
						storedHosts.remove(i);
						i--;
					}
				}
				
				// The host is appended after the filter, so it ends up as the last entry of the
				// table.
				storedHosts.add(host);
			}
			
			// Remove manual hosts with same IP / Port and add host to the list
			else
			{
				int i = 0;
				for (i = 0; i < storedHosts.size(); i++)
				{
					knownHost stored = (knownHost)storedHosts.get(i);
					
					// Manual entries match on IP and port alone, without the device-id test used
					// by the manual branch of the delete handler.
					if ((stored != null)&&(stored.Type == 1))				
						if ((stored.IP != null)&&
							(stored.IP.equals(host.IP))&&(stored.Port == host.Port) )					
					{
						storedHosts.remove(i);
						i--;
					}
				}			
	
				storedHosts.add(host);
			}		
									
	
			String serializedTable = HexSerializer.serialize(storedHosts);
			prefs.edit().putString("intranetTable", serializedTable).commit();
	}
}
