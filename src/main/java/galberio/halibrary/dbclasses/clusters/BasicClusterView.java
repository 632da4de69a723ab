/*
 * Shows the attributes of an endpoint's cluster 0x0000 as text and lets the user expand or
 * collapse an advanced section. The constructor takes the cluster model from the endpoint.
 * createView inflates the layout and keeps the ClusterState it receives. bindView fills each text
 * view with the model's description strings and restores the section from state.selectedFlag. A
 * click flips the section, writes the new flag into that kept state object and passes it to
 * notifyState, so a later bind can show the section as the user left it. The other overrides do
 * nothing, and handleCommand reports every command as not handled.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

/**
 * Read-only view of an endpoint's cluster 0x0000 attributes, with a collapsible advanced section
 * whose open state lives in ClusterState.selectedFlag.
 */
public class BasicClusterView extends Cluster {
    /**
     * Taken from the endpoint at construction; when it is null, bindView records the host and
     * returns without filling any view.
     */
    myCluster_0000 cluster_0000;
    final short ClusterId=0x0000;
    private TextView caption;
    private TextView zclVersionView,appVersionView,stackVersionView,hwVersionView,manNameView,modelIdView,dateCodeView,powerSourceView;
    private LinearLayout advancedLayout;
    private ImageButton advancedButton;
    /**
     * Set by createView; the click listener writes to this object, not to the state given to
     * bindView.
     */
    ClusterState viewState;
    // toggles the advanced section and stores its open state
    private View.OnClickListener advancedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both widgets are looked up in bindView, so a click before binding, or with a layout
            // lacking either id, does nothing.
            if(advancedLayout!=null&&advancedButton!=null)
            {
                // The section's current visibility decides the direction of the toggle;
                // selectedFlag is only written here, never read.
                if(advancedLayout.getVisibility()==View.VISIBLE)
                {
                    advancedButton.setImageDrawable(v.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_menu_closed));
                    advancedLayout.setVisibility(View.GONE);
                    // Without a state from createView the toggle still works on screen but is not
                    // remembered.
                    if(viewState!=null)
                    {
                        viewState.selectedFlag=false;
                        notifyState(viewState);
                    }
                }
                else
                {
                    advancedButton.setImageDrawable(v.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_menu_open));
                    advancedLayout.setVisibility(View.VISIBLE);
                    if(viewState!=null)
                    {
                        viewState.selectedFlag=true;
                        notifyState(viewState);
                    }
                }
            }
        }
    };

    public BasicClusterView(myMobileEndPoint ep)
    {
        super();
        endPoint = ep;
        ClusterID=ClusterId;
        cluster_0000=ep.cluster_0000;
    }

    @Override
    public View createView(ViewGroup root, ClusterState state) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // attachToRoot is false, so the returned view is not yet added to root.
        View View = inflater.inflate(HalibraryResourceIds.LayoutIds.cluster_0000, root, false);
        captureContext(View);
        viewState=state;
        return View;
    }

    @Override
    public void bindView(View View, HostActivity activity, ClusterState state) {
        host=activity;
        Context ctx = host.getApplicationContext();
        // host is assigned before this check, so it is set even when there is no model; the text
        // views then keep their layout defaults.
        if(cluster_0000==null)return;

        caption = (TextView) View.findViewById(HalibraryResourceIds.Id.cluster_0000_caption);
        if(caption!=null)caption.setText(ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0000));

        // value_0 to value_7 hold, in order, the ZCL version, app version, stack version, hardware
        // version, manufacturer name, model id, date code and power source; any id missing from
        // the layout is skipped.
        zclVersionView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_0);
        if(zclVersionView!=null)zclVersionView.setText(cluster_0000.getZCLVersionDescription(ctx));

        appVersionView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_1);
        if(appVersionView!=null)appVersionView.setText(cluster_0000.getAppVersionDescription(ctx));

        stackVersionView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_2);
        if(stackVersionView!=null)stackVersionView.setText(cluster_0000.getStackVersionDescription(ctx));

        hwVersionView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_3);
        if(hwVersionView!=null)hwVersionView.setText(cluster_0000.getHWVersionDescription(ctx));

        manNameView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_4);
        if(manNameView!=null)manNameView.setText(cluster_0000.getManNameDescription(ctx));

        modelIdView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_5);
        if(modelIdView!=null)modelIdView.setText(cluster_0000.getModelIdDescription(ctx));

        dateCodeView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_6);
        if(dateCodeView!=null)dateCodeView.setText(cluster_0000.getDateCodeDescription(ctx));

        powerSourceView = (TextView) View.findViewById(HalibraryResourceIds.Id.value_7);
        if(powerSourceView!= null)powerSourceView.setText(cluster_0000.getPowerSourceDescription(ctx));

        advancedLayout = (LinearLayout) View.findViewById(HalibraryResourceIds.Id.layout);
        advancedButton = (ImageButton) View.findViewById(HalibraryResourceIds.Id.cluster_0000_advanced_btn);
        if (advancedButton != null) advancedButton.setOnClickListener(advancedClickListener);

        // The section opens only when a state is given and its selectedFlag is true; a null state
        // shows it closed with the closed icon.
        if(advancedLayout!=null&&advancedButton!=null)
        {
            if(state!=null&&state.selectedFlag)
            {
                advancedLayout.setVisibility(View.VISIBLE);
                advancedButton.setImageDrawable(View.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_menu_open));
            }
            else
            {
                advancedLayout.setVisibility(View.GONE);
                advancedButton.setImageDrawable(View.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_menu_closed));
            }
        }
    }

    @Override
    public void setState(ClusterState state) {

    }

    @Override
    public void onStatus(boolean connected, int initState, int lastMessagetype, boolean in) {

    }

    @Override
    public boolean handleCommand(short cmd, byte[] value) {
        return false;
    }
}
