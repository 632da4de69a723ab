/*
 * Asks the user to confirm a change to an IAS zone's active state and, on Yes, sends one request
 * to the remote side through MainActivity.sendToRemote. onCreateDialog reads the target ids and
 * the requested state from the arguments into fields. The Yes listener copies those fields when it
 * is built, so the request carries the values from dialog creation. The isIASZone flag picks the
 * request type, either by zone id or by endpoint id, and No only closes the dialog.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_ActiveIASZoneMobileByZoneId;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

public class ActivateIASZoneDialog extends DialogFragment implements DialogInterface.OnDismissListener {

    Bundle args;
    View view;
    /**
     * Chooses which id is sent: true sends myIASZoneId, false sends myEndPointId, and the other id
     * is ignored.
     */
    boolean isIASZone;
    int myEndPointId;
    int myIASZoneId;
    /**
     * The requested active state, passed as given into whichever request is built.
     */
    boolean isActiveIASZone;
    MainActivity activity;

    public void dismissDialog() {this.dismiss();}

    public int getMyEndPointId(){return myEndPointId;}

    public int getMyIASZoneId(){return myIASZoneId;}

    public boolean isActiveIASZoneFlag(){return isActiveIASZone;}

    public boolean isIASZoneFlag(){return isIASZone;}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_activate_iaszone, null);
        builder.setView(view);

        // Expects "title", "message", "isIASZone", "myEndPointId", "myIASZoneId" and
        // "isActiveIASZone"; a missing int reads as 0 and a missing boolean as false.
        args = this.getArguments();
        String title = args.getString("title");
        String message = args.getString("message");
        isIASZone = args.getBoolean("isIASZone");
        myEndPointId = args.getInt("myEndPointId");
        myIASZoneId = args.getInt("myIASZoneId");
        isActiveIASZone = args.getBoolean("isActiveIASZone");

        builder.setTitle(title);

        TextView messageView = (TextView)view.findViewById(R.id.dialog_activate_msg);
        if(messageView != null) {
            messageView.setText(message);
        }

        activity = (MainActivity)getActivity();
        if(activity == null){
            dismissDialog();
        }

        Button yesButton = (Button)view.findViewById(R.id.dialog_activate_yesButton);
        if(yesButton != null){
            yesButton.setOnClickListener(new View.OnClickListener() {
                // These initialisers run once, when the listener is created, copying the fields
                // that were read from the arguments above.
                int endPointId = getMyEndPointId();
                int zoneId = getMyIASZoneId();
                boolean isIasZone = isIASZoneFlag();
                boolean isActive = isActiveIASZoneFlag();

                @Override
                public void onClick(View view) {
                    if(isIasZone){
                        exec_ActiveIASZoneMobileByZoneId request = new exec_ActiveIASZoneMobileByZoneId(zoneId, isActive);
                        MainActivity.sendToRemote(request);
                    } else {
                        exec_ActiveIASZoneMobile request = new exec_ActiveIASZoneMobile(endPointId, isActive);
                        MainActivity.sendToRemote(request);
                    }
                    // Closes after sending, without waiting for any reply to the request.
                    dismissDialog();
                }
            });
        }

        Button noButton = (Button)view.findViewById(R.id.dialog_activate_noButton);
        if(noButton != null){
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        }
        return builder.create();
    }
}
