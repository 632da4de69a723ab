/*
 * Builds the list row for an endpoint that uses the endpoint_def_0702 layout, showing its icon and
 * one reading from cluster_0702. createView inflates the layout and calls the inherited bindViews,
 * which fills the caption, room, acknowledgement status and alarm icons. bindView then stores the
 * host and fills the icon and the reading label and value. prepare and onUpdate do nothing here.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.clusters.myCluster_0702;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class DefaultEndpointView extends EndpointItemView {

    private ImageView deviceImage;

    private TextView currentLabel;

    private TextView currentValue;

    /**
     * Taken from the endpoint once, in the constructor. Later changes to endpoint.cluster_0702 are
     * not seen by this view.
     */
    myCluster_0702 cluster_0702;


    public DefaultEndpointView(myMobileEndPoint endPoint) {
        lastStatus = (short)1794;
        endpoint = endPoint;
        cluster_0702 = endPoint.cluster_0702;
    }

    @Override
    public View createView(ViewGroup parent) {
        prepare();
        // attachToRoot is false, so the caller gets the detached row and the list attaches it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(HalibraryResourceIds.LayoutIds.endpoint_def_0702, parent , false);
        bindViews(view, parent.getContext());
        return view;
    }

    public void prepare() {
    }

    @Override
    public void bindView(View view, HostActivity hostActivity) {
        host = hostActivity;
        initPackageName(view);

        Context ctx = host.getApplicationContext();

        // Rows whose endpoint has no cluster_0702 keep the layout's own icon and reading text,
        // because everything below is skipped.
        if (cluster_0702 == null) return;

        deviceImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img);
        if (deviceImage != null) {
            deviceImage.setImageResource(endpoint.getIcon(ctx));
            deviceImage.setVisibility(View.VISIBLE);
        }

        // show the current reading, or the total if no current reading is available
        String s_current = ctx.getResources().getString(HalibraryResourceIds.StringIds.mettering_current);
        String s_value = cluster_0702.getCurrent();
        // Example: if getCurrent() returns "" the label becomes the mettering_total string and the
        // value comes from getTotal().
        if (s_value == null || s_value.isEmpty())
        {
            s_current = ctx.getResources().getString(HalibraryResourceIds.StringIds.mettering_total);
            s_value = cluster_0702.getTotal();
        }
        // Leading and trailing whitespace is removed from whichever value was chosen before it is
        // displayed.
        s_value = s_value.trim();

        currentLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0702_lbl);
        if (currentLabel != null) {
            currentLabel.setText(s_current);
        }
        currentValue = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0702_value);
        if (currentValue != null) {
            currentValue.setText(s_value);
        }
    }

    @Override
    public void onUpdate(boolean updCaption, int updStatus, int updEvent, boolean onOff) {
    }


}
