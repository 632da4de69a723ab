/*
 * Shows the details of one endpoint, picked by an integer id from the fragment arguments, and lets
 * the user change its hidden and sleeping flags or start removing it from the network.
 * onCreateView inflates the layout and wires the listeners. onResume looks the endpoint up through
 * the activity, going back if there is none, and then calls refreshView, which fills every field,
 * status icon and section from that endpoint. A hidden or sleeping change is sent to the remote,
 * and the checkbox is swapped for a progress bar until either a later refreshView or a 10-second
 * mHandler timeout restores it. The groupsCollapsed, configVisible and clusterListVisible flags
 * carry section visibility across refreshes.
 */
package galberio.hamobile.camera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import galberio.halibrary.CallbackStatuses;
import galberio.halibrary.dialogs.WarningDialog;
import galberio.halibrary.dialogs.RemoveDeviceDialog;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.ClusterListAdapter;
import galberio.halibrary.dbclasses.clusters.ClusterState;
import galberio.halibrary.dbclasses.clusters.Cluster;
import galberio.halibrary.dbclasses.endpoints.ENDPOINT_PARAMS;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.Network;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.StatusEntry;

import java.util.ArrayList;

/**
 * Show endpoint details
 */
public class EndpointDetailsFragment extends BaseFragment {

    /**
     * Message codes for mHandler. They differ so each timeout can be queued and cancelled on its
     * own, and clearPendingMessages removes both.
     */
    private static final int MESSAGE_TIMEOUT_HIDDEN = 0;
    private static final int MESSAGE_TIMEOUT_SLEEPING = 1;
    /**
     * Argument key read in onCreateView; leaveNwkClickListener puts the same string literal into
     * the remove dialog's bundle.
     */
    private static final String MYENDPOINTS_ID = "myEndPointsId";

    /**
     * Set in onResume only while still null, and replaced by onEndPointUpdated. refreshView, the
     * listeners and mHandler dereference it without a null check, so they rely on onResume having
     * found an endpoint.
     */
    myMobileEndPoint endPoint;
    /**
     * Stays 0 when the arguments lack the key, and onResume then looks up id 0.
     */
    int myEndPointsId;

    LinearLayout bindingsLayout, sleepingLayout, configLayout;
    CheckBox sleepingCheck;
    ProgressBar sleepingProgress;
    CheckBox hiddenCheck;
    ProgressBar hiddenProgress, leaveNwkProgress;
    Button leaveNwkButton;
    ToggleButton advancedToggle;
    ToggleButton configToggle;
    ToggleButton advancedClusterToggle;
    ListView clusterList;
    ImageButton nameEditButton, roomEditButton, nwkEditButton;

    ClusterListAdapter clusterAdapter;
    ClusterState clusterSelection;

    ImageView deviceFailImg, alarmImg, batteryImg, tamperImg, acMainsImg, troubleImg, missingSvrImg;
    ProgressBar deviceFailProgress;
    /**
     * Set true by showAdvancedGroups and false by hideAdvancedGroups, and re-applied by
     * refreshView so the group, profile and ep rows keep their state across refreshes.
     */
    boolean groupsCollapsed = false;
    /**
     * Written by clusterToggleListener and read by updateClusterList, so a rebuilt cluster list
     * keeps the visibility the user chose.
     */
    boolean clusterListVisible = true;
    /**
     * Written by configToggleListener and re-applied in refreshView; the config toggle's checked
     * state is its inverse.
     */
    boolean configVisible = false;

    View view;

    /**
     * Kept so onCallBackStatus can tell whether a warning dialog is already resumed before it
     * shows another.
     */
    WarningDialog warningDialog = null;

    public EndpointDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in the field because refreshView, bindCaptions and the cluster
        // methods look their views up through it later.
        view = inflater.inflate(R.layout.tab1_endpoints_details, container, false);

        myEndPointsId = 0;
        if (getArguments()!=null && getArguments().containsKey(MYENDPOINTS_ID)) {
            myEndPointsId = getArguments().getInt(MYENDPOINTS_ID);
        }

        deviceFailImg = (ImageView)view.findViewById(R.id.device_img_fail);
        deviceFailProgress = (ProgressBar)view.findViewById(R.id.device_img_fail_prbar);

        advancedClusterToggle = (ToggleButton)view.findViewById(R.id.ep_details_cluster_advanced_btn);
        // A checked toggle hides the cluster list; see clusterToggleListener.
        advancedClusterToggle.setOnClickListener(clusterToggleListener);
        clusterList = (ListView) view.findViewById(R.id.ep_details_cluster_list);
        bindingsLayout = (LinearLayout)view.findViewById(R.id.ep_details_bindings);
        // Bindings stay hidden from the start, and refreshView hides them again on each pass.
        if (bindingsLayout != null) bindingsLayout.setVisibility(View.GONE);

        advancedToggle = (ToggleButton)view.findViewById(R.id.ep_details_advanced_btn);
        advancedToggle.setOnClickListener(advancedToggleListener);

        configToggle = (ToggleButton)view.findViewById(R.id.ep_details_advanced_btn_config);
        configToggle.setOnClickListener(configToggleListener);
        configLayout = (LinearLayout)view.findViewById(R.id.layout_config);
        sleepingLayout = (LinearLayout)view.findViewById(R.id.ep_details_is_sleeping_layout);
        sleepingCheck = (CheckBox)view.findViewById(R.id.ep_details_is_sleeping);
        if (sleepingCheck!=null) sleepingCheck.setOnClickListener(sleepingClickListener);
        sleepingProgress = (ProgressBar)view.findViewById(R.id.ep_details_progressbar_sleeping);
        hiddenCheck = (CheckBox)view.findViewById(R.id.ep_details_is_hidden);
        if (hiddenCheck!=null) hiddenCheck.setOnClickListener(hiddenClickListener);
        hiddenProgress = (ProgressBar)view.findViewById(R.id.ep_details_progressbar);
        leaveNwkButton = (Button)view.findViewById(R.id.ep_details_btn_leave_nwk);
        if (leaveNwkButton!=null) leaveNwkButton.setOnClickListener(leaveNwkClickListener);
        // Initial state for the leave action: the button is shown and its progress bar hidden, and
        // onLeaveNetwork swaps the two. refreshView never touches them, so the swap lasts until
        // the view is created again.
        leaveNwkButton.setVisibility(View.VISIBLE);
        leaveNwkProgress = (ProgressBar)view.findViewById(R.id.ep_details_btn_leave_nwk_progressbar);
        leaveNwkProgress.setVisibility(View.GONE);

        // hide edit buttons
        nameEditButton = (ImageButton)view.findViewById(R.id.ep_details_button_name_edit);
        // Name, room and nwk editing is not offered here; refreshView hides these buttons again on
        // every refresh.
        if (nameEditButton!=null) nameEditButton.setVisibility(View.GONE);
        roomEditButton = (ImageButton)view.findViewById(R.id.ep_details_button_room_edit);
        if (roomEditButton!=null) roomEditButton.setVisibility(View.GONE);
        nwkEditButton = (ImageButton)view.findViewById(R.id.ep_details_button_nwk_edit);
        if (nwkEditButton!=null) nwkEditButton.setVisibility(View.GONE);

        // Starts at the parent layout so that a touch anywhere outside a text box closes the soft
        // keyboard.
        setupTouchToHide(view.findViewById(R.id.ep_details_parent));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.updateHomeButton();
        // Looked up only when null, so an endpoint object delivered by onEndPointUpdated is kept
        // across a pause and resume.
        if (endPoint == null) endPoint = activity.getEndPointById(myEndPointsId);
        // With no endpoint for this id the screen can't be filled, so it leaves before any code
        // dereferences endPoint.
        if (endPoint == null) {
            // no endpoint found, go back
            activity.onBackPressed();
            return;
        }

        String desired_title = endPoint.getName(activity);
        activity.setTitle(desired_title);
        int desired_logo = endPoint.getIcon_white(activity);
        // An icon id of 0 or less means the endpoint has no white icon, so the default tab icon is
        // used as the action bar logo.
        if (desired_logo<=0) activity.getActionBar().setLogo(activity.getResources().getDrawable(R.drawable.tabicon_tab1_unsel));
        else activity.getActionBar().setLogo(desired_logo);

        bindCaptions();
        refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the fixed caption texts from string resources. Each view is null-checked, so a layout
     * without some caption still works.
     */
    public void bindCaptions() {
        TextView tvEndpointDetailsCaption = (TextView)view.findViewById(R.id.ep_details_caption);
        if (tvEndpointDetailsCaption!=null) tvEndpointDetailsCaption.setText(R.string.ep_details_caption);
        TextView tvName = (TextView)view.findViewById(R.id.ep_details_caption_name);
        if (tvName!=null) tvName.setText(R.string.ep_details_name);
        TextView tvDevice = (TextView)view.findViewById(R.id.ep_details_caption_device);
        if (tvDevice!=null) tvDevice.setText(R.string.ep_details_device);
        TextView tvGroup = (TextView)view.findViewById(R.id.ep_details_caption_group);
        if (tvGroup!=null) tvGroup.setText(R.string.ep_details_group);
        TextView tvProfile = (TextView)view.findViewById(R.id.ep_details_caption_profile);
        if (tvProfile!=null) tvProfile.setText(R.string.ep_details_profile);
        TextView tvRouter = (TextView)view.findViewById(R.id.ep_details_caption_router);
        if (tvRouter!=null) tvRouter.setText(R.string.ep_details_router);
        TextView tvMac = (TextView)view.findViewById(R.id.ep_details_caption_mac);
        if (tvMac!=null) tvMac.setText(R.string.ep_details_mac);
        TextView tvNwk = (TextView)view.findViewById(R.id.ep_details_caption_nwk);
        if (tvNwk!=null) tvNwk.setText(R.string.ep_details_nwk);
        TextView tvEp = (TextView)view.findViewById(R.id.ep_details_caption_ep);
        if (tvEp!=null) tvEp.setText(R.string.ep_details_ep);
        TextView tvFunc = (TextView)view.findViewById(R.id.device_functionality_lbl);
        if (tvFunc!=null) tvFunc.setText(R.string.device_functionality);

        TextView tvAttrsOutput = (TextView)view.findViewById(R.id.ep_details_attr_output_caption);
        // The output-attributes caption is shown upper-cased, unlike the other captions.
        if (tvAttrsOutput!=null) tvAttrsOutput.setText(activity.getResources().getString(R.string.ep_details_attr_output_caption).toUpperCase());
        Button leaveNwkButton = (Button)view.findViewById(R.id.ep_details_btn_leave_nwk);
        if (leaveNwkButton!=null) leaveNwkButton.setText(R.string.ep_details_leave_nwk);
    }

    /**
     * Refills the whole screen from endPoint and the visibility flags. It is called from onResume,
     * onEndPointUpdated and onCallBackStatus, and returns early if the fragment has no activity or
     * view yet.
     */
    void refreshView() {
        if (activity==null || view==null) return;
        // Any pending hidden/sleeping timeout is cancelled because this pass resets both
        // checkboxes from the endpoint and hides their progress bars below.
        clearPendingMessages();
        // The callback entry is found by network address and endpoint number; without one, the
        // fail icon and its progress bar keep their current state.
        StatusEntry cb = MainActivity.findCallback(endPoint.NwkAddress, endPoint.EndPoint);
        if (cb!=null) updateStatusIcons(cb.status);

        alarmImg = (ImageView)view.findViewById(R.id.device_img_alarm);
        if (alarmImg!=null) {
            // The alarm check is passed IsIASZoneActive, so the same alarm data can give a
            // different result depending on whether the IAS zone is active.
            if (endPoint.mAlarm!=null && endPoint.mAlarm.isAlarm_Alarm(endPoint.IsIASZoneActive)) {
                alarmImg.setVisibility(View.VISIBLE);
            } else {
                alarmImg.setVisibility(View.GONE);
            }
        }
        batteryImg = (ImageView)view.findViewById(R.id.device_img_battery);
        if (batteryImg!=null) {
            if (endPoint.mAlarm != null && endPoint.mAlarm.isAlarm_Battery()) {
                batteryImg.setVisibility(View.VISIBLE);
            } else {
                batteryImg.setVisibility(View.GONE);
            }
        }
        tamperImg = (ImageView)view.findViewById(R.id.device_img_tamper);
        if (tamperImg!=null) {
            if (endPoint.mAlarm != null && endPoint.mAlarm.isAlarm_Tamper()) {
                tamperImg.setVisibility(View.VISIBLE);
            } else {
                tamperImg.setVisibility(View.GONE);
            }
        }
        acMainsImg = (ImageView)view.findViewById(R.id.device_img_ac_mains);
        if (acMainsImg!=null) {
            if (endPoint.mAlarm != null && endPoint.mAlarm.isAlarm_AC_Mains()) {
                acMainsImg.setVisibility(View.VISIBLE);
            } else {
                acMainsImg.setVisibility(View.GONE);
            }
        }
        troubleImg = (ImageView)view.findViewById(R.id.device_img_trouble);
        if (troubleImg!=null) {
            if (endPoint.mAlarm != null && endPoint.mAlarm.isAlarm_Trouble()) {
                troubleImg.setVisibility(View.VISIBLE);
            } else {
                troubleImg.setVisibility(View.GONE);
            }
        }
        missingSvrImg = (ImageView)view.findViewById(R.id.device_img_missing_svr);
        if (missingSvrImg!=null) {
            if (endPoint.mAlarm != null && endPoint.mAlarm.isAlarm_Missing_Supervision_Report()) {
                missingSvrImg.setVisibility(View.VISIBLE);
            } else {
                missingSvrImg.setVisibility(View.GONE);
            }
        }
        TextView tvName = (TextView)view.findViewById(R.id.ep_details_value_name);
        if (tvName!=null) {
            tvName.setVisibility(View.VISIBLE);
            String s = endPoint.getName(activity);
            tvName.setText(s);
        }
        TextView tvDevice = (TextView)view.findViewById(R.id.ep_details_value_device);
        if (tvDevice!=null) {
            // Without a device name, the numeric device id is shown as hex.
            if (endPoint.DeviceName != null) tvDevice.setText(endPoint.DeviceName);
            else tvDevice.setText(ConversionUtils.shortToHex(endPoint.DeviceId));
        }
        TextView tvGroup = (TextView)view.findViewById(R.id.ep_details_value_group);
        if (tvGroup!=null) {
            if (endPoint.GroupName != null) tvGroup.setText(endPoint.GroupName);
            else tvGroup.setText("");
        }
        TextView tvProfile = (TextView)view.findViewById(R.id.ep_details_value_profile);
        if (tvProfile!=null) {
            if (endPoint.ProfileName != null) tvProfile.setText(endPoint.ProfileName);
            else tvProfile.setText("");
        }
        TextView tvRouter = (TextView)view.findViewById(R.id.ep_details_value_router);
        if (tvRouter!=null) {
            if (endPoint.isRouter) tvRouter.setText(activity.getResources().getString(R.string.yes));
            else tvRouter.setText(activity.getResources().getString(R.string.no));
        }
        TextView tvMac = (TextView)view.findViewById(R.id.ep_details_value_mac);
        if (tvMac!=null) {
            if (endPoint.MACAddress != null) tvMac.setText(ConversionUtils.bytesToHex(endPoint.MACAddress));
            else tvMac.setText("");
        }
        TextView tvNwk = (TextView)view.findViewById(R.id.ep_details_value_nwk);
        if (tvNwk!=null) {
            // For a camera endpoint (fosCamera set) this field shows the camera's IP instead of
            // the hex network address.
            if (endPoint.fosCamera==null) tvNwk.setText(ConversionUtils.shortToHex(endPoint.NwkAddress));
            else tvNwk.setText(endPoint.fosCamera.ip);
        }
        TextView tvEp = (TextView)view.findViewById(R.id.ep_details_value_ep);
        if (tvEp!=null) {
            tvEp.setText(ConversionUtils.byteToHex(endPoint.EndPoint));
        }
        TextView tvRoom = (TextView)view.findViewById(R.id.ep_details_value_room);
        if (tvRoom!=null) {
            tvRoom.setVisibility(View.VISIBLE);
            if (endPoint.RoomName != null) tvRoom.setText(endPoint.RoomName);
            else tvRoom.setText("- no room -");
        }
        if (bindingsLayout != null) bindingsLayout.setVisibility(View.GONE);
        if (nameEditButton!=null) nameEditButton.setVisibility(View.GONE);
        if (roomEditButton!=null) roomEditButton.setVisibility(View.GONE);
        if (nwkEditButton!=null) nwkEditButton.setVisibility(View.GONE);
        updateClusterList();

        // Re-applies the saved group state to the freshly looked-up layouts.
        if (groupsCollapsed) showAdvancedGroups();
        else hideAdvancedGroups();
        // Checked means collapsed: advancedToggleListener hides the groups when checked, and
        // groupsCollapsed is true while they are shown.
        advancedToggle.setChecked(!groupsCollapsed);
        // Likewise, a checked config toggle means the config layout is hidden.
        configToggle.setChecked(!configVisible);

        if (configVisible) configLayout.setVisibility(View.VISIBLE);
        else configLayout.setVisibility(View.GONE);

        if (sleepingCheck!=null) {
            boolean s =  endPoint.params.SLEEPING_DEVICE;
            sleepingCheck.setChecked(s);
            sleepingCheck.setVisibility(View.VISIBLE);
        }
        if (sleepingLayout != null) {
            // The endpoint decides whether the sleeping option applies; the checkbox above is set
            // either way.
            if (endPoint.showSleepingConfiguration()) {
                sleepingLayout.setVisibility(View.VISIBLE);
            } else {
                sleepingLayout.setVisibility(View.GONE);
            }
        }
        // Both progress bars are hidden here, which ends any pending hidden/sleeping request on
        // screen.
        if (sleepingProgress!=null) sleepingProgress.setVisibility(View.GONE);
        if (hiddenProgress!=null) hiddenProgress.setVisibility(View.GONE);
        if (hiddenCheck!=null) {
            hiddenCheck.setVisibility(View.VISIBLE);
            hiddenCheck.setChecked(endPoint.isHidden);
        }
    }

    /**
     * request to remote in order to change 'sleeping' status.
     */
    public View.OnClickListener sleepingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!activity.isRemoteConnected()) {
                activity.warnNotAuthorized();
                return;
            }
            // A copy of the endpoint's params is changed and sent as the whole parameter set, so
            // the endpoint keeps its confirmed state until the remote answers.
            ENDPOINT_PARAMS params = new ENDPOINT_PARAMS(endPoint.params.getStatus());
            // Only the sleeping flag differs from the endpoint's current params; the rest of the
            // copy is sent unchanged.
            params.SLEEPING_DEVICE = sleepingCheck.isChecked();

            Network.setParams setParams  = new Network.setParams();
            setParams.myEndPointsId = endPoint.Id;
            setParams.params = params;
            MainActivity.sendToRemote(setParams);

            // Hiding the checkbox blocks further clicks until a refresh or the timeout shows it
            // again.
            sleepingCheck.setVisibility(View.GONE);
            if (sleepingProgress!=null) sleepingProgress.setVisibility(View.VISIBLE);
            // After 10000 ms with no refresh, mHandler restores the checkbox from the endpoint's
            // stored flag, undoing the optimistic click.
            mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT_SLEEPING, 10000);
        }
    };
    /**
     * request to remote in order to change 'hidden' status.
     */
    public View.OnClickListener hiddenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!activity.isRemoteConnected()) {
                activity.warnNotAuthorized();
                return;
            }
            Network.hideEndPoint hide  = new Network.hideEndPoint();
            hide.myEndPointsId = endPoint.Id;
            // The checkbox's state after the click is the requested value; endPoint.isHidden
            // itself is left for the remote's update to change.
            hide.isHidden = hiddenCheck.isChecked();
            MainActivity.sendToRemote(hide);

            hiddenCheck.setVisibility(View.GONE);
            if (hiddenProgress!=null) hiddenProgress.setVisibility(View.VISIBLE);
            // Same 10-second fallback as the sleeping request, under its own message code.
            mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT_HIDDEN, 10000);
        }
    };

    /**
     * Opens a non-cancelable RemoveDeviceDialog carrying the endpoint's id, type, network address
     * and MAC address.
     */
    public View.OnClickListener leaveNwkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle dataBundle = new Bundle();
            // This key is the same string as MYENDPOINTS_ID.
            dataBundle.putInt("myEndPointsId", endPoint.Id);
            dataBundle.putInt("typeId", endPoint.Type);
            dataBundle.putShort("NwkAddress", endPoint.NwkAddress);
            dataBundle.putByteArray("MACAddress", endPoint.MACAddress);
            RemoveDeviceDialog leaveDialog = new RemoveDeviceDialog();
            leaveDialog.gatewayActivity = activity;
            leaveDialog.setArguments(dataBundle);
            leaveDialog.setCancelable(false);
            leaveDialog.show(activity.getSupportFragmentManager(), "Dialog");
        }
    };

    @Override
    public void onLeaveNetwork(Network.leaveNetwork leaveNetwork) {
        // Called when a leave-network event is handled; the button is replaced by a progress bar
        // so the removal can't be requested twice from this screen.
        leaveNwkButton.setVisibility(View.GONE);
        leaveNwkProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels both timeouts so none fires while the fragment is stopped.
        clearPendingMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from hideKeyboard is swallowed, for example if activity or its focus is
        // already gone at destroy time.
        try {
            hideKeyboard(activity);
        } catch (Exception e) {
            //do nothing
        }
    }
    /**
     * Set up touch listener for non-text box views to hide keyboard.
     * @param view
     */
    public void setupTouchToHide(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // reach the view.
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchToHide(innerView);
            }
        }
        if (view instanceof ListView) {
            for (int i = 0; i < ((ListView) view).getChildCount(); i++) {
                View innerView = ((ListView) view).getChildAt(i);
                setupTouchToHide(innerView);
            }
        }
    }
    /**
     * ui cleanup
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Hides the group, profile and ep rows and clears groupsCollapsed. If any of the three layouts
     * or the toggle is missing, nothing changes, including the flag.
     */
    public void hideAdvancedGroups() {
        if (advancedToggle!=null) {
            LinearLayout groupLayout = (LinearLayout)view.findViewById(R.id.ep_details_group);
            LinearLayout profileLayout = (LinearLayout)view.findViewById(R.id.ep_details_profile);
            LinearLayout epLayout = (LinearLayout)view.findViewById(R.id.ep_details_ep);
            if (groupLayout!=null && profileLayout!=null && epLayout !=null) {
                groupsCollapsed =false;
                groupLayout.setVisibility(View.GONE);
                profileLayout.setVisibility(View.GONE);
                epLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the group, profile and ep rows and sets groupsCollapsed, with the same
     * all-three-layouts condition as hideAdvancedGroups.
     */
    public void showAdvancedGroups() {
        if (advancedToggle!=null) {
            LinearLayout groupLayout = (LinearLayout)view.findViewById(R.id.ep_details_group);
            LinearLayout profileLayout = (LinearLayout)view.findViewById(R.id.ep_details_profile);
            LinearLayout epLayout = (LinearLayout)view.findViewById(R.id.ep_details_ep);
            if (groupLayout!=null && profileLayout!=null && epLayout !=null) {
                groupsCollapsed =true;
                groupLayout.setVisibility(View.VISIBLE);
                profileLayout.setVisibility(View.VISIBLE);
                epLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * A checked toggle hides the cluster list. The choice is stored in clusterListVisible so that
     * updateClusterList, which runs on every refresh, keeps it.
     */
    private View.OnClickListener clusterToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clusterList == null) return;
            if (advancedClusterToggle.isChecked()) {
                clusterList.setVisibility(View.GONE);
                clusterListVisible =false;
            } else {
                clusterList.setVisibility(View.VISIBLE);
                clusterListVisible =true;
            }
        }
    };

    /**
     * A checked toggle hides the config layout, and configVisible records this for refreshView.
     */
    private View.OnClickListener configToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (configToggle.isChecked()) {
                configVisible = false;
                configLayout.setVisibility(View.GONE);
            } else {
                configVisible = true;
                configLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener advancedToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (advancedToggle.isChecked()) hideAdvancedGroups();
            else showAdvancedGroups();
        }
    };

    @Override
    public void onEndPointChanged(int myEndPointsId) {
        if (activity==null) return;
        if (myEndPointsId == this.myEndPointsId) activity.onBackPressed();
    }

    @Override
    public void onEndPointUpdated(myMobileEndPoint endPoint) {
        if (activity==null) return;
        if (endPoint.Id == myEndPointsId) {
            this.endPoint = endPoint;
            refreshView();
        }
    }

    /**
     * Builds a new ClusterListAdapter from the endpoint's clusters on each call. clusterSelection
     * is created once and handed to every adapter, so the selection survives rebuilds.
     */
    public void updateClusterList() {
        if (activity==null) return;
        if (clusterSelection == null) clusterSelection = new ClusterState();
        if (clusterList == null) return;
        ArrayList<Cluster> clusters = endPoint.getClustersList();
        clusterAdapter = new ClusterListAdapter(clusters, activity, clusterSelection);
        clusterList.setAdapter(clusterAdapter);
        advancedClusterToggle.setChecked(!clusterListVisible);
        if (clusterListVisible) clusterList.setVisibility(View.VISIBLE);
        else clusterList.setVisibility(View.GONE);

        LinearLayout layout = (LinearLayout)view.findViewById(R.id.ep_details_functionality);
        ViewGroup.LayoutParams lp;
        // Sets the list's height to hold all of its rows: the sum of each row's measured height
        // plus one divider between each pair. For example, 3 rows of 48 px with a 1 px divider
        // give 48*3 + 1*2 = 146.
        if (clusterList.getCount() > 0) {
            layout.setVisibility(View.VISIBLE);
            int h = 0;
            for (int i = 0; i < clusterAdapter.getCount(); i++) {
                View listItem = clusterAdapter.getView(i, null, clusterList);
                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                h += listItem.getMeasuredHeight();
            }
            lp = clusterList.getLayoutParams();
            h += clusterList.getDividerHeight() * (clusterAdapter.getCount() - 1);
            lp.height = h;
        } else {
            // With no clusters, the whole functionality section is hidden and the list's height is
            // set to 0.
            layout.setVisibility(View.GONE);
            lp = clusterList.getLayoutParams();
            lp.height = 0;
        }
        clusterList.setLayoutParams(lp);
        clusterList.requestLayout();
    }

    @Override
    public void onClusterChanged(int myEndPointsId, ClusterState clusterState) {
        if (clusterAdapter != null && endPoint.Id == myEndPointsId) {
            clusterAdapter.setClusterState(clusterState);
            ListView listView = (ListView) view.findViewById(R.id.ep_details_cluster_list);
            ViewGroup.LayoutParams lp = listView.getLayoutParams();

            if (listView.getCount() > 0) {
                int h = 0;
                for (int i = 0; i < clusterAdapter.getCount(); i++) {
                    View listItem = clusterAdapter.getView(i, null, listView);
                    listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    h += listItem.getMeasuredHeight();
                }
                lp = listView.getLayoutParams();
                h += listView.getDividerHeight() * (clusterAdapter.getCount() - 1);
                lp.height = h;
            } else lp.height = 0;

            listView.setLayoutParams(lp);
            listView.requestLayout();
        }
    }

    @Override
    public void onCallBackStatus(Network.CallBackStatus cb) {
        if (endPoint==null || cb==null) return;
        if (cb.myEndPointId==endPoint.Id) {
            if (CallbackStatuses.fromInt(cb.status)== CallbackStatuses.WAIT_FOR_ACK) {
                // No second dialog is opened while an earlier one is still resumed.
                if (warningDialog==null || !warningDialog.isResumed()) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    // The warning is shown unless this preference has been turned off; it defaults
                    // to true when unset.
                    boolean askEnabled = prefs.getBoolean("MISSING_DEVICE_WARNNING_ASK", true);
                    if (askEnabled) {
                        warningDialog = new WarningDialog();
                        warningDialog.gatewayActivity = activity;
                        warningDialog.setCancelable(false);
                        warningDialog.show(activity.getSupportFragmentManager(), "Dialog");
                    }
                }
            }
            refreshView();
        }
    }

    /**
     * Maps a callback status to the fail icon and its progress bar: success hides both, waiting
     * shows the progress bar, and failure shows the icon. Any other status leaves them as they
     * are.
     */
    private void updateStatusIcons(CallbackStatuses mStatus) {
        if (mStatus==null) return;
        switch (mStatus) {
            case CMD_ACK_SUCCESS:
                deviceFailImg.setVisibility(View.GONE);
                deviceFailProgress.setVisibility(View.GONE);
                break;
            case WAIT_FOR_ACK:
                deviceFailImg.setVisibility(View.GONE);
                deviceFailProgress.setVisibility(View.VISIBLE);
                break;
            case CMD_ACK_FAIL:
                deviceFailImg.setVisibility(View.VISIBLE);
                deviceFailProgress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Removes both timeout messages. It runs on every refresh and in onStop.
     */
    private void clearPendingMessages() {
        mHandler.removeMessages(MESSAGE_TIMEOUT_HIDDEN);
        mHandler.removeMessages(MESSAGE_TIMEOUT_SLEEPING);
    }
    /**
     * Restores the hidden / sleeping checkboxes when a request timed out.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if ((msg.what == MESSAGE_TIMEOUT_HIDDEN)) {
                // Removes any other queued message of the same kind, for example one left by a
                // second request, so one restore covers them all.
                mHandler.removeMessages(MESSAGE_TIMEOUT_HIDDEN);
                hiddenCheck.setChecked(endPoint.isHidden);
                hiddenCheck.setVisibility(View.VISIBLE);
                hiddenProgress.setVisibility(View.GONE);
            }
            if ((msg.what == MESSAGE_TIMEOUT_SLEEPING)) {
                mHandler.removeMessages(MESSAGE_TIMEOUT_SLEEPING);
                sleepingCheck.setChecked(endPoint.params.SLEEPING_DEVICE);
                sleepingCheck.setVisibility(View.VISIBLE);
                sleepingProgress.setVisibility(View.GONE);
            }

        }
    };

}
