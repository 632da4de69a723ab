/*
 * Runs a notification round-trip test. It first checks that the server address, or a fixed
 * fallback on port 80, is reachable; on success it sends a push ping and waits for a
 * "galberio.hamobile.pong_received" broadcast. Meanwhile a progress bar counts up once per second
 * toward the "timeout" argument, which defaults to 120, driven by self-posted handler messages.
 * Message 101 advances the bar, and 102 closes the dialog. A failure or a pong sets the result
 * text, relabels the button OK and cancels both messages, which stops the countdown but leaves the
 * dialog open.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.ReachabilityChecker;
import galberio.hamobile.notifications.PushRegistration;

public class NotificationCheckDialog extends DialogFragment  implements DialogInterface.OnDismissListener {
    View view;
    Bundle args;
    Button cancelButton;
    TextView resultView = null;
    /**
     * Serves as the progress bar's maximum, one unit per second.
     */
    private int timeoutSeconds;

    private ProgressBar progressBar;
    MainActivity activity;

    public void closeDialog() {
        // Clears both message kinds so no pending tick fires after dismissal.
        mHandler.removeMessages(101);
        mHandler.removeMessages(102);
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        mHandler.removeMessages(101);
        mHandler.removeMessages(102);
        // Balances the registerReceiver call made in onCreateDialog.
        getActivity().unregisterReceiver(pongReceiver);
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_check_notifications, null);
        builder.setView(view);

        IntentFilter  intentFilter = new IntentFilter("galberio.hamobile.pong_received");
        // Registered each time the dialog is created; onDestroyView unregisters it.
        getActivity().registerReceiver(pongReceiver, intentFilter);

        args = getArguments();
        this.timeoutSeconds = args.getInt("timeout", 120);
        builder.setTitle(args.getString("title"));

        activity = (MainActivity) getActivity();
        if(activity == null) closeDialog();

        progressBar =(ProgressBar) view.findViewById(R.id.allow_intranet_dialog_progressbar);
        if(progressBar == null) closeDialog();
        progressBar.setMax(this.timeoutSeconds);
        progressBar.setProgress(0);
        // The first tick arrives after one second.
        mHandler.sendEmptyMessageDelayed(101, 1000);

        resultView = (TextView) view.findViewById(R.id.allow_intranet_dialog_textview_val);

        // Default target, replaced below only when the activity reports an address with a
        // non-empty ip and a non-zero port.
        String host = "www.google.bg";
        int port = 80;

        final MainActivity ma = (MainActivity) getActivity();
        MainActivity.HostAddress adr = ma.getServerAddress();
        if(adr != null) {
            if(!adr.ip.isEmpty() && (adr.port != 0)) {
                host = adr.ip;
                port = adr.port;
            }
        }

        ReachabilityChecker rc = new ReachabilityChecker(activity, host, port, new ReachabilityChecker.ReachabilityListener() {
            @Override
            public void onReachable() {
                onTestResult(true);
            }

            @Override
            public void onUnreachable() {
                onTestResult(false);
            }
        });
        rc.execute();

        cancelButton = (Button) view.findViewById(R.id.cncButton);
        if (cancelButton != null) {
            cancelButton.setText(R.string.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });

        }

        // Create the AlertDialog object and return it

        return builder.create();
    }

    /**
     * On success the countdown keeps running, so the pong has until the timeout to arrive. On
     * failure the countdown stops and the dialog waits for the user.
     */
    private void onTestResult(boolean success) {
        if(success) {
            resultView.setText(activity.getResources().getString(R.string.register_for_notification_test_pass));
            PushRegistration.sendPing();
        } else {
            cancelButton.setText(R.string.ok);
            resultView.setText(activity.getResources().getString(R.string.register_for_notification_test_fail));
            mHandler.removeMessages(101);
            mHandler.removeMessages(102);
        }
    }

    /**
     * Stops the countdown; the dialog stays up until the button is tapped.
     */
    public void onPongReceived(){
        cancelButton.setText(R.string.ok);
        resultView.setText(activity.getResources().getString(R.string.register_for_notification_test_ok));
        mHandler.removeMessages(101);
        mHandler.removeMessages(102);
    }

    /**
     * Each message first clears both kinds, so at most one tick is pending at a time.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mHandler.removeMessages(101);
            mHandler.removeMessages(102);
            if(msg.what == 101) {
                int max, val;
                max = progressBar.getMax();
                val = progressBar.getProgress();
                // With timeout 120, progress reaches 120 at about second 120. The next tick finds
                // max equal to the value and schedules 102, which closes the dialog at about
                // second 122.
                if(max == val) {
                    val++;
                    progressBar.setProgress(val);
                    mHandler.sendEmptyMessageDelayed(102, 1000);
                } else if( max > val) {
                    val++;
                    progressBar.setProgress(val);
                    mHandler.sendEmptyMessageDelayed(101, 1000);
                }
            } else {
                closeDialog();
            }
        }
    };

    private final BroadcastReceiver pongReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // The action is checked again even though the filter admits only this action.
            if("galberio.hamobile.pong_received".equals(action)) {
                NotificationCheckDialog.this.onPongReceived();
            }
        }
    };
}
