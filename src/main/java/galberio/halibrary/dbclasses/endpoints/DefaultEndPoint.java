/*
 * Shows a plain endpoint row that carries only the endpoint's icon. createView inflates the
 * default endpoint layout and passes it to the base class's bindViews, and bindView sets the icon.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class DefaultEndPoint extends EndpointItemView {

    private ImageView iconView;

    /**
     * Unlike the cluster rows, this sets no cluster object and no lastStatus; only the endpoint is
     * kept.
     */
    public DefaultEndPoint(myMobileEndPoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public View createView(ViewGroup parent) {
        cancelPendingMessages();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(HalibraryResourceIds.LayoutIds.endpoint_def, parent, false);
        bindViews(view, parent.getContext());
        return view;
    }

    /**
     * Host must be stored first because the icon lookup needs its application context. A layout
     * without the device_img view is left unchanged.
     */
    @Override
    public void bindView(View view, HostActivity host) {
        this.host = host;
        initPackageName(view);

        Context appContext = this.host.getApplicationContext();

        this.iconView = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img);

        if (iconView != null) {
            iconView.setImageResource(endpoint.getIcon(appContext));
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void cancelPendingMessages() {

    }

    @Override
    public void onUpdate(boolean isIAS, int status, int dayMask, boolean isIASZoneActive) {

    }
}
