/*
 * Builds and binds the panel for an endpoint's Netvox IR cluster. createView inflates the layout
 * and records the package name and state. bindView wires the ZigBee-to-IR and IR-to-ZigBee buttons
 * to Cluster's helpers, fills the list through refreshList, and shows either the list or a no-data
 * message. The advanced button shows or hides the list section, keeps listMenuOpen in the state
 * and notifies the host. refreshList gives the list a fixed height so that every row is laid out.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds.Drawable2;
import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class NetvoxIRCluster extends Cluster{

    /**
     * Taken from the endpoint at construction. bindView returns early when it is null, and
     * refreshList reads its mArray.
     */
    myCluster_netvoxIR netvoxIR;
    ClusterState state;
    private Context mContext;


    /**
     * Copied into the inherited ClusterID that Cluster's ZCL helpers place into commands.
     */
    final short ClusterId = -1;

    public NetvoxIRCluster(myMobileEndPoint ep) {
        endPoint = ep;
        ClusterID = ClusterId;
        netvoxIR = ep.clusterNetvoxIR;
    }


    @Override
    public View createView(ViewGroup parent, ClusterState clusterState) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.cluster_netvox_ir, parent, false);
        captureContext(view);

        state = clusterState;
        return view;
    }


    private TextView caption;
    private Button zbToIrButton, irToZbButton;
    private ImageButton advancedButton;
    private ListView irListView;
    private TextView noDataView;
    private LinearLayout buttonsLayout;
    private LinearLayout listLayout;


    @Override
    public void bindView(View view, HostActivity host_, ClusterState state) {

        host = host_;
        Context context = host.getApplicationContext();


        final myCluster_netvoxIR netvoxIR1 = netvoxIR;
        // With no IR cluster, nothing is bound and the layout keeps its defaults.
        if (netvoxIR1==null) return;

        caption  = (TextView) view.findViewById(Id.cluster_netvox_caption);
        if (caption!=null) {
            caption.setText(context.getResources().getString(StringIds.ep_details_netvox_caption));
        }



        advancedButton = (ImageButton) view.findViewById(Id.cluster_netvox_advanced_btn);
        if (advancedButton!=null) {
            advancedButton.setOnClickListener(advancedListener);
        }



        zbToIrButton = (Button) view.findViewById(Id.ep_details_netvox_zb_to_ir);
        if (zbToIrButton!=null) {
            zbToIrButton.setOnClickListener(zbToIrListener);
        }

        irToZbButton = (Button) view.findViewById(Id.ep_details_netvox_ir_to_zb);
        if (irToZbButton!=null) {
            irToZbButton.setOnClickListener(irToZbListener);
        }



        noDataView = (TextView) view.findViewById(Id.ep_details_netvox_no_data);
        if (noDataView!=null) {
            noDataView.setText(context.getResources().getString(StringIds.ep_details_netvox_no_data));
        }


        irListView = (ListView) view.findViewById(Id.ep_details_netvoxZBtoIR_list);
        if (irListView!=null) {
            // refreshList needs irListView, which was just assigned, and it uses the host assigned
            // at the top of bindView.
            refreshList();

            if (netvoxIR1.mArray.size()==0) {
                irListView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            else {
                irListView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
        }



        buttonsLayout = (LinearLayout) view.findViewById(Id.layout_buttons);
        // In the hamobile package the two conversion buttons are hidden.
        if (buttonsLayout!=null && isHamobile()) buttonsLayout.setVisibility(View.GONE);

        listLayout = (LinearLayout) view.findViewById(Id.layout_list);
        if (listLayout!=null && advancedButton!=null) {
            // This reads the bindView parameter. A null state counts as closed, and because
            // ClusterState starts with listMenuOpen true, a fresh state shows the list.
            if (state!=null && state.listMenuOpen==true){
                listLayout.setVisibility(View.VISIBLE);
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_open));
            }
            else {
                listLayout.setVisibility(View.GONE);
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_closed));
            }
        }
    }


    private View.OnClickListener zbToIrListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            zbToIr();
        }
    };

    private View.OnClickListener irToZbListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            irToZb();
        }
    };


    private View.OnClickListener advancedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (listLayout==null || advancedButton==null) return;

            // The toggle follows the list's current visibility, so it still works with a null
            // state; the flag is stored and sent only when a state exists.
            if (listLayout.getVisibility() == View.VISIBLE) {
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_closed));
                listLayout.setVisibility(View.GONE);

                if (state!=null) {
                    state.listMenuOpen = false;
                    notifyState(state);
                }
            }
            else {
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_open));
                listLayout.setVisibility(View.VISIBLE);

                if (state!=null) {
                    state.listMenuOpen = true;
                    notifyState(state);
                }
            }

        }
    };


    public void refreshList() {
        if (irListView==null) return;

        // A new adapter is built on each call and copies mArray, so later changes to the array
        // appear only after another refreshList.
        NetvoxIRListAdapter adapter = new NetvoxIRListAdapter(netvoxIR.mArray, endPoint, host);
        adapter.mContext = mContext;
        adapter.endPoint = endPoint;
        irListView.setAdapter(adapter);

        if (netvoxIR.mArray.size()>0) {
            noDataView.setVisibility(View.GONE);
            irListView.setVisibility(View.VISIBLE);
        }
        else {
            noDataView.setVisibility(View.VISIBLE);
            irListView.setVisibility(View.GONE);
        }

        // size the list so that all its rows are shown
        ViewGroup.LayoutParams params = irListView.getLayoutParams();

        // The first row is inflated only to read its layout height, which the formula treats as
        // the height of every row. Example: 3 rows of height 48 with dividers of 2 give 3 × (48 +
        // 2) = 150.
        if (irListView.getCount()>0) {
            View item = adapter.getView(0, null, irListView);
            ViewGroup.LayoutParams itemParams = item.getLayoutParams();
            params.height = irListView.getCount()*(itemParams.height + irListView.getDividerHeight());
        }
        else {
            // An empty list collapses to zero height while the no-data text is shown.
            params.height = 0;
        }

        irListView.setLayoutParams(params);
        irListView.requestLayout();
        // Do not forget to call requestLayout()

    }



    @Override
    public void setState(ClusterState clusterState) {

    }

    @Override
    public boolean handleCommand(short i, byte[] bytes) {
        // The IR panel handles no cluster commands, so it returns false.
        return false;
    }

    @Override
    public void onStatus(boolean b, int i, int i1, boolean b1) {

    }

}
