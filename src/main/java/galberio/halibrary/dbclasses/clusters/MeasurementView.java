/*
 * Shows one measured value and its date for cluster 0x0400, reusing the cluster_0402 layout and
 * widget ids. The chart button calls setDbAttr for attribute 0, with every other argument null.
 * Refresh reads attribute 0 and swaps the refresh button for a progress bar. A main-looper Handler
 * swaps them back after a 10-second timeout. No device commands are handled, and the view keeps no
 * state of its own between binds.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.HostActivity;
import galberio.halibrary.R;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class MeasurementView extends Cluster {
    private TextView caption;
    private TextView valueText;
    private TextView valueDateText;
    private ImageButton refreshButton;
    private ProgressBar refreshProgressBar;
    private Button chartButton;

    /**
     * Copied into the inherited ClusterID in the constructor, and passed as the cluster id in the
     * chart request.
     */
    final short ClusterId = 0x0400;
    myCluster_0400 cluster_0400;

    public MeasurementView(myMobileEndPoint ep) {
        endPoint = ep;
        ClusterID = ClusterId;
        cluster_0400 = endPoint.cluster_0400;
    }


    @Override
    public View createView(ViewGroup parent, ClusterState state) {
        // The layout and all widget ids below belong to cluster_0402, while the caption string is
        // cluster_0400.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cluster_0402, parent, false);
        captureContext(v);
        return v;
    }

    @Override
    public void bindView(View view, HostActivity host, ClusterState state) {
        this.host = host;

        final Context ctx = this.host.getApplicationContext();

        // Returns before any lookup, so neither the chart nor the refresh listener is attached
        // when the endpoint has no cluster_0400 data.
        if(cluster_0400 == null)
            return;

        caption = (TextView)view.findViewById(R.id.cluster_0402_caption);
        if(caption != null) {
            caption.setText(ctx.getResources().getString(R.string.cluster_0400));
        }

        valueText = (TextView)view.findViewById(R.id.cluster_0402_status);
        if(valueText != null) {
            valueText.setText(cluster_0400.getValueDescription(ctx));
        }
        valueDateText = (TextView)view.findViewById(R.id.cluster_0402_statusDate);
        if(valueDateText != null) {
            valueDateText.setText(cluster_0400.getValueDateDescription(ctx));
        }
        chartButton = (Button) view.findViewById(R.id.ep_details_btn_view_chart);
        if(chartButton != null) {
            // The chart button is made visible whenever the layout contains it.
            chartButton.setVisibility(View.VISIBLE);
            chartButton.setOnClickListener(chartListener);
        }

        refreshButton = (ImageButton)view.findViewById(R.id.cluster_0402_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);
        // Sleeping devices get no refresh button, though its listener is still set.
        if(endPoint.params.SLEEPING_DEVICE) {
            refreshButton.setVisibility(View.GONE);
        }
        else {
            refreshButton.setVisibility(View.VISIBLE);
        }

        refreshProgressBar = (ProgressBar)view.findViewById(R.id.cluster_0402_progressbar_refresh);
    }

    // private:
    private View.OnClickListener chartListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Attribute 0 of this cluster; the other four arguments are passed as null.
            setDbAttr((short)ClusterId, (short)0, null, null, null, null);
        }
    };

    private View.OnClickListener refreshListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            final short[] rAttrs =  new short[1];
            rAttrs[0] = 0;
            // On a failed or failed-with-exception read, the UI is left unchanged.
            if(!sendCommand(null, rAttrs)) {
                return;
            }

            // Until device response comes (or timeout)
            refreshButton.setVisibility(View.GONE);
            refreshProgressBar.setVisibility(View.VISIBLE);

            // Removing a queued 444 first means repeated refreshes extend the wait to 10 seconds
            // from the latest click.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444, 10000);
        }
    };

    // Handle messages
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // 444 is the only message id posted by this class, so every other id is ignored.
            if(msg.what == 444) {
                mHandler.removeMessages(msg.what);
                refreshButton.setVisibility(View.VISIBLE);
                refreshProgressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void setState(ClusterState vState) {

    }

    @Override
    public boolean handleCommand(short id, byte[] value) {
        return false;
    }

    @Override
    public void onStatus(boolean b, int i, int i1, boolean b1) {

    }

    /**
     * Read errors are logged and returned as false.
     */
    public boolean sendCommand(Short command, short[] attrs) {
        // Any exception is logged and reported as false, so callers see the same result as a
        // refused read.
        boolean status = false;
        try {
            status = readAttrs(command, attrs);
        }
        catch(Exception ex) {
            Log.e("MeasurementView", "readAttrs failed", ex);
        }
        return status;
    }

}
