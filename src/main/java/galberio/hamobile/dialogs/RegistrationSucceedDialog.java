/*
 * After a successful registration, asks how the stored knownHost may be reached and saves the
 * answer. setHost puts the host both in a field and in the arguments, and onCreateDialog reloads
 * it from the arguments. On OK the two checkbox states are written onto that host object. The host
 * is then saved through MainActivity.saveIntranetHost on a new background thread, so the save does
 * not run on the UI thread.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.knownHost;

/**
 * Shown after a successful registration. Lets the user choose WiFi-to-WiFi and 3G-to-WiFi
 * connection options for the host. setHost must be called before the dialog is shown.
 */
public class RegistrationSucceedDialog extends DialogFragment {

    knownHost host;
    View view;

    /**
     * Replaces any arguments set earlier with a bundle holding only the host; putSerializable
     * requires knownHost to be Serializable.
     */
    public void setHost(knownHost host) {
        this.host = host;
        Bundle args = new Bundle();
        args.putSerializable("host", host);
        setArguments(args);
    }

    public knownHost getKnownHost() {
        return host;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // The host comes from the arguments, so a dialog recreated after a rotation has it too.
        host = (knownHost) getArguments().getSerializable("host");
        view = inflater.inflate(R.layout.dialog_remote_registration_succeed, null);
        builder.setView(view);

        // The title, description and checkbox labels come from resources, not from the arguments.
        String title = getResources().getString(R.string.dialog_remute_manual_title);
        String description = getResources().getString(R.string.dialog_remute_manual_description);
        String wifiToWifi = getResources().getString(R.string.dialog_remute_manual_chkBox_WiFiToWiFi);
        String gsmToWifi = getResources().getString(R.string.dialog_remute_manual_chkBox_3GToWiFi);

        builder.setTitle(title);

        TextView licenseView = (TextView)view.findViewById(R.id.dialog_remute_manual_description);
        if(licenseView != null) {
            licenseView.setText(description);
        }

        CheckBox chkBox_wifiToWifi = (CheckBox)view.findViewById(R.id.dialog_remute_manual_chkBox_WiFiToWiFi);
        if(chkBox_wifiToWifi != null) {
            chkBox_wifiToWifi.setText(wifiToWifi);
        }

        CheckBox chkBox_GsmToWifi= (CheckBox)view.findViewById(R.id.dialog_remute_manual_chkBox_3GToWiFi);
        if(chkBox_GsmToWifi != null) {
            chkBox_GsmToWifi.setText(gsmToWifi);
        }

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity activity = (MainActivity)getActivity();
                CheckBox chkBox = (CheckBox)view.findViewById(R.id.dialog_remute_manual_chkBox_WiFiToWiFi);
                CheckBox chkBoxGSM = (CheckBox)view.findViewById(R.id.dialog_remute_manual_chkBox_3GToWiFi);
                // Changes the host object in place; h below is that same object, as returned by
                // getKnownHost.
                host.connWiFiToWiFi = chkBox.isChecked();
                host.conn3GToWiFi = chkBoxGSM.isChecked();
                knownHost h = getKnownHost();
                // withArgs copies the host and activity into the runnable's own fields before the
                // thread starts, so run uses the values from this click instead of reading the
                // fragment later.
                Thread thread = new Thread(new Runnable() {

                    knownHost host;
                    MainActivity activity;

                    @Override
                    public void run() {
                        activity.saveIntranetHost(host);
                    }

                    public Runnable withArgs(knownHost host, MainActivity activity) {
                        this.host = host;
                        this.activity = activity;
                        return this;
                    }
                }.withArgs(h, activity));
                thread.start();
                // Closes right away, without waiting for the save to finish.
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
