/*
 * Builds the details card for cluster 1027 (hex 0403). It reuses the cluster_0402 layout and
 * widget ids, and changes only the caption string and the data source, myCluster_0403. createView
 * inflates and bindView fills the caption, value and value date. A tap on refresh reads attribute
 * 0 through invokeSafely and shows a spinner. A main-looper Handler restores the button after 10
 * seconds through message 444. bindView has to come before any click, since both listeners and the
 * Handler use the widget fields it sets. setState and onStatus are empty, and handleCommand
 * returns false for every message.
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

public class Cluster0403Card extends Cluster {


    private TextView  caption;
    private TextView  statusText;
    private TextView  statusDateText;
    private ImageButton refreshButton;
    private ProgressBar refreshProgress;
    private Button      chartButton;
    /**
     * Matches the ClusterID assigned in the constructor; 1027 is 0x0403.
     */
    final short ClusterId = 1027;
    /**
     * Taken from the endpoint when the card is constructed; a null value makes bindView return
     * before touching any widget.
     */
    myCluster_0403 cluster_0403;
    /**
     * Opens the chart by passing cluster 1027, attribute 0 to setDbAttr, with every other argument
     * null.
     */
    private View.OnClickListener chartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setDbAttr((short) 1027, (short) 0, null, null, null, null);
        }
    };
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Requests attribute 0 and, if it was sent, swaps the refresh button for the spinner.
            short[] AttrIds = new short[]{0};
            if (!invokeSafely(null, AttrIds)) return;
            refreshButton.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);
            // Removing a pending 444 first means each successful tap restarts the full 10-second
            // wait, not the wait from the first tap.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444, 10000L);
        }
    };
    // restores the refresh button once the delayed message arrives
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 444:
                    // Removes any other queued 444, so the restore runs only once per timeout.
                    mHandler.removeMessages(msg.what);
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);
                    break;
            }
        }
    };
    public Cluster0403Card(myMobileEndPoint endPoint) {
        super();
        // Kept so that bindView can read endPoint.params.SLEEPING_DEVICE.
        this.endPoint = endPoint;
        this.ClusterID = 1027;
        this.cluster_0403 = endPoint.cluster_0403;
    }


    @Override
    public View createView(ViewGroup parent, ClusterState clusterContext) {
        LayoutInflater inflater = LayoutInflater.from((parent.getContext()));
        // Inflates the same layout as the 0402 card, so the ids looked up in bindView are the
        // cluster_0402 ones; attachToRoot is false and the caller adds the view.
        View v = inflater.inflate(HalibraryResourceIds.LayoutIds.cluster_0402, parent, false);
        captureContext(v);
        return v;
    }

    @Override
    public void bindView(View v, HostActivity host,  ClusterState clusterContext) {
        this.host = host;
        Context ctx = this.host.getApplicationContext();
        // Without data, none of the widget fields are assigned and no listeners are set.
        if (cluster_0403 == null) {
            return;
        }

        // Only the caption string, cluster_0403, differs from the 0402 card; the value texts come
        // from myCluster_0403.
        caption = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_caption);if (caption !=null){
            caption.setText(ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0403));
        }

        statusText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_status);if (statusText !=null){
            statusText.setText(cluster_0403.getValueDescription(ctx));
        }

        statusDateText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_statusDate);if (statusDateText !=null){
            statusDateText.setText(cluster_0403.getValueDateDescription(ctx));
        }

        chartButton = (Button) v.findViewById(HalibraryResourceIds.Id.ep_details_btn_view_chart);
        if (chartButton != null) {
            chartButton.setVisibility(View.VISIBLE);
            chartButton.setOnClickListener(chartClickListener);
        }

        refreshButton = (ImageButton) v.findViewById(HalibraryResourceIds.Id.cluster_0402_refresh_btn);
        refreshButton.setOnClickListener(refreshClickListener);
        // A device flagged SLEEPING_DEVICE gets no visible refresh button, so no read can be
        // requested from here.
        if (endPoint.params.SLEEPING_DEVICE) {
            refreshButton.setVisibility(View.GONE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
        }
        refreshProgress = (ProgressBar) v.findViewById(HalibraryResourceIds.Id.cluster_0402_progressbar_refresh);

    }

    @Override public void setState(ClusterState clusterContext) {
    }

    @Override
    public void onStatus(boolean status, int ZBMessageType, int ZCLMessageType, boolean DefaultResponseStatus) {

    }


    @Override
    public boolean handleCommand(short ZCL_MessageId, byte[] MessageBytes) {


        return false;
    }


    /**
     * Converts any exception from readAttrs into false, which stops the refresh listener before it
     * hides the button.
     */
    public boolean invokeSafely(Short zcl_command_id, short[] AttrIDs) {
        boolean ok = false;
        try {
            ok = readAttrs(zcl_command_id, AttrIDs );
        } catch (Exception ex) {
            ok = false;
        }
        return ok;
    }

}
