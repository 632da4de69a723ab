/*
 * Builds the list row for an endpoint whose discovery is not finished. While a discovery runs it
 * shows a progress bar, and otherwise a large fail image, together with the host's discovery
 * description. Two buttons ask the host to discover the whole node by NwkAddress or this endpoint
 * by Id. createView inflates and fills the shared widgets, and bindView sets this state and the
 * button visibility from Discovering, nodeDiscoveryComplete, DiscoveryComplete and the app
 * package.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class UndiscoveredEndpointView extends EndpointItemView {

    ImageView failImage2;

    ProgressBar discoverProgress;

    private TextView discoverInfo;

    Button discoverNodeButton;

    Button discoverEndpointButton;

    private View.OnClickListener discoverNodeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Node discovery is addressed by network address, while the endpoint listener below
            // passes the endpoint's database Id.
            host.discoverNode(endpoint.NwkAddress);
        }
    };

    private View.OnClickListener discoverEndpointListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            host.discoverEndpoint(endpoint.Id);
        }
    };

    public UndiscoveredEndpointView(myMobileEndPoint endPoint) {
        endpoint = endPoint;
    }

    @Override
    public View createView(ViewGroup parent) {
        prepare();
        View view = LayoutInflater.from(parent.getContext()).inflate(HalibraryResourceIds.LayoutIds.endpoint_undiscovered, parent , false);
        bindViews(view, parent.getContext());
        return view;
    }

    public void prepare() {
    }

    @Override
    public void bindView(View view, HostActivity hostActivity) {
        host = hostActivity;
        // Must run before isInServiceApp is used below, since packageName starts as null.
        initPackageName(view);

        host.getApplicationContext();

        failImage2 = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_fail_big);
        discoverProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.device_progressbar);
        // Exactly one of the two indicators is visible: the spinner while discovering, or the big
        // fail image otherwise.
        if (endpoint.Discovering)
        {
            failImage2.setVisibility(View.GONE);
            discoverProgress.setVisibility(View.VISIBLE);
        }
        else
        {
            failImage2.setVisibility(View.VISIBLE);
            discoverProgress.setVisibility(View.GONE);
        }

        discoverInfo = (TextView) view.findViewById(HalibraryResourceIds.Id.endpoints_discover_info);
        if (discoverInfo != null) {
            discoverInfo.setText(endpoint.getDiscoveryDescription(host));
        }

        discoverNodeButton = (Button) view.findViewById(HalibraryResourceIds.Id.button_discoverNode);
        if (discoverNodeButton != null) {
            discoverNodeButton.setOnClickListener(discoverNodeListener);
        }
        discoverEndpointButton = (Button) view.findViewById(HalibraryResourceIds.Id.button_discoverEndpoint);
        if (discoverEndpointButton != null) {
            discoverEndpointButton.setOnClickListener(discoverEndpointListener);
        }

        // While a discovery is running, neither button's visibility is changed, so both keep the
        // layout's setting.
        if (!endpoint.Discovering)
        {
            // For an entry with Id Integer.MAX_VALUE, the node button is shown unless
            // nodeDiscoveryComplete is 1, in any app.
            if (endpoint.Id == Integer.MAX_VALUE)
            {
                if (discoverNodeButton != null) {
                    if (endpoint.nodeDiscoveryComplete != 1) {
                        discoverNodeButton.setVisibility(View.VISIBLE);
                    } else {
                        discoverNodeButton.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // For a real endpoint, the node button appears only when the endpoint is
                // discovered but the node is not. The endpoint button appears while
                // DiscoveryComplete is not 1. Both appear only in the service app, and neither is
                // hidden here.
                if (endpoint.nodeDiscoveryComplete != 1) {
                    if (endpoint.DiscoveryComplete == 1 && discoverNodeButton != null && isInServiceApp()) {
                        discoverNodeButton.setVisibility(View.VISIBLE);
                    }
                }
                if (endpoint.DiscoveryComplete != 1) {
                    if (discoverEndpointButton != null && isInServiceApp()) {
                        discoverEndpointButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onUpdate(boolean updCaption, int updStatus, int updEvent, boolean onOff) {
    }


}
