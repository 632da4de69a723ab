/*
 * Shows one recent action's details and lets the user ask the remote side to delete it.
 * setRecentAction must be called before onCreateView, because the delete listener copies the
 * action when it is created. updateDetails then fills the labels on each resume. The screen closes
 * itself through the activity's back navigation when a change arrives for the shown action's id or
 * when a sync finishes.
 */
package galberio.hamobile.electroreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.halibrary.network.Network;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;

import java.util.Date;

public class RecentDetailsFragment extends BaseFragment {
    View view;
    myMobileRecentActions recentAction;
    Button deleteButton;


    public void setRecentAction(myMobileRecentActions recentAction) {
        this.recentAction = recentAction;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tab0_recent_details, container, false);

        deleteButton = (Button) view.findViewById(R.id.recent_details_button_delete);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            // Copied when the listener is built, so a later setRecentAction does not change which
            // action gets deleted.
            myMobileRecentActions recentAction = RecentDetailsFragment.this.recentAction;

            @Override
            public void onClick(View v) {
                // Without a remote connection the user is warned and no request is sent.
                if (!activity.isRemoteConnected()) {
                    activity.warnNotAuthorized();
                    return;
                }

                try {
                    Network.removeRecentAction remove = new Network.removeRecentAction();
                    remove.raId = recentAction.Id;
                    // Only the removal request is sent; the screen stays open until
                    // onActionChanged reports this action's id.
                    MainActivity.sendToRemote(remove);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getActionBar().setLogo(R.drawable.tab0_home_recent);
        activity.updateHomeButton();
        updateTitle();
        updateDetails();
    }

    public void updateTitle() {
        String title = activity.getResources().getString(R.string.tab0_home_btn_recent);
        activity.setTitle(title.toUpperCase());
    }

    public void updateDetails() {
        if (activity == null)
            return;
        // Without an action set, every label keeps its layout default.
        if (recentAction == null)
            return;

        // update name
        ((TextView)view.findViewById(R.id.recent_details_val_name))
                .setText(recentAction.Caption);
        ((TextView)view.findViewById(R.id.recent_details_val_info))
                .setText(recentAction.Info);

        // update description
        LinearLayout descr = (LinearLayout)view.findViewById(R.id.recent_details_descr);
        // The description block is hidden for types 2 and 3 only.
        if (recentAction.TypeId!=2 && recentAction.TypeId!=3)
            descr.setVisibility(View.VISIBLE);
        else
            descr.setVisibility(View.GONE);

        // All three start empty so unknown types show blank text; the last date further down is
        // formatted only when positive and shown as N/A for zero or negative values.
        String val1, val2, val3;
        val1 = val2 = val3 = "";
        // Types 1 to 9 pick the label, device type and action words, and any other TypeId leaves
        // all three blank. For example, TypeId 7 shows Room:, Door Lock device and UNLOCK.
        switch (recentAction.TypeId) {
            case 1: val1 = "Description:"; val2 = "Scene"; val3 = "ACTIVATE"; break;
            case 2: val1 = "Description:"; val2 = "IAS Zone";  val3 = "ARM"; break;
            case 3: val1 = "Description:"; val2 = "IAS Zone";  val3 = "DISARM"; break;
            case 4: val1 = "Room:";  val2 = "Alarm device"; val3 = "ARM"; break;
            case 5: val1 = "Room:";  val2 = "Alarm device"; val3 = "DISARM"; break;
            case 6: val1 = "Room:";  val2 = "Door Lock device"; val3 = "LOCK"; break;
            case 7: val1 = "Room:";  val2 = "Door Lock device"; val3 = "UNLOCK"; break;
            case 8: val1 = "Room:";  val2 = "On/Off device"; val3 = "ON"; break;
            case 9: val1 = "Room:";  val2 = "On/Off device"; val3 = "OFF"; break;
        }
        ((TextView)view.findViewById(R.id.recent_details_lbl_info))
                .setText(val1);
        ((TextView)view.findViewById(R.id.recent_details_val_type))
                .setText(val2);
        ((TextView)view.findViewById(R.id.recent_details_val_action))
                .setText(val3);

        ((TextView)view.findViewById(R.id.recent_details_val_lastdate))
                .setText((recentAction.lastDate>0) ? ConversionUtils.formatDate(new Date(recentAction.lastDate)) : "N/A");
    }

    @Override
    public void onActionChanged(int actionId) {
        // A change to any other action id is ignored; a match closes this screen.
        if (recentAction.Id == actionId)
            activity.onBackPressed();
    }

    @Override
    public void onSyncFinished() {
        // Any finished sync closes the details, regardless of which actions it touched.
        activity.onBackPressed();
    }

}
