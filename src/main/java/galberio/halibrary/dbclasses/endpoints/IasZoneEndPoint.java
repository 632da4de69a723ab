/*
 * Renders an IAS Zone (cluster 0x0500) row with a toggle that arms or disarms the zone and a state
 * line. The state line shows the last alarm with a clear button or, when there is none, the last
 * alive report. Arming opens ActivationDialog when alarm info exists and otherwise calls
 * sendActiveIasZone directly, as disarming always does; the clear button calls sendClearAlarm.
 * Each successful send hides its controls behind a progress bar and sets waiting or clearing,
 * which bindView honours on rebind. timeoutHandler or clearHandler restores the controls ten
 * seconds later. onUpdate re-arms the zone when an update reports isAdded false.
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

import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds.Color2;
import galberio.halibrary.HalibraryResourceIds.Drawable2;
import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.dbclasses.clusters.myCluster_0500;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dialogs.ActivationDialog;

public class IasZoneEndPoint extends EndpointItemView {

    private ToggleButton toggleButton;
    private TextView stateText;
    private TextView dateText;
    private ImageButton clearButton;
    myCluster_0500 cluster_0500;
    private ProgressBar progressBar;
    private ProgressBar clearProgressBar;
    /**
     * Set while an arm or disarm send is pending; bindView uses it to keep the toggle hidden on
     * rebind.
     */
    private boolean waiting = false;
    /**
     * Set while a clear-alarm send is pending; it is independent of waiting, so both progress bars
     * can show at once.
     */
    private boolean clearing = false;

    public IasZoneEndPoint(myMobileEndPoint endPt) {
        // lastStatus starts as the IAS Zone cluster id 0x0500 and is what the clear button passes
        // to sendClearAlarm.
        pendingStatus = 0x0500;
        lastStatus = 0x0500;
        this.endpoint = endPt;
        this.cluster_0500 = endPt.cluster_0500;
    }

    private View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isChecked() already holds the requested state because the ToggleButton flips before
            // onClick; unlike the thermostat rows, the flip is not undone here.
            if(toggleButton.isChecked()) {
                //Enabling
                boolean needConfigure = false;
                // With IAS Zone alarm info present, arming goes through ActivationDialog instead,
                // and no send or timeout starts in this listener.
                if(endpoint.mAlarm != null && endpoint.mAlarm.alarm_0500 != null){
                    showActivateDialog((ToggleButton)v);
                    needConfigure = true;
                }
                if(!needConfigure) {
                    if (sendActiveIasZone(true)) {
                        toggleButton.setVisibility(View.GONE);
                        if (progressBar != null) {
                            waiting = true;
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        // what 1 marks an arm wait and what 0 a disarm wait; timeoutHandler resets
                        // the row the same way for both.
                        timeoutHandler.sendEmptyMessageDelayed(1, 10000);
                    }
                }
            } else {
                //Disabling
                if(sendActiveIasZone(false)) {
                    toggleButton.setVisibility(View.GONE);
                    if (progressBar != null) {
                        waiting = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    timeoutHandler.sendEmptyMessageDelayed(0, 10000);
                }
            }
        }
    };

    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On a successful send, the state text, date and clear button are hidden until
            // clearHandler shows them again 10000 ms later.
            if(sendClearAlarm(lastStatus)){
                stateText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if (clearProgressBar != null) {
                    clearing = true;
                    clearProgressBar.setVisibility(View.VISIBLE);
                }
                clearHandler.sendEmptyMessageDelayed(0, 10000);
            }
        }
    };

    // PRIVATE APPLICATION
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            timeoutHandler.removeMessages(0);
            timeoutHandler.removeMessages(1);
            toggleButton.setVisibility(View.VISIBLE);
            waiting = false;
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * Ends a clear-alarm wait the same way, bringing back the alarm texts and the clear button.
     */
    private final Handler clearHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            clearHandler.removeMessages(0);
            stateText.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            clearing = false;
            if (clearProgressBar != null) {
                clearProgressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View createView(ViewGroup parent) {
        // resetPending only drops queued messages, so createView clears both flags itself and the
        // new row starts with no progress bars.
        resetPending();
        waiting = false;
        clearing = false;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(
                LayoutIds.endpoint_0500, parent, false);
        bindViews(rowView, parent.getContext());
        return rowView;
    }

    @Override
    public void bindView(View view, HostActivity act) {
        this.host = act;
        initPackageName(view);
        Context app = host.getApplicationContext();

        // Both the cluster data and the endpoint are required; without either, the inflated row is
        // left unfilled.
        if(cluster_0500 == null || endpoint == null) {
            return;
        }

        //-------------------------------------------------------
        // Init data
        //-------------------------------------------------------

        //toggle button
        toggleButton = view.findViewById(Id.cluster_0500_toggle_button);
        if (toggleButton != null) {
            toggleButton.setBackgroundResource(endpoint.getButton_0500(app));
            // The checked state comes from the endpoint's active-IAS-zone reading, which is how an
            // arm or disarm result reaches the button.
            toggleButton.setChecked(endpoint.isEndPoint_ActiveIASZone());
            toggleButton.setOnClickListener(toggleListener);
        }

        //progress bar
        progressBar = view.findViewById(Id.device_progressbar);
        // A pending arm or disarm on rebind keeps the toggle hidden behind the progress bar.
        if (progressBar != null) {
            if (waiting) {
                progressBar.setVisibility(View.VISIBLE);
                toggleButton.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                toggleButton.setVisibility(View.VISIBLE);
            }
        }

        //date
        stateText = view.findViewById(Id.cluster_0500_state);
        dateText = view.findViewById(Id.cluster_0500_date);
        clearButton = view.findViewById(Id.cluster_0500_button_clear);
        clearProgressBar = view.findViewById(Id.cluster_0500_device_progressbar2);

        // A non-empty alarm description selects the alarm branch; a null or empty one falls
        // through to the alive report.
        String alarmDescription = cluster_0500.getAlarm(app, endpoint.mAlarm ,endpoint.Type);
        String alarmDateDescription = cluster_0500.getAlarmDateDescription(app, endpoint.mAlarm);
        if(alarmDescription != null && !alarmDescription.isEmpty()) {
            //alarm
            if (stateText != null) {
                stateText.setText(alarmDescription);
            }

            if (dateText != null) {
                dateText.setText(alarmDateDescription);
            }

            if (clearButton != null) {
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setOnClickListener(clearListener);
            }

            // Colour rules: an active zone is red. An inactive zone is red only when its alarm
            // info shows a warning, and grey otherwise; with no alarm info it is grey.
            if(endpoint.IsIASZoneActive){
                //RED - warning
                if (clearButton != null) {
                    clearButton.setImageDrawable(app.getResources().getDrawable(Drawable2.icon_alarm_clear_red));
                }

                if (stateText != null) {
                    stateText.setTextColor(app.getResources().getColor(Color2.endpoint_label_text_warning_red));
                }
            } else {
                //zone not active
                if(endpoint.mAlarm != null && endpoint.mAlarm.alarm_0500 != null){
                    //if alarm info
                    boolean warning = false ;
                    // True when neither ALARM_1 nor ALARM_2 is set, or when any of the listed
                    // fault flags is set. E.g. ALARM_1 set with no fault flags gives false (grey),
                    // while no flags at all gives true (red).
                    warning = (!endpoint.mAlarm.alarm_0500.ALARM_1 && !endpoint.mAlarm.alarm_0500.ALARM_2)
                            || endpoint.mAlarm.alarm_0500.BATTERY || endpoint.mAlarm.alarm_0500.TAMPER
                            || endpoint.mAlarm.alarm_0500.TROUBLE || endpoint.mAlarm.alarm_0500.AC_MAINS
                            || endpoint.mAlarm.alarm_0500.TEST || endpoint.mAlarm.alarm_0500.BATTERY_DEFECT
                            || endpoint.mAlarm.alarm_0500.MISSING_SUPERVISION_REPORTS;

                    if(warning ) {
                        //RED - warning
                        if (clearButton != null) {
                            clearButton.setImageDrawable(app.getResources().getDrawable(Drawable2.icon_alarm_clear_red));
                        }

                        if (stateText != null) {
                            stateText.setTextColor(app.getResources().getColor(Color2.endpoint_label_text_warning_red));
                        }
                    } else {
                        //grey - clear
                        if (clearButton != null) {
                            clearButton.setImageDrawable(app.getResources().getDrawable(Drawable2.icon_alarm_clear_grey));
                        }

                        if (stateText != null) {
                            stateText.setTextColor(app.getResources().getColor(Color2.resent_color_info));
                        }
                    }
                } else {
                    //grey - clear
                    if (clearButton != null) {
                        clearButton.setImageDrawable(app.getResources().getDrawable(Drawable2.icon_alarm_clear_grey));
                    }

                    if (stateText != null) {
                        stateText.setTextColor(app.getResources().getColor(Color2.resent_color_info));
                    }
                }
            }

            // A pending clear on rebind hides the alarm texts and clear button behind the second
            // progress bar; otherwise they are shown again.
            if (clearProgressBar != null) {
                if (clearing) {
                    clearProgressBar.setVisibility(View.VISIBLE);
                    stateText.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearProgressBar.setVisibility(View.GONE);
                    stateText.setVisibility(View.VISIBLE);
                    dateText.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //check alive
            String aliveDescription = cluster_0500.getAlive(app, endpoint.mAlarm);
            String aliveDateDescription = cluster_0500.getAliveDateDescription(app, endpoint.mAlarm);
            if(aliveDescription != null && !aliveDescription.isEmpty()) {
                //alive
                if (stateText != null) {
                    stateText.setText(aliveDescription);
                }

                if (dateText != null) {
                    dateText.setText(aliveDateDescription);
                }

                if (clearButton != null) {
                    clearButton.setVisibility(View.GONE);
                }

                if(endpoint.IsIASZoneActive){
                    if (stateText != null) {
                        stateText.setTextColor(app.getResources().getColor(Color2.resent_color_capton));
                    }
                } else {
                    if (stateText != null) {
                        stateText.setTextColor(app.getResources().getColor(Color2.resent_color_info));
                    }
                }

                if (clearProgressBar != null) {
                    clearProgressBar.setVisibility(View.GONE);
                }
            } else {
                //disabled
                if (clearProgressBar != null) {
                    clearProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /***********************************************************************************************
     * RESET
     **********************************************************************************************/
    public void resetPending() {
        // Drops queued arm, disarm and clear timeouts but leaves waiting and clearing as they are;
        // createView resets those separately.
        clearPendingMessages();
        clearPendingClear();
    }

    /***********************************************************************************************
     * ATTRIBUTE
     **********************************************************************************************/

    @Override
    public void onUpdate(boolean isAdded, int key, int status, boolean isRemovePending) {
        // A false isAdded is treated as a failed operation, and the zone is armed again with the
        // same progress bar and what 1 timeout as a toggle arm.
        if(!isAdded) {
            //operation failed - activate again
            if(sendActiveIasZone(true)) {
                toggleButton.setVisibility(View.GONE);
                if (progressBar != null) {
                    waiting = true;
                    progressBar.setVisibility(View.VISIBLE);
                }
                timeoutHandler.sendEmptyMessageDelayed(1, 10000);
            }
        }
    }

    /**
     * Builds the activation dialog for this single endpoint. It hands the dialog this endpoint and
     * the toggle directly, and passes title, message, endpoint id and the IAS flags through the
     * argument bundle.
     */
    public void showActivateDialog(final ToggleButton toggleButton){

        Context app = host.getApplicationContext();
        // Create an instance of the dialog fragment and show it
        ActivationDialog dialog = new ActivationDialog();
        dialog.endPoint = this;
        dialog.activeToggle = toggleButton;

        Bundle bundle = new Bundle();
        bundle.putString("title", app.getString(StringIds.dialog_activate_title));
        bundle.putString("message", app.getResources().getString(StringIds.dialog_activate_msg_single));
        bundle.putInt("myEndPointId", endpoint.Id);

        bundle.putBoolean("isActiveIASZone", true);
        // myIASZoneId is passed as -1 alongside isIASZone false.
        bundle.putInt("myIASZoneId", -1);
        bundle.putBoolean("isIASZone", false);

        dialog.setArguments(bundle);
        // Not cancelable, so a back press or an outside tap cannot dismiss it.
        dialog.setCancelable(false);

        FragmentManager fragmentManager = this.host.getSupportFragmentManager();
        // Without a fragment manager, the dialog is not shown and nothing else happens.
        if(fragmentManager != null) {
            dialog.show(fragmentManager, "dialog");
        }
    }

    private void clearPendingMessages() {
        timeoutHandler.removeMessages(0);
        timeoutHandler.removeMessages(1);
    }

    private void clearPendingClear() {
        clearHandler.removeMessages(0);
    }
}
