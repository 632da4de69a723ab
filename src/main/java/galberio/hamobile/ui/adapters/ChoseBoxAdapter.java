/*
 * Fills a host-picking list in which each row shows a caption built from one knownHost and an OK
 * button that hands that host to the PaymentsTab listener and closes the ChooseHostDialog. getView
 * inflates a row, stores the row's host in a shared field and then calls bindView, which reads
 * that field, so the two calls must run back to back.
 */
package galberio.hamobile.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.ChooseHostDialog;
import galberio.hamobile.knownHost;
import galberio.hamobile.tabs.PaymentsTab;

import java.util.ArrayList;

public class ChoseBoxAdapter extends BaseAdapter {

    /**
     * The constructor does not set this; activity, hostPickListener and dialog must be assigned
     * before rows are bound, because the caption and the OK button use them.
     */
    public MainActivity activity;
    private View mView;
    private knownHost selectedHost;
    private ArrayList<knownHost> hosts;

    ImageButton okButton;
    public PaymentsTab hostPickListener;
    public ChooseHostDialog dialog;

    /**
     * getCount and getItem read only this new list, filled element by element from listData.
     */
    public ChoseBoxAdapter(ArrayList<knownHost> listData){
        this.hosts = new ArrayList<knownHost>(listData.size());
        for(int i=0;i<listData.size();i++){
            this.hosts.add(listData.get(i));
        }
    }

    @Override
    public int getCount() {
        return hosts.size();
    }

    @Override
    public Object getItem(int position) {
        return hosts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row; convertView is never reused.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab4_chose_box_cell, parent, false);
        if(hosts.size() > position) {
            selectedHost = hosts.get(position);
            bindView();
        }
        return mView;
    }

    public void bindView() {
        if (selectedHost != null) {
            TextView txtCaption = (TextView) mView.findViewById(R.id.chose_box_caption);
            if(txtCaption != null) {
                if(selectedHost.Type == 0){
                    if(selectedHost.ServerName != null) {
                        txtCaption.setText(selectedHost.ServerName + " (" + activity.getResources().getString(R.string.auto_) + ")");
                    } else {
                        txtCaption.setText("");
                    }
                }
                else {
                    // Example: name Home, IP null and Port 80 give Home ( 80), and a null name
                    // drops the leading part.
                    String caption = (selectedHost.ServerName == null) ? "" : (selectedHost.ServerName + " ");
                    caption += "(" + ((selectedHost.IP == null) ? " " : (selectedHost.IP + ":")) + String.valueOf(selectedHost.Port) + ")";
                    txtCaption.setText(caption);
                }
            }

            okButton = (ImageButton) mView.findViewById(R.id.chose_box_ok);
            if (okButton != null){
                okButton.setOnClickListener(new View.OnClickListener() {
                    // Keeps the host seen at bind time, because the next getView call overwrites
                    // selectedHost.
                    final knownHost host = selectedHost;
                    public void onClick(View v) {
                        hostPickListener.onHostSelected(host);
                        dialog.dismiss();
                    }
                });
            }

        }
    }
}
