/*
 * Shows a yes/no prompt whose title and message come from the fragment arguments. On yes it
 * forwards the IAS-zone flag, endpoint id, zone id and active flag from the arguments to
 * cluster.onStatus and endPoint.onUpdate, for whichever is set, then closes; on no it unchecks
 * activeToggle, if set, and closes. The three public fields are assigned by the caller and are not
 * kept in the arguments, so a dialog recreated by the framework has them null and yes then only
 * closes.
 */
package galberio.halibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.clusters.Cluster;
import galberio.halibrary.dbclasses.endpoints.EndpointItemView;

public class ActivationDialog extends DialogFragment implements DialogInterface.OnDismissListener {
    public void dismissDialog(){
        this.dismiss();
    }

    public Cluster cluster;
    public EndpointItemView endPoint;
    public ToggleButton activeToggle;

    View view;
    Bundle args;
    boolean isIASZone;
    int myEndPointId;
    int myIASZoneId;
    boolean isActiveIASZone;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_activate_iaszone, null);
        builder.setView(view);

        // Arguments must be set before showing; a missing key reads as null for the strings, false
        // for the flags and 0 for the ids.
        args = getArguments();

        String title = args.getString("title");
        String message = args.getString("message");
        isIASZone = args.getBoolean("isIASZone");
        myEndPointId = args.getInt("myEndPointId");
        myIASZoneId = args.getInt("myIASZoneId");
        isActiveIASZone = args.getBoolean("isActiveIASZone");

        builder.setTitle(title);

        TextView msgView = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_activate_msg);
        if (msgView != null){
            msgView.setText(message);
        }

        Button yesButton = (Button) view.findViewById(galberio.halibrary.HalibraryResourceIds.Id.dialog_activate_yesButton);
        if (yesButton != null){
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both callbacks get the same four values read from the arguments; either,
                    // both or neither may be set.
                    if (cluster != null){
                        cluster.onStatus(isIASZone, myEndPointId, myIASZoneId, isActiveIASZone);
                    }

                    if (endPoint != null){
                        endPoint.onUpdate(isIASZone, myEndPointId, myIASZoneId, isActiveIASZone);
                    }

                    dismissDialog();
                }
            });
        }

        Button noButton = (Button) view.findViewById(HalibraryResourceIds.Id.dialog_activate_noButton);
        if (noButton != null){
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining unchecks activeToggle; confirming leaves it as it is.
                    if (activeToggle != null)
                        activeToggle.setChecked(false);

                    dismissDialog();
                }
            });
        }

        return builder.create();
    }
}
