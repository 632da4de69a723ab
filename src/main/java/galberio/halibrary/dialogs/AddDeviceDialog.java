/*
 * Shows a permit-join countdown for what remains of a 60-second window, taking the elapsed time
 * from the host activity. startCountdown formats the remaining seconds as mm:ss and starts a Timer
 * whose ticks are posted to a Handler made on the creating thread, where each one decrements and
 * redraws the label; at zero it cancels the timer, asks the host to clear the dialog and closes.
 * The OK button and dismissDialog cancel the timer before closing. gatewayActivity must be set
 * before creation, because the countdown reads it at once.
 */
package galberio.halibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AddDeviceDialog extends DialogFragment {
    public void dismissDialog(){
        // Also reached from the tick at zero after its own cancel; a second Timer.cancel has no
        // effect.
        if (countdownTimer != null){
            countdownTimer.cancel();
        }
        this.dismiss();
    }

    public HostActivity gatewayActivity;
    View view;
    Bundle args;
    private String title;
    private String description;
    Timer countdownTimer;
    int remainingSeconds;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_add_device, null);
        builder.setView(view);

        args = getArguments();
        title = args.getString("title");
        description = args.getString("description");

        builder.setTitle(title);

        TextView textView = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_counter);
        if (textView != null) {
            textView.setText(description);
        }

        // Runs while the dialog is built, so when time remains the description set above is
        // replaced at once by the countdown label.
        startCountdown();

        builder.setPositiveButton(getString(HalibraryResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (countdownTimer != null){
                    countdownTimer.cancel();
                }
                gatewayActivity.clearAddDeviceDialog();
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    public void startCountdown(){
        // Example: 15 seconds since permit start gives 45 remaining; 60 or more leaves 0, so no
        // label or timer is set up and the description stays.
        remainingSeconds = 0;
        if (gatewayActivity.getSecondsSincePermitStart() < 60L){
            remainingSeconds = 60- (int) gatewayActivity.getSecondsSincePermitStart();
        }

        final Handler handler = new Handler();

        if (remainingSeconds>0){
            // Stops a timer left from an earlier call so two never tick together.
            if (countdownTimer != null){
                countdownTimer.cancel();
            }

            String label0 = gatewayActivity.getResources().getString(HalibraryResourceIds.StringIds.permit_join);
            // Minutes, then the seconds left over: 75 gives 1 and 75 - 60 = 15, shown as 01:15.
            String label1 = String.format(
                    "%02d:%02d",
                    TimeUnit.SECONDS.toMinutes(remainingSeconds),
                    TimeUnit.SECONDS.toSeconds(remainingSeconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(remainingSeconds))
            );
            String label = label0 + " " + label1;

            updateCounterText(label);

            countdownTimer = new Timer();

            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            // Decrements before drawing, so 00:00 shows for one tick and the close
                            // comes on the following tick.
                            if (remainingSeconds>0){
                                remainingSeconds--;

                                String label0 = gatewayActivity.getResources().getString(HalibraryResourceIds.StringIds.permit_join);
                                String label1 = String.format(
                                        "%02d:%02d",
                                        TimeUnit.SECONDS.toMinutes(remainingSeconds),
                                        TimeUnit.SECONDS.toSeconds(remainingSeconds) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(remainingSeconds))
                                );
                                String label = label0 + " " + label1;

                                updateCounterText(label);
                            }
                            else {
                                countdownTimer.cancel();
                                gatewayActivity.clearAddDeviceDialog();
                                dismissDialog();
                            }
                        }
                    });
                }
            };

            // First tick after one second, then one every second.
            countdownTimer.schedule(doAsynchronousTask, 1000, 1000);
        }
    }

    public void updateCounterText(String text){
        TextView textView = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_counter);
        // A null text or a missing counter view leaves the label unchanged.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }
}
