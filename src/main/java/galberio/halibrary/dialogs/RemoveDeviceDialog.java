/*
 * Asks the user to confirm removing a device and, on yes, passes the host activity a leave-network
 * request filled from the fragment arguments: endpoint id, type id, network address and MAC
 * address. No closes without doing anything. gatewayActivity must be set by the caller; when it is
 * null, as in a dialog recreated by the framework, the dialog dismisses itself during creation.
 */
package galberio.halibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.network.Network;

public class RemoveDeviceDialog extends DialogFragment implements DialogInterface.OnDismissListener {
    public void dismissDialog(){
        this.dismiss();
    }

    public HostActivity gatewayActivity;
    View view;
    Bundle args;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_message_yes_no_remove_device, null);
        builder.setView(view);

        // Checked before reading arguments, so a dialog without a host never builds a request.
        if (gatewayActivity == null){
            dismissDialog();
            return builder.create();
        }

        args = getArguments();
        int myEndPointsId = args.getInt("myEndPointsId");
        int typeId = args.getInt("typeId");
        short NwkAddress = args.getShort("NwkAddress");
        byte[] MACAddress= args.getByteArray("MACAddress");

        // Built once and captured by the yes listener; missing keys give 0 for the numbers and
        // null for the MAC address.
        final Network.leaveNetwork leaveRequest = new Network.leaveNetwork();
        leaveRequest.myEndPointsId = myEndPointsId;
        leaveRequest.typeId = typeId;
        leaveRequest.nwkAddress = NwkAddress;
        leaveRequest.MACAddress = MACAddress;

        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.dialog_remove_device_title));

        TextView msgView = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_remove_device_msg);
        if (msgView != null) {
            msgView.setText(getResources().getString(HalibraryResourceIds.StringIds.dialog_remove_device_msg));
        }

        builder.setNegativeButton(getResources().getString(HalibraryResourceIds.StringIds.no), null);
        builder.setPositiveButton(getResources().getString(HalibraryResourceIds.StringIds.yes), new DialogInterface.OnClickListener() {
            Network.leaveNetwork request = leaveRequest;
            public void onClick(DialogInterface dialog, int whichButton) {
                // The boolean from leaveNetwork is not checked; the dialog closes either way.
                gatewayActivity.leaveNetwork(request);
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
