/*
 * Renders a list-row view for an endpoint that carries two alarm clusters, 0500 and 0501, and
 * handles its activation toggle and alarm-clear button. createView inflates the row and resets
 * transient state, then bindView caches the child views and fills them from the endpoint's alarm
 * record. When either cluster has alarm text it shows a combined alarm with a clear button;
 * otherwise it shows alive text, preferring cluster 0500. Toggle and clear clicks send a request,
 * hide the controls behind a spinner, and post a 10 s main-thread message that restores them. The
 * deviceBusy and secondaryProgressVisible flags carry the spinner state across rebinds of the same
 * row.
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
import galberio.halibrary.dbclasses.clusters.myCluster_0500;
import galberio.halibrary.dbclasses.clusters.myCluster_0501;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dialogs.ActivationDialog;

public class DualClusterEndPointView extends EndpointItemView {

    /**
     * Taken from the endpoint at construction; bindView returns early, leaving the views unfilled,
     * when this is null.
     */
    myCluster_0500 cluster_0500; // alarms and alives
    /**
     * May be null, in which case only cluster 0500 text is shown and its date is always picked.
     */
    myCluster_0501 cluster_0501; // alarms/additional  and alives/additional

    /**
     * The view fields are reassigned on every bindView, so they always refer to the most recently
     * bound row.
     */
    private ToggleButton toggleButton;
    private ProgressBar deviceProgressBar;

    private TextView stateText;
    private TextView dateText;
    private ImageButton clearButton;
    private ProgressBar secondaryProgressBar;

    /**
     * pendingStatus and lastStatus hold the two cluster numbers that clearClickListener passes to
     * sendClearAlarm, one per cluster.
     */
    public DualClusterEndPointView(myMobileEndPoint endPoint) {
        pendingStatus = (short) 0x0500; // cluster 0500
        lastStatus = (short) 0x0501; // cluster 0501
        endpoint = endPoint;
        cluster_0500 = endPoint.cluster_0500;
        cluster_0501 = endPoint.cluster_0501;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Drops any timer still pending from an earlier row so it cannot restore controls on this
        // fresh view, and clears both spinner flags to match.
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

        // The application context is used for strings, colors and drawables, so no activity theme
        // applies to these lookups.
        Context context = host.getApplicationContext();

        //================ < endpoints details > ===============
        if ((cluster_0500 == null) || (endpoint == null))
            return;

        // toggle button
        toggleButton = (ToggleButton) rootView.findViewById(HalibraryResourceIds.Id.cluster_0500_toggle_button);
        if (toggleButton != null) {
            toggleButton.setBackgroundResource(endpoint.getButton_0500(context));
            toggleButton.setChecked(endpoint.isEndPoint_ActiveIASZone());
            toggleButton.setOnClickListener(toggleClickListener);
        }
        // deviceBusy survives rebinding, so a row rebound during the 10 s wait keeps showing the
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
        String sAlarm_070A = cluster_0500.getAlarm(context, endpoint.mAlarm, endpoint.Type);
        // Both description strings can be null or empty; each is normalised by the checks below
        // rather than up front.
        String sAlarm_0A = cluster_0500.getAlarmDateDescription(context, endpoint.mAlarm);

        String sAlarm_0B = "";
        String sAlarm_0C = "";

        if (cluster_0501 != null){
            sAlarm_0B = cluster_0501.getAlarm(context, endpoint.mAlarm);
            sAlarm_0C = cluster_0501.getAlarmDateDescription(context, endpoint.mAlarm);
        }

        String theAlarmDate = "";
        // Joins the texts with a comma only when both are non-empty, e.g. "A" and "B" give "A, B";
        // with only "B" the result is just "B", and with neither it becomes "".
        if ((sAlarm_070A == null) || sAlarm_070A.isEmpty())
            sAlarm_070A = "";
        else if ((sAlarm_0B != null) && !sAlarm_0B.isEmpty())
            sAlarm_070A += ", ";

        if ((sAlarm_0B != null) && !sAlarm_0B.isEmpty())
            sAlarm_070A += sAlarm_0B;

        // check both dates and take the most recent one
        if ((sAlarm_0A == null) || sAlarm_0A.isEmpty()) {
            // When both dates exist the raw timestamps decide: with alarm_0500_Date 100 and
            // alarm_0501_Date 200 the 0501 text wins, and a tie also picks 0501.
            if ((sAlarm_0C == null) || sAlarm_0C.isEmpty())
                theAlarmDate = "";
            else
                theAlarmDate = sAlarm_0C;
        }
        else
            if ((sAlarm_0C == null) || sAlarm_0C.isEmpty())
                theAlarmDate = sAlarm_0A;
            else
                if (endpoint.mAlarm.alarm_0500_Date <= endpoint.mAlarm.alarm_0501_Date)
                    theAlarmDate = sAlarm_0C;
                else
                    theAlarmDate = sAlarm_0A;

        // The clear button appears only in the alarm branch; the alive branch hides it.
        if ((sAlarm_070A != null) && !sAlarm_070A.isEmpty()) {
            if (stateText != null) stateText.setText(sAlarm_070A);
            if (dateText != null) dateText.setText(theAlarmDate);
            if (clearButton != null) {
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setOnClickListener(clearClickListener);
            }
            // An active zone always gets the red icon and warning color, whatever the alarm flags.
            if (endpoint.IsIASZoneActive) {
                if (clearButton != null) clearButton.setImageDrawable(context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_red));
                if (stateText != null) stateText.setTextColor(context.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red));
            }
            else {
                if (endpoint.mAlarm != null && endpoint.mAlarm.alarm_0500 != null) {
                    // Grey info styling is used only when ALARM_1 or ALARM_2 is set and none of
                    // the seven trouble flags is; any trouble flag, or neither alarm bit, falls to
                    // red.
                    if (((endpoint.mAlarm.alarm_0500.ALARM_1)||(endpoint.mAlarm.alarm_0500.ALARM_2)) && !(
                            (endpoint.mAlarm.alarm_0500.BATTERY) ||
                                    (endpoint.mAlarm.alarm_0500.TAMPER) ||
                                    (endpoint.mAlarm.alarm_0500.TROUBLE) ||
                                    (endpoint.mAlarm.alarm_0500.AC_MAINS) ||
                                    (endpoint.mAlarm.alarm_0500.TEST) ||
                                    (endpoint.mAlarm.alarm_0500.BATTERY_DEFECT)||
                                    (endpoint.mAlarm.alarm_0500.MISSING_SUPERVISION_REPORTS))) {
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
            // Reapplies the waiting state after a rebind: while a clear is pending the texts and
            // button stay hidden behind the spinner.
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
            sAlarm_070A = cluster_0500.getAlive(context, endpoint.mAlarm);
            // The 0501 alive text is only a fallback, read when cluster 0500 gives none; its date
            // is still read independently below.
            if (cluster_0501 != null) {
                if ((sAlarm_070A == null) || sAlarm_070A.isEmpty()) {
                    sAlarm_070A = cluster_0501.getAlive(context, endpoint.mAlarm);
                }
            }
            // Dates are picked by the same rule as for alarms, using the alive timestamps, so a
            // tie again picks 0501.
            sAlarm_0A = cluster_0500.getAliveDateDescription(context, endpoint.mAlarm);
            sAlarm_0C = "";

            if (cluster_0501 != null)
                sAlarm_0C = cluster_0501.getAliveDateDescription(context, endpoint.mAlarm);

            // check both dates and take the most recent one
            if ((sAlarm_0A == null) || sAlarm_0A.isEmpty()) {
                if ((sAlarm_0C == null) || sAlarm_0C.isEmpty())
                    theAlarmDate = "";
                else
                    theAlarmDate = sAlarm_0C;
            }
            else
                if ((sAlarm_0C == null) || sAlarm_0C.isEmpty())
                    theAlarmDate = sAlarm_0A;
                else
                if (endpoint.mAlarm.alive_0500_Date <= endpoint.mAlarm.alive_0501_Date)
                    theAlarmDate = sAlarm_0C;
                else
                    theAlarmDate = sAlarm_0A;

            // With neither alarm nor alive text the state and date texts are not set at all, and
            // only the spinner is hidden.
            if ((sAlarm_070A != null) && !sAlarm_070A.isEmpty()) {
                if (stateText != null) stateText.setText(sAlarm_070A);
                if (dateText != null) dateText.setText(theAlarmDate);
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

    /**
     * The toggle's checked state has already flipped when onClick runs, so unchecked means the
     * user switched it off.
     */
    private View.OnClickListener toggleClickListener = new View.OnClickListener(){
        public void onClick(View v) {
            // Turning off sends the request at once; message code 0 marks a deactivation timer,
            // though the handler treats both codes the same.
            if (!toggleButton.isChecked()) {
                if (sendActiveIasZone(false)) {
                    toggleButton.setVisibility(View.GONE);
                    if (deviceProgressBar != null) {
                        deviceBusy = true;
                        deviceProgressBar.setVisibility(View.VISIBLE);
                    }
                    // The toggle is restored after 10 s whether or not a reply has changed
                    // anything.
                    toggleHandler.sendEmptyMessageDelayed(0, 10000);
                }
            }
            else {
                // Turning on goes through ActivationDialog when a cluster 0500 alarm record
                // exists; the direct request with code 1 is used only otherwise.
                boolean processed = false;
                if (endpoint.mAlarm != null) {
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
     * Both clear requests are always sent because each result is stored before being tested; one
     * success is enough to enter the waiting state.
     */
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            boolean allIsSent = false;
            boolean firstIsOK = sendClearAlarm(pendingStatus);
            boolean secondIsOK = sendClearAlarm(lastStatus); // cluster 0501
            if (firstIsOK || secondIsOK)
                allIsSent = true;
            if (allIsSent) {
                stateText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if (secondaryProgressBar != null) {
                    secondaryProgressVisible = true;
                    secondaryProgressBar.setVisibility(View.VISIBLE);
                }
                // Restores the texts and clear button after 10 s through clearHandler.
                clearHandler.sendEmptyMessageDelayed(0, 10000);
            }
        }
    };

    /**
     * Public so the owner can drop both timers when a row is rebuilt or discarded.
     */
    public void cancelPendingMessages() {
        cancelToggleMessages();
        cancelClearMessages();
    }

    /**
     * Both flags are read by bindView to redraw the spinner state and are reset by createView and
     * by the two handlers.
     */
    private boolean deviceBusy = false;
    private boolean secondaryProgressVisible = false;

    @Override
    public void onUpdate(boolean isIASZoneActive, int message, int cause, boolean isDeleted) {
        // Only the first argument is used: an inactive zone triggers a fresh activation request
        // with the same spinner and 10 s timer as a toggle click.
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
     * Bound to the main looper so the restore runs on the UI thread even when a message is posted
     * from elsewhere.
     */
    private final Handler toggleHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Removes any timer of either code that is still queued, so a second click's message
            // does not restore the toggle again later.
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
     * Mirrors toggleHandler for the clear flow and clears secondaryProgressVisible so later
     * rebinds show the texts again.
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
     * Opens a non-cancellable activation confirmation tied to this view and the given toggle, so
     * the dialog can act on both.
     */
    public void showActivationDialog(ToggleButton toggleButton) {

        Context appCtx = host.getApplicationContext();

        ActivationDialog deleteDlg = new ActivationDialog();
        deleteDlg.endPoint = this;
        deleteDlg.activeToggle = toggleButton;

        Bundle args = new Bundle();
        args.putString("title", appCtx.getString(HalibraryResourceIds.StringIds.dialog_activate_title));
        args.putString("message", appCtx.getResources().getString(HalibraryResourceIds.StringIds.dialog_activate_msg_single));
        // The endpoint id identifies the target; the IAS zone id is passed as -1 with isIASZone
        // false.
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
