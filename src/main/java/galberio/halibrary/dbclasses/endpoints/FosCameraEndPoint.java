/*
 * Shows a camera endpoint row with an activation toggle and, for the 0x0500 cluster, an alarm or
 * alive label with a clear button. Each control sends its request through the base class
 * (sendActiveIasZone, sendClearAlarm). When that returns true, the control is hidden behind a
 * spinner, a busy flag is set, and a main-looper handler restores the control 10 seconds later.
 * bindView rebuilds the row from the endpoint and both busy flags, so a row bound again during a
 * wait still shows its spinner. createView cancels the timers and clears both flags first.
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
import galberio.halibrary.dialogs.ActivationDialog;
import galberio.halibrary.dbclasses.clusters.myCluster_0500;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileFosCamera;

public class FosCameraEndPoint extends EndpointItemView {

    /**
     * bindView reads this to choose between spinner and toggle. Only toggleHandler and createView
     * set it back to false.
     */
    private boolean cameraBusy = false;
    /**
     * Plays the same role as cameraBusy for the clear button. It is set by clearClickListener and
     * reset by clearHandler, by createView, and by bindView when only an alive label is shown.
     */
    private boolean clearBusy = false;

    private ToggleButton cameraToggle;
    private ProgressBar cameraProgress;
    private TextView stateText;
    private TextView dateText;
    private ImageButton clearButton;
    private ProgressBar clearProgress;

    myMobileFosCamera fosCamera;
    myCluster_0500 cluster_0500;

    /**
     * Runs after the ToggleButton has already flipped its checked state, so isChecked gives the
     * state the user asked for. Switching off always sends the request. Switching on opens the
     * activation dialog when an alarm_0500 record exists, and otherwise sends the request
     * directly.
     */
    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            boolean isActive = cameraToggle.isChecked();

            if (!isActive) {
                if (sendActiveIasZone(false)) {
                    cameraToggle.setVisibility(View.GONE);
                    if (cameraProgress != null) {
                        cameraBusy = true;
                        cameraProgress.setVisibility(View.VISIBLE);
                    }
                    // This path posts code 0 and the switch-on paths post code 1. toggleHandler
                    // ignores the code, and cancelToggleMessages removes both.
                    toggleHandler.sendEmptyMessageDelayed(0, 10000); //10sec
                }
            } else {
                boolean showDialog = false;

                // In the dialog case no request is sent and no spinner is shown here; the clicked
                // toggle is handed to showActivateDialog.
                if ((endpoint.mAlarm != null) && (endpoint.mAlarm.alarm_0500 != null)) {
                    showDialog = true;
                    showActivateDialog((ToggleButton) v);
                }

                if (!showDialog) {
                    if (sendActiveIasZone(true)) {
                        cameraToggle.setVisibility(View.GONE);
                        if (cameraProgress != null) {
                            cameraBusy = true;
                            cameraProgress.setVisibility(View.VISIBLE);
                        }
                        toggleHandler.sendEmptyMessageDelayed(1, 10000); //10sec
                    }
                }
            }
        }
    };

    /**
     * Passes lastStatus (1280, set in the constructor) to sendClearAlarm. Then it hides the label,
     * date and button behind a spinner for up to 10 seconds.
     */
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (sendClearAlarm(lastStatus)) {
                stateText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if (clearProgress != null) {
                    clearBusy = true;
                    clearProgress.setVisibility(View.VISIBLE);
                }
                clearHandler.sendEmptyMessageDelayed(0, 10000); //10sec
            }
        }
    };

    /**
     * Bound to the main looper so handleMessage can touch the views after the delay. It restores
     * the toggle without rereading the endpoint, so the checked state stays as the click left it
     * until bindView runs again.
     */
    private final Handler toggleHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            // Removes any other queued code 0 or 1 message, so overlapping waits all end at the
            // first timeout.
            cancelToggleMessages();

            cameraToggle.setVisibility(View.VISIBLE);
            cameraBusy = false;
            cameraProgress.setVisibility(View.GONE);
        }
    };

    /**
     * Ends a clear wait after 10 seconds: the label, date and button come back and the spinner is
     * hidden, whatever the outcome of the request.
     */
    private final Handler clearHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            cancelClearMessages();

            stateText.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            clearBusy = false;
            clearProgress.setVisibility(View.GONE);
        }
    };

    public FosCameraEndPoint(myMobileEndPoint endpoint){
        // Both are 1280, which is 0x0400 plus 0x0100, i.e. 0x0500, the number in the cluster
        // field's type name. lastStatus is the value the clear button sends.
        pendingStatus = 1280; //0x0500
        lastStatus = 1280;

        this.endpoint = endpoint;
        fosCamera = endpoint.fosCamera;
        cluster_0500 = endpoint.cluster_0500;
    }

    @Override
    public View createView(ViewGroup parent) {
        cancelPendingMessages();
        // A newly inflated view has no wait running, so the flags are reset after the timers are
        // cancelled. Otherwise bindView would show a spinner that no timer would ever hide.
        cameraBusy = false;
        clearBusy = false;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(HalibraryResourceIds.LayoutIds.endpoint_foscamera, parent, false);
        bindViews(view, parent.getContext());
        return view;
    }

    @Override
    public void bindView(View view, HostActivity host) {
        this.host = host;
        initPackageName(view);

        Context appContext = this.host.getApplicationContext();

        // Without a camera object the row keeps the inflated layout and no listeners are attached.
        if (fosCamera == null) {
            return;
        }

        cameraToggle = (ToggleButton) view.findViewById(HalibraryResourceIds.Id.camera_toggle_button);
        if (cameraToggle != null) {
            cameraToggle.setBackgroundResource(endpoint.getButton_camera(appContext));
            // The checked state is read from the endpoint on every bind.
            cameraToggle.setChecked(endpoint.isEndPoint_ActiveIASZone());
            cameraToggle.setOnClickListener(cameraClickListener);
        }

        cameraProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.device_progressbar);
        if (cameraProgress != null) {
            // Chooses spinner or toggle from cameraBusy, so a wait started before this bind still
            // shows. This runs only when the progress view exists.
            if (cameraBusy) {
                cameraProgress.setVisibility(View.VISIBLE);
                cameraToggle.setVisibility(View.GONE);
            } else {
                cameraProgress.setVisibility(View.GONE);
                cameraToggle.setVisibility(View.VISIBLE);
            }
        }

        stateText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0500_state);
        dateText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0500_date);
        clearButton = (ImageButton) view.findViewById(HalibraryResourceIds.Id.cluster_0500_button_clear);
        clearProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0500_device_progressbar2);

        // With no 0x0500 cluster object, the labels, the button and the clear spinner stay as
        // inflated.
        if (cluster_0500 != null) {

            String labelText = cluster_0500.getAlarm(appContext, endpoint.mAlarm, endpoint.Type);
            String dateText = cluster_0500.getAlarmDateDescription(appContext, endpoint.mAlarm);

            // A non-empty alarm label takes precedence over the alive label; the clear button is
            // shown and wired only in this branch.
            if (labelText != null && !labelText.isEmpty()) {

                if (stateText != null) {
                    stateText.setText(labelText);
                }

                if (this.dateText != null) {
                    this.dateText.setText(dateText);
                }

                if (clearButton != null) {
                    clearButton.setVisibility(View.VISIBLE);
                    clearButton.setOnClickListener(clearClickListener);
                }

                // An active zone paints the clear icon and the label red, whatever flags the alarm
                // holds.
                if (endpoint.IsIASZoneActive) {
                    // if iaszone_active
                    if (clearButton != null) {
                        clearButton.setImageDrawable(appContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_red));
                    }
                    if (stateText != null) {
                        stateText.setTextColor(appContext.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red));
                    }
                } else {
                    // The result is red unless the alarm sets ALARM_1 or ALARM_2 with none of
                    // BATTERY, TAMPER, TROUBLE, AC_MAINS, TEST, BATTERY_DEFECT or
                    // MISSING_SUPERVISION_REPORTS. A missing mAlarm or alarm_0500 gives grey. For
                    // example, ALARM_1 alone gives grey, ALARM_1 with TAMPER gives red, and all
                    // flags false gives red.
                    boolean showRed = false;
                    boolean showGrey = false;
                    if (endpoint.mAlarm != null) {
                        if (endpoint.mAlarm.alarm_0500 != null) {
                            if ((!endpoint.mAlarm.alarm_0500.ALARM_1) && (!endpoint.mAlarm.alarm_0500.ALARM_2)) {
                                showRed = true;
                            } else {
                                if (endpoint.mAlarm.alarm_0500.BATTERY) {
                                    showRed = true;
                                } else {
                                    if (endpoint.mAlarm.alarm_0500.TAMPER) {
                                        showRed = true;
                                    } else {
                                        if (endpoint.mAlarm.alarm_0500.TROUBLE) {
                                            showRed = true;
                                        } else {
                                            if (endpoint.mAlarm.alarm_0500.AC_MAINS) {
                                                showRed = true;
                                            } else {
                                                if (endpoint.mAlarm.alarm_0500.TEST) {
                                                    showRed = true;
                                                } else {
                                                    if (endpoint.mAlarm.alarm_0500.BATTERY_DEFECT) {
                                                        showRed = true;
                                                    } else {
                                                        if (endpoint.mAlarm.alarm_0500.MISSING_SUPERVISION_REPORTS) {
                                                            showRed = true;
                                                        } else {
                                                            showGrey = true;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            showGrey = true;
                        }
                    } else {
                        showGrey = true;
                    }

                    if (showGrey) {
                        // if grey
                        if (clearButton != null) {
                            clearButton.setImageDrawable(appContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_grey));
                        }
                        if (stateText != null) {
                            stateText.setTextColor(appContext.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                        }
                    } else {
                        // if red
                        if (clearButton != null) {
                            clearButton.setImageDrawable(appContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_red));
                        }
                        if (stateText != null) {
                            stateText.setTextColor(appContext.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red));
                        }
                    }
                }
                // Reapplies clearBusy so a clear wait still running keeps its spinner after a
                // rebind.
                if (clearProgress != null) {
                    if (clearBusy) {
                        clearProgress.setVisibility(View.VISIBLE);
                        stateText.setVisibility(View.GONE);
                        this.dateText.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearProgress.setVisibility(View.GONE);
                        stateText.setVisibility(View.VISIBLE);
                        this.dateText.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                // Reached when the alarm label is null or empty; the alive label and its date fill
                // the same two text views.
                String labelTextA = cluster_0500.getAlive(appContext, endpoint.mAlarm);
                String dateTextA = cluster_0500.getAliveDateDescription(appContext, endpoint.mAlarm);

                if (labelTextA != null && !labelTextA.isEmpty()) {

                    if (stateText != null) {
                        stateText.setText(labelTextA);
                    }

                    if (this.dateText != null) {
                        this.dateText.setText(dateTextA);
                    }

                    if (clearButton != null) {
                        clearButton.setVisibility(View.GONE);
                    }

                    if (endpoint.IsIASZoneActive) {
                        // if iaszone_active
                        if (stateText != null) {
                            stateText.setTextColor(appContext.getResources().getColor(HalibraryResourceIds.Color2.resent_color_capton));
                        }
                    } else {
                        if (stateText != null) {
                            stateText.setTextColor(appContext.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                        }
                    }
                    // With no alarm left to clear, any running clear wait ends at once. Its timer
                    // is dropped and the flag reset, so clearHandler will not later re-show the
                    // button hidden above.
                    cancelClearMessages();
                    clearBusy = false;
                    if (clearProgress != null) {
                        clearProgress.setVisibility(View.GONE);
                    }
                } else {
                    // With neither label present, only the clear spinner is hidden; the text views
                    // keep whatever they showed before.
                    if (clearProgress != null) {
                        clearProgress.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void cancelPendingMessages() {
        cancelToggleMessages();
        cancelClearMessages();
    }

    /**
     * Only isIAS is read. When it is false, activation is requested as a direct switch-on would
     * request it, without the dialog, and the toggle waits behind the spinner under code 1.
     */
    @Override
    public void onUpdate(boolean isIAS, int status, int dayMask, boolean isIASZoneActive) {

        if (!isIAS) {
            if (sendActiveIasZone(true)) {
                cameraToggle.setVisibility(View.GONE);
                if (cameraProgress != null) {
                    cameraBusy = true;
                    cameraProgress.setVisibility(View.VISIBLE);
                }
                toggleHandler.sendEmptyMessageDelayed(1, 10000); //10sec
            }
        }
    }

    /**
     * The dialog receives this row and the clicked toggle through fields. Everything else goes
     * through arguments: the endpoint id, isActiveIASZone true, isIASZone false and myIASZoneId
     * -1. It is shown with tag "dialog" only when the host returns a fragment manager.
     */
    public void showActivateDialog(ToggleButton toggleButton) {

        Context appContext = host.getApplicationContext();
        ActivationDialog df = new ActivationDialog();
        df.endPoint = this;
        df.activeToggle = toggleButton;

        Bundle args = new Bundle();
        args.putString("title", appContext.getString(HalibraryResourceIds.StringIds.dialog_activate_title));
        args.putString("message", appContext.getResources().getString(HalibraryResourceIds.StringIds.dialog_activate_msg_single));
        args.putInt("myEndPointId", endpoint.Id);
        args.putBoolean("isActiveIASZone", true);
        args.putInt("myIASZoneId", -1);
        args.putBoolean("isIASZone", false);
        df.setArguments(args);

        // Not cancelable, so a back press or a touch outside does not dismiss it.
        df.setCancelable(false);
        FragmentManager fm = host.getSupportFragmentManager();
        if (fm != null) {
            df.show(fm, "dialog");
        }
    }

    /** private methods **/
    private void cancelToggleMessages() {
        // Both codes are removed because the click and update paths post either 0 or 1.
        toggleHandler.removeMessages(0);
        toggleHandler.removeMessages(1);
    }

    /**
     * The clear path posts only code 0.
     */
    private void cancelClearMessages() {
        clearHandler.removeMessages(0);
    }
}
