/*
 * Shows one row for the endpoint's 0x0404 cluster: an icon, a value line and the time of that
 * value. The constructor keeps the endpoint and its cluster object. createView inflates the shared
 * 0402 row layout and passes it to the base class's bindViews. bindView fills the widgets from the
 * cluster's text descriptions.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.clusters.myCluster_0404;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class Cluster0404EndPoint extends EndpointItemView {

    myCluster_0404 cluster_0404;

    private ImageView iconView;
    private TextView valueText;
    private TextView dateText;

    public Cluster0404EndPoint(myMobileEndPoint endpoint){
        // 1028 is 0x0404, the same number as in the cluster type's name.
        lastStatus = 1028; //0x0404

        this.endpoint = endpoint;
        cluster_0404 = endpoint.cluster_0404;
    }

    @Override
    public View createView(ViewGroup parent) {
        cancelPendingMessages();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(HalibraryResourceIds.LayoutIds.endpoint_def_0402, parent, false);
        bindViews(view, parent.getContext());
        return view;
    }

    @Override
    public void bindView(View view, HostActivity host) {
        this.host = host;
        initPackageName(view);

        Context appContext = this.host.getApplicationContext();

        // Without a cluster object the row keeps its inflated content, but host is already stored.
        if (cluster_0404 == null) {
            return;
        }

        this.iconView = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img);

        if (iconView != null) {
            iconView.setImageResource(endpoint.getIcon(appContext));
            iconView.setVisibility(View.VISIBLE);
        }


        // The local dateText shadows the field of the same name, so the field is reached as
        // this.dateText below.
        String dateText = cluster_0404.getValueDateDescription(appContext);
        String valueString = cluster_0404.getValueDescription(appContext);

        // A missing or empty value blanks the date as well, so a time never appears without a
        // value. Replacing null with "" also lets trim below run without failing.
        if (valueString == null || valueString.isEmpty()) {
            dateText = "";
            valueString = "";
        }
        valueString = valueString.trim();


        valueText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0402_value);
        if (valueText != null) {
            valueText.setText(valueString);
        }

        this.dateText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0402_date);
        if (this.dateText != null) {
            this.dateText.setText(dateText);
        }

    }

    public void cancelPendingMessages() {

    }

    /**
     * Update notifications are ignored here; the shown text comes from bindView.
     */
    @Override
    public void onUpdate(boolean isIAS, int status, int dayMask, boolean isIASZoneActive) {

    }

}
