/*
 * Offers six thermostat mode buttons, emergency, precool, auto, fan, dry and sleep, each passing
 * command 28 with its own payload byte to the cluster's handleCommand. When cluster is a
 * ThermostatClusterView with a non-null myCluster_0201, the emergency row is hidden unless
 * supportHeat() is true and the precool row unless supportCool() is true. After a send that
 * returns true, a ThermostatClusterView is asked to show its button progress. Payloads are
 * emergency 0x05, precool 0x06, auto 0x01, fan 0x07, dry 0x08 and sleep 0x09.
 */
package galberio.halibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.clusters.Cluster;
import galberio.halibrary.dbclasses.clusters.ThermostatClusterView;
import galberio.halibrary.dbclasses.clusters.myCluster_0201;

/**
 * Thermostat mode buttons. Each sends command 28 with a one-byte payload and then closes. cluster
 * must be set before showing and before any click; a recreated dialog, which has none, closes.
 */
public class ThermostatButtonsDialog extends DialogFragment {
    public void dismissDialog(){
        this.dismiss();
    }
    /**
     * Set by the caller, never from arguments, and read by every listener at click time.
     */
    public Cluster cluster;
    View view;
    Button emergencyButton;
    Button precoolButton;
    Button autoButton;
    Button fanButton;
    Button dryButton;
    Button sleepButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_0201_buttons, null);
        builder.setView(view);
        // Recreated after a rotation, the dialog has no cluster to send to, and closes.
        if (cluster == null) {
            dismissDialog();
            return builder.create();
        }

        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.dialog_setThermostat_title));

        TextView descView = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_description);
        // setText with an int loads that string resource, so the view shows the thermostat
        // description text.
        descView.setText(HalibraryResourceIds.StringIds.dialog_setThermostat_description);

        if (cluster instanceof ThermostatClusterView){
            ThermostatClusterView tc = (ThermostatClusterView)cluster;

            if (tc != null && tc.getCluster() != null){
                // This local shadows the cluster field inside the block, so the two support checks
                // ask the myCluster_0201, not the view.
                myCluster_0201 cluster = tc.getCluster();

                LinearLayout btnEmergencyLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_btnEmergency);
                if (btnEmergencyLayout != null) {
                    // Rows are only ever hidden here; for any other Cluster both stay as the
                    // layout defines them.
                    if (!cluster.supportHeat())
                        btnEmergencyLayout.setVisibility(View.GONE);
                }

                LinearLayout btnPrecoolLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_btnPrecool);
                if (btnPrecoolLayout != null) {
                    if (!cluster.supportCool())
                        btnPrecoolLayout.setVisibility(View.GONE);
                }
            }
        }

        // A button missing from the layout simply gets no listener.
        emergencyButton = (Button)view.findViewById(galberio.halibrary.HalibraryResourceIds.Id.cluster_0201_btnEmergency);
        if (emergencyButton != null) {
            emergencyButton.setOnClickListener(emergencyListener);
        }

        precoolButton = (Button)view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnPrecool);
        if (precoolButton != null) {
            precoolButton.setOnClickListener(precoolListener);
        }

        autoButton = (Button)view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnAuto);
        if (autoButton != null) {
            autoButton.setOnClickListener(autoListener);
        }

        fanButton = (Button)view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnFan);
        if (fanButton != null) {
            fanButton.setOnClickListener(fanListener);
        }

        dryButton = (Button)view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnDry);
        if (dryButton != null) {
            dryButton.setOnClickListener(dryListener);
        }

        sleepButton = (Button)view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnSleep);
        if (sleepButton != null) {
            sleepButton.setOnClickListener(sleepListener);
        }

        // Cancel only closes and sends nothing.
        builder.setNegativeButton(getString(HalibraryResourceIds.StringIds.cancel), null);

        return builder.create();
    }

    /**
     * The listener fields are built with the instance, before onCreateDialog attaches them, and
     * read cluster only when clicked, so a cluster assigned after construction is the one used.
     */
    private View.OnClickListener emergencyListener = new View.OnClickListener() {
        public void onClick(View v) {
            // A false result still closes the dialog, so a failed send offers no retry here.
            if (cluster.handleCommand((short)28, new byte[]{(byte)0x05})) {
                if (cluster instanceof ThermostatClusterView) {
                    ((ThermostatClusterView) cluster).showButtonsProgress();
                }
            }

            dismissDialog();
        }
    };

    private View.OnClickListener precoolListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (cluster.handleCommand((short)28, new byte[]{(byte)0x06})) {
                if (cluster instanceof ThermostatClusterView) {
                    ((ThermostatClusterView) cluster).showButtonsProgress();
                }
            }

            dismissDialog();
        }
    };

    /**
     * Auto sends the lowest of the six payloads; bytes 0x02 to 0x04 are sent by no button in this
     * dialog.
     */
    private View.OnClickListener autoListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (cluster.handleCommand((short)28, new byte[]{(byte)0x01})) {
                if (cluster instanceof ThermostatClusterView) {
                    ((ThermostatClusterView) cluster).showButtonsProgress();
                }
            }

            dismissDialog();
        }
    };

    private View.OnClickListener fanListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (cluster.handleCommand((short)28, new byte[]{(byte)0x07})) {
                if (cluster instanceof ThermostatClusterView) {
                    ((ThermostatClusterView) cluster).showButtonsProgress();
                }
            }

            dismissDialog();
        }
    };

    private View.OnClickListener dryListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (cluster.handleCommand((short)28, new byte[]{(byte)0x08})) {
                if (cluster instanceof ThermostatClusterView) {
                    ((ThermostatClusterView) cluster).showButtonsProgress();
                }
            }

            dismissDialog();
        }
    };

    private View.OnClickListener sleepListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (cluster.handleCommand((short)28, new byte[]{(byte)0x09})) {
                if (cluster instanceof ThermostatClusterView) {
                    ((ThermostatClusterView) cluster).showButtonsProgress();
                }
            }

            // Dismissed after handleCommand returns, so the progress call runs while the dialog is
            // still open.
            dismissDialog();
        }
    };
}
