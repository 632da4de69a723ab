/*
 * Lists an endpoint's ZigBee-to-IR entries, one row per entry, each with a caption and an execute
 * button. A click builds an executeNetvoxZBtoIRcommand from the entry's index and shortcut plus
 * the endpoint's network address and endpoint number, and passes it to the host.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileNetvoxIR_ZBtoIR;
import galberio.halibrary.network.Network;

import java.util.ArrayList;

public class NetvoxIRListAdapter extends BaseAdapter {

    public Context mContext;
    public myMobileEndPoint endPoint;
    public HostActivity host;

    /**
     * A copy of the list given to the constructor, so the rows stay fixed for this adapter's life.
     */
    private ArrayList<myMobileNetvoxIR_ZBtoIR> netvoxIRs;

    public NetvoxIRListAdapter(ArrayList<myMobileNetvoxIR_ZBtoIR> list_, myMobileEndPoint ep, HostActivity host_) {
        endPoint = ep;
        host = host_;
        netvoxIRs = new ArrayList<myMobileNetvoxIR_ZBtoIR>(list_.size());
        for (int i=0; i<list_.size(); i++) {
            netvoxIRs.add(list_.get(i));
        }
    }

    @Override
    public int getCount() {
        return netvoxIRs.size();
    }

    @Override
    public Object getItem(int position) {
        return netvoxIRs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each call inflates a new row, so convertView is not used.
        View view = inflater.inflate(LayoutIds.tab1_netvoxir_cell_zbtoir, parent, false);

        if (netvoxIRs.size()>position) {
            bindItem(netvoxIRs.get(position), view);
        }

        return view;
    }


    /**
     * The parameter named context is the row view; the widgets are looked up inside it.
     */
    public void bindItem(final myMobileNetvoxIR_ZBtoIR netvoxIR, final View context) {

        if (netvoxIR==null) return;

        TextView nameText = (TextView) context.findViewById(Id.netvoxir_cell_zbtoir_caption);
        if (nameText!=null) {
            if (netvoxIR.IRName!=null) nameText.setText(netvoxIR.IRName.toString());
            else nameText.setText("");
        }


        //overwrite name with default name if it's not set
        if (nameText!=null) {
            // A null or empty IRName shows the no_name string instead, and this replaces the text
            // set just above.
            if (netvoxIR.IRName==null || netvoxIR.IRName.isEmpty()) nameText.setText(context.getResources().getString(StringIds.no_name));
            else nameText.setText(netvoxIR.IRName.toString());
        }


        final ImageButton buttonExec = (ImageButton) context.findViewById(Id.netvoxir_cell_zbtoir_button_exec);
        // The listener copies the entry, endpoint and host at bind time. Changing the adapter's
        // public fields later does not affect rows that are already bound.
        buttonExec.setOnClickListener(new View.OnClickListener() {
            myMobileNetvoxIR_ZBtoIR netvoxIR1 = netvoxIR;
            myMobileEndPoint endPoint1 = endPoint;
            HostActivity host1 = host;
            @Override
            public void onClick(View v) {
                Network.executeNetvoxZBtoIRcommand cmd = new Network.executeNetvoxZBtoIRcommand();
                // The entry index is narrowed to short for the command.
                cmd.iri = (short)netvoxIR1.IRIndex;
                cmd.irs = netvoxIR1.IRShortcut;
                cmd.nwk = endPoint1.NwkAddress;
                cmd.ep  = endPoint1.EndPoint;
                // host1 must be non-null, because it is called here without a check.
                host1.executeIrCommand(cmd);
            }
        });
    }
}
