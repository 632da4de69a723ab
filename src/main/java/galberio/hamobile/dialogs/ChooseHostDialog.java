/*
 * Shows the stored list of known hosts, read once from the "intranetTable" default preference
 * through HexSerializer, and hands each pick to the presenter through ChoseBoxAdapter. When no
 * hosts are stored, it asks the presenter for its no-boxes dialog and closes itself. Cancel hides
 * the presenter's progress and closes. The host list and the adapter are kept in fields, so
 * building the dialog again on the same instance reuses them without reading preferences.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import galberio.hamobile.HexSerializer;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.knownHost;
import galberio.hamobile.tabs.PaymentsTab;
import galberio.hamobile.ui.adapters.ChoseBoxAdapter;

import java.util.ArrayList;

/**
 * Host picker. The activity and presenter fields must be set before showing; both are used while
 * the dialog is built, and a recreated dialog, which has neither, closes.
 */
public class ChooseHostDialog extends DialogFragment {
    View view;
    ListView hostList;
    TextView noDataView;
    Button cancelButton;
    Bundle args;
    /**
     * Null until the first load; once set, later builds on this instance skip the preference read.
     */
    ArrayList<knownHost> knownHosts = null;
    /**
     * Created once per instance, so a rebuild keeps the same adapter and its listener wiring.
     */
    ChoseBoxAdapter adapter = null;
    public MainActivity activity;
    public PaymentsTab presenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_chose_box, null);
        builder.setView(view);

        args = getArguments();
        // A dialog that its fragment manager recreates has no presenter: the recreated activity
        // starts again on its home tab, without the payments screen, so the dialog closes.
        if (presenter == null) {
            this.dismiss();
            return builder.create();
        }

        builder.setTitle(args.getString("title"));

        noDataView = (TextView) view.findViewById(R.id.scene_dialog_devices_list_no_data);
        hostList = (ListView) view.findViewById(R.id.scene_dialog_devices_list);
        if(hostList != null) hostList.setVisibility(View.GONE);
        // If either view is missing from the layout, the whole list step is skipped and only the
        // cancel button is wired.
        if((noDataView != null) && (hostList != null)) {
            if(this.knownHosts == null) {
                String hd = PreferenceManager.getDefaultSharedPreferences(activity).getString("intranetTable", null);
                // Any failure, including a stored value that is not an ArrayList, falls through to
                // an empty list, so a bad entry shows as no hosts instead of throwing.
                if(hd != null)try{
                    this.knownHosts = (ArrayList<knownHost>) HexSerializer.deserialize(hd);
                } catch(Exception e) {
                    this.knownHosts = null;
                }
                // From here knownHosts is never null, so the check below always passes.
                if(this.knownHosts == null) this.knownHosts = new ArrayList<>();

                hostList.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
            if(this.knownHosts != null) {
                if(this.adapter == null) {
                    // The adapter gets the activity, the presenter as its pick listener and this
                    // dialog, so a row pick can reach all three.
                    this.adapter = new ChoseBoxAdapter(knownHosts);
                    this.adapter.activity = this.activity;
                    this.adapter.hostPickListener = this.presenter;
                    this.adapter.dialog = this;
                }

                if(this.adapter != null) {
                    hostList.setAdapter(this.adapter);
                }

                if(knownHosts.size() > 0) {
                    hostList.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                } else {
                    hostList.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    // The presenter's no-boxes dialog takes over; dismiss runs while this dialog
                    // is still being built, and the builder's dialog is still returned.
                    this.presenter.showNoBoxesDialog();
                    this.dismiss();
                }
            }
        }

        // Used without a null check, so the layout must contain dialog_msg_noButton.
        cancelButton =(Button) view.findViewById(R.id.dialog_msg_noButton);
        final ChooseHostDialog self = this;

        //Close the dialog
        cancelButton.setOnClickListener(new View.OnClickListener() {
            ChooseHostDialog owner = self;
            @Override
            public void onClick(View v) {
                // Cancel reaches the presenter only through hideProgress; no host is picked.
                presenter.hideProgress();
                owner.dismiss();
            }
        });

        return builder.create();
    }

}
