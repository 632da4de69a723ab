/*
 * Renders a list-row view for an endpoint with only cluster 0501, sharing the row layout and
 * behaviour of the dual-cluster view. createView inflates the layout and clears any pending timers
 * and spinner flags, then bindView caches the child views and fills them from cluster 0501's alarm
 * or alive text. Toggle clicks and onUpdate send activation requests, and clear clicks send one
 * clear request for cluster 0501. Each successful request swaps its controls for a spinner and
 * posts a 10 s main-thread message that restores them. deviceBusy and secondaryProgressVisible
 * keep that spinner state across rebinds.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.clusters.myCluster_0501;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dialogs.ActivationDialog;

public class SingleClusterEndPointView extends EndpointItemView {

    /**
     * Taken from the endpoint at construction; bindView returns early, leaving the views unfilled,
     * when this is null.
     */
    myCluster_0501 cluster_0501; // alarms/additional  and alives/additional

    private ToggleButton toggleButton;
    private ProgressBar deviceProgressBar;

    private TextView stateText;
    private TextView dateText;
    private ImageButton clearButton;
    private ProgressBar secondaryProgressBar;

    public SingleClusterEndPointView(myMobileEndPoint endPoint) {
        // Both status fields hold 0501 because only that cluster exists here, and
        // clearClickListener passes lastStatus to sendClearAlarm.
        pendingStatus = (short) 0x0501; // cluster 0501
        lastStatus = (short) 0x0501; // cluster 0501
        endpoint = endPoint;
        cluster_0501 = endPoint.cluster_0501;
    }

    @Override
    public View createView(ViewGroup parent) {

        // Cancels timers left from an earlier row before the new view exists, so they cannot
        // change this one, and resets the spinner flags.
        cancelPendingMessages();
        deviceBusy = false;
        secondaryProgressVisible = false;

        Context parentContext = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parentContext);
        View view = inflater.inflate(HalibraryResourceIds.LayoutIds.endpoint_0500, parent, false);

        bindViews(view, parentContext);
        return view;
    }

    @Override
    public void bindView(View rootView, HostActivity hostActivity) {

        host = hostActivity;
        initPackageName(rootView);

        Context context = host.getApplicationContext();

        //================ < endpoints details > ===============
        if ((cluster_0501 == null) || (endpoint == null))
            return;

        // toggle button
        toggleButton = (ToggleButton) rootView.findViewById(HalibraryResourceIds.Id.cluster_0500_toggle_button);
        // The toggle reuses the cluster 0500 view id and button resource because both views
        // inflate the same layout.
        if (toggleButton != null) {
            toggleButton.setBackgroundResource(endpoint.getButton_0500(context));
            toggleButton.setChecked(endpoint.isEndPoint_ActiveIASZone());
            toggleButton.setOnClickListener(toggleClickListener);
        }
        // deviceBusy survives rebinding, so a row rebound during the 10 s wait still shows the
        // spinner instead of the toggle.
        deviceProgressBar = (ProgressBar) rootView.findViewById(HalibraryResourceIds.Id.device_progressbar);
        if (deviceProgressBar != null){
            if (deviceBusy) {
                deviceProgressBar.setVisibility(View.VISIBLE);
                toggleButton.setVisibility(View.GONE);
            }
            else {
                deviceProgressBar.setVisibility(View.GONE);
                toggleButton.setVisibility(View.VISIBLE);
            }
        }

        stateText = (TextView) rootView.findViewById(HalibraryResourceIds.Id.cluster_0500_state);
        dateText = (TextView) rootView.findViewById(HalibraryResourceIds.Id.cluster_0500_date);

        clearButton = (ImageButton) rootView.findViewById(HalibraryResourceIds.Id.cluster_0500_button_clear);
        secondaryProgressBar = (ProgressBar) rootView.findViewById(HalibraryResourceIds.Id.cluster_0500_device_progressbar2);

        //alarms =========================
        String sAlarm_0B = cluster_0501.getAlarm(context, endpoint.mAlarm);
        // Without a second cluster there is no merging or date choice, so the text and date come
        // straight from cluster 0501.
        String sAlarm_0C = cluster_0501.getAlarmDateDescription(context, endpoint.mAlarm);

        // Any non-empty alarm text selects the alarm branch with a visible clear button; otherwise
        // the alive branch runs.
        if ((sAlarm_0B != null) && !sAlarm_0B.isEmpty()) {
            if (stateText != null) stateText.setText(sAlarm_0B);
            if (dateText != null) dateText.setText(sAlarm_0C);
            if (clearButton != null) {
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setOnClickListener(clearClickListener);
            }
            // An active zone always gets the red clear icon and warning color.
            if (endpoint.IsIASZoneActive) {
                if (clearButton != null) clearButton.setImageDrawable(context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_red));
                if (stateText != null) stateText.setTextColor(context.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red));
            }
            else {
                if (endpoint.mAlarm != null && endpoint.mAlarm.alarm_0501 != null) {
                    // EMERGENCY, FIRE or PANIC gets the grey info styling; any other alarm record
                    // gets red, and a missing record gets grey.
                    if ((endpoint.mAlarm.alarm_0501.EMERGENCY)||(endpoint.mAlarm.alarm_0501.FIRE)||(endpoint.mAlarm.alarm_0501.PANIC)) {
                        if (clearButton != null) clearButton.setImageDrawable(context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_grey));
                        if (stateText != null) stateText.setTextColor(context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                    }
                    else {
                        if (clearButton != null) clearButton.setImageDrawable(context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_red));
                        if (stateText != null) stateText.setTextColor(context.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red));
                    }
                }
                else {
                    if (clearButton != null) clearButton.setImageDrawable(context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_grey));
                    if (stateText != null) stateText.setTextColor(context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                }
            }
            // Reapplies the pending-clear state on rebind, keeping the texts and button hidden
            // while secondaryProgressVisible is true.
            if (secondaryProgressBar != null)
                if (secondaryProgressVisible){
                    secondaryProgressBar.setVisibility(View.VISIBLE);
                    stateText.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                }
                else {
                    secondaryProgressBar.setVisibility(View.GONE);
                    stateText.setVisibility(View.VISIBLE);
                    dateText.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                }
        }
        else {
            //alives =========================
            sAlarm_0B = cluster_0501.getAlive(context, endpoint.mAlarm);
            // The alive branch shows text and date without a clear button; if the alive text is
            // empty the texts are not set at all.
            sAlarm_0C = cluster_0501.getAliveDateDescription(context, endpoint.mAlarm);

            if ((sAlarm_0B != null) && !sAlarm_0B.isEmpty()) {
                if (stateText != null) stateText.setText(sAlarm_0B);
                if (dateText != null) dateText.setText(sAlarm_0C);
                if (clearButton != null) clearButton.setVisibility(View.GONE);
                if (endpoint.IsIASZoneActive) {
                    if (stateText != null) stateText.setTextColor(context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_capton));
                }
                else {
                    if (stateText != null) stateText.setTextColor(context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                }
                if (secondaryProgressBar != null) secondaryProgressBar.setVisibility(View.GONE);
            }
            else {
                if (secondaryProgressBar != null) secondaryProgressBar.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener toggleClickListener = new View.OnClickListener(){
        public void onClick(View v) {
            // By the time onClick runs the checked state has flipped, so unchecked means switching
            // off and sends the request directly with timer code 0.
            if (!toggleButton.isChecked()) {
                if (sendActiveIasZone(false)) {
                    toggleButton.setVisibility(View.GONE);
                    if (deviceProgressBar != null) {
                        deviceBusy = true;
                        deviceProgressBar.setVisibility(View.VISIBLE);
                    }
                    toggleHandler.sendEmptyMessageDelayed(0, 10000);
                }
            }
            else {
                boolean processed = false;
                if (endpoint.mAlarm != null) {
                    // Switching on opens the activation dialog only when a cluster 0500 alarm
                    // record is present; otherwise it sends the request directly with code 1.
                    if (endpoint.mAlarm.alarm_0500 != null) {
                        showActivationDialog((ToggleButton) v);
                        processed = true;
                    }
                }

                if (!processed) {
                    if (sendActiveIasZone(true)) {
                        toggleButton.setVisibility(View.GONE);
                        if (deviceProgressBar != null) {
                            deviceBusy = true;
                            deviceProgressBar.setVisibility(View.VISIBLE);
                        }
                        toggleHandler.sendEmptyMessageDelayed(1, 10000);
                    }
                }
            }
        }
    };

    /**
     * Only a successful send hides the texts and button; on failure the row stays as it is.
     */
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            if (sendClearAlarm(lastStatus)) { // cluster 0501
                stateText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if (secondaryProgressBar != null) {
                    secondaryProgressVisible = true;
                    secondaryProgressBar.setVisibility(View.VISIBLE);
                }
                clearHandler.sendEmptyMessageDelayed(0, 10000); // restores the views after 10 s
            }
        }
    };

    /**
     * Public so the owner can drop both timers when the row is rebuilt or discarded.
     */
    public void cancelPendingMessages() {
        cancelToggleMessages();
        cancelClearMessages();
    }

    /**
     * Read by bindView to redraw spinner state, and reset by createView and by the two handlers.
     */
    private boolean deviceBusy = false;
    private boolean secondaryProgressVisible = false;

    @Override
    public void onUpdate(boolean isIASZoneActive, int message, int cause, boolean isDeleted) {
        // Only the first argument is used: an inactive zone leads to a new activation request with
        // the same spinner and 10 s timer as a toggle click.
        if (!isIASZoneActive) {
            if (sendActiveIasZone(true)) {
                toggleButton.setVisibility(View.GONE);
                if (deviceProgressBar != null) {
                    deviceBusy = true;
                    deviceProgressBar.setVisibility(View.VISIBLE);
                }
                toggleHandler.sendEmptyMessageDelayed(1, 10000);
            }
        }
    }

    /**
     * Runs on the main looper; removing both codes first keeps a second queued timer from
     * restoring the toggle again later.
     */
    private final Handler toggleHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            toggleHandler.removeMessages(0);
            toggleHandler.removeMessages(1);
            toggleButton.setVisibility(View.VISIBLE);
            deviceBusy = false;
            deviceProgressBar.setVisibility(View.GONE);
        }
    };

    private void cancelToggleMessages() {
        toggleHandler.removeMessages(0);
        toggleHandler.removeMessages(1);
    }

    /**
     * Restores the texts and clear button and clears secondaryProgressVisible so later rebinds
     * show them.
     */
    private final Handler clearHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            clearHandler.removeMessages(0);
            stateText.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            secondaryProgressVisible = false;
            secondaryProgressBar.setVisibility(View.GONE);
        }
    };

    private void cancelClearMessages() {
        clearHandler.removeMessages(0);
    }

    /**
     * Builds a non-cancellable ActivationDialog that holds this view and the toggle, passing the
     * endpoint id, an IAS zone id of -1 and isIASZone false.
     */
    public void showActivationDialog(ToggleButton toggleButton) {

        Context appCtx = host.getApplicationContext();

        ActivationDialog deleteDlg = new ActivationDialog();
        deleteDlg.endPoint = this;
        deleteDlg.activeToggle = toggleButton;

        Bundle args = new Bundle();
        args.putString("title", appCtx.getString(HalibraryResourceIds.StringIds.dialog_activate_title));
        args.putString("message", appCtx.getResources().getString(HalibraryResourceIds.StringIds.dialog_activate_msg_single));
        args.putInt("myEndPointId", endpoint.Id);
        args.putBoolean("isActiveIASZone", true);
        args.putInt("myIASZoneId", -1);
        args.putBoolean("isIASZone", false);
        deleteDlg.setArguments(args);
        deleteDlg.setCancelable(false);
        FragmentManager fm = host.getSupportFragmentManager();
        // With no fragment manager the dialog is skipped, and the toggle keeps its checked state.
        if (fm != null) {
            deleteDlg.show(fm, "dialog");
        }
    }
}
