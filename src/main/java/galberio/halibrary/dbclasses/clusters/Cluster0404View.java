/*
 * Shows the values of cluster 0x0404 for one endpoint as a card, and lets the user open a chart or
 * ask the device for a fresh reading. createView inflates the card and captureContext is called on
 * it. bindView then fills the caption, status and date from the endpoint's cluster_0404 and wires
 * the chart and refresh buttons. A refresh sends a read of attribute 0. If the read was sent, the
 * button gives way to a spinner until a delayed message on the main-thread handler puts it back.
 * The listeners and handler use the control fields set in bindView, so bindView must run before
 * any click.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

// View of the values of cluster 0404 of an endpoint
public class Cluster0404View extends Cluster {
    /**
     * Also copied into the inherited ClusterID by the constructor, and passed to setDbAttr by the
     * chart button.
     */
    final short ClusterId = 0x404;
    /**
     * Taken from the endpoint at construction, and may be null, in which case bindView leaves
     * every control unbound.
     */
    myCluster_0404 cluster_0404;

    //-- Controls ------------------------------------------------------
    private TextView caption;
    private TextView statusText;
    private TextView statusDateText;
    //-- Bottom button ---------------------------------------------
    private android.widget.Button chartButton;
    private ImageButton refreshButton;
    private ProgressBar refreshProgress;
    //-- end of Controls -----------------------------------------------

    //-----------------------------------------------------------
    // chart button click listener
    private View.OnClickListener chartClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            setDbAttr(ClusterId, (short) 0, null, null, null, null);
        }
    };

    // refresh button click listener
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // read attribute 0 of the cluster
            short[] attribCodes = {0};
            // The spinner shows only if the read was sent.
            if (!requestRefresh(null, attribCodes)) return;

            refreshButton.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);
            // Dropping any pending timeout first means a second click restarts the 10 s wait
            // instead of queueing a second, earlier restore.
            mHandler.removeMessages(444);
            // The spinner is shown for at most 10000 ms; after that, message 444 brings the
            // refresh button back whether or not a reply came.
            mHandler.sendEmptyMessageDelayed(444, 10000);
        }
    };

    /**
     * Tied to the main looper so handleMessage runs on the UI thread, where Android requires view
     * visibility to be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 444: {
                    // Clears any other queued 444 so a single restore happens per burst of
                    // messages.
                    this.removeMessages(msg.what);
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };

    //-----------------------------------------------------------

    //-----------------------------------------------------------
    public Cluster0404View(myMobileEndPoint endPoint) {
        super();
        this.endPoint = endPoint;
        // The base class keeps its own ClusterID, which must match this view's cluster.
        ClusterID = ClusterId;
        this.cluster_0404 = endPoint.cluster_0404;
    }

    //-----------------------------------------------------------
    @Override
    public View createView(ViewGroup parent, ClusterState clusterContext) {
        View convertView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The card reuses the cluster 0402 layout, and bindView looks controls up by cluster 0402
        // ids, so the layout and those ids must stay in step.
        convertView = inflater.inflate(HalibraryResourceIds.LayoutIds.cluster_0402, parent, false);

        captureContext(convertView);

        return convertView;
    }

    @Override
    public void bindView(View converView, HostActivity hostActivity, final ClusterState clusterContext) {

        this.host = (HostActivity) hostActivity;
        // Strings are read through the application context, which holds no reference to the
        // activity's views.
        Context appContext = this.host.getApplicationContext();

        //-------------------------------------------
        if (cluster_0404 == null) return;

        // caption
        caption = (TextView) converView.findViewById(HalibraryResourceIds.Id.cluster_0402_caption);
        // Each control is looked up by id and skipped if absent, so a layout without it still
        // binds.
        if (caption != null)
            caption.setText(appContext.getResources().getString(HalibraryResourceIds.StringIds.cluster_0404));

        // status
        statusText = (TextView) converView.findViewById(HalibraryResourceIds.Id.cluster_0402_status);
        if (statusText != null)
            statusText.setText(cluster_0404.getValueDescription(appContext));

        // status date
        statusDateText = (TextView) converView.findViewById(HalibraryResourceIds.Id.cluster_0402_statusDate);
        if (statusDateText != null)
            statusDateText.setText(cluster_0404.getValueDateDescription(appContext));

        // chart button
        chartButton = (Button) converView.findViewById(HalibraryResourceIds.Id.ep_details_btn_view_chart);
        if (chartButton != null) {
            chartButton.setVisibility(View.VISIBLE);
            chartButton.setOnClickListener(chartClickListener);
        }

        // Found in the card and wired on every bind; the refresh listener later toggles this same
        // field.
        refreshButton = (ImageButton) converView.findViewById(HalibraryResourceIds.Id.cluster_0402_refresh_btn);
        refreshButton.setOnClickListener(refreshClickListener);
        // Sleeping devices get no refresh button, so no read can be started for them from this
        // card.
        if (endPoint.params.SLEEPING_DEVICE) refreshButton.setVisibility(View.GONE);
        else refreshButton.setVisibility(View.VISIBLE);

        // Looked up last; the refresh listener and handler show and hide this field.
        refreshProgress = (ProgressBar) converView.findViewById(HalibraryResourceIds.Id.cluster_0402_progressbar_refresh);
    }

    //-----------------------------------------------------------
    public boolean requestRefresh(Short eventClusterId, short[] attribCodes) {
        // Any exception from readAttrs is turned into false, so the click listener returns early
        // and the spinner is never shown.
        try {
            return readAttrs(eventClusterId, attribCodes);
        } catch (Exception ee) {
            return false;
        }
    }

    //=======================================================
    @Override
    public void setState(ClusterState objectExtra) {

    }

    @Override
    public void onStatus(boolean success, int type, int error, boolean busy) {

    }
    /**
     * Returning false reports that this view handles no commands.
     */
    @Override
    public boolean handleCommand(short commandID, byte[] commandParams) {
        return false;
    }
}
