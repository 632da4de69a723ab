/*
 * Shows the identify cluster 0x0003 of an endpoint with one button that sends a cluster-specific
 * command toward the server, carrying the model's identify time. When sendSpec reports success,
 * the button is replaced by a progress bar, and a main-thread handler restores the button 10
 * seconds later. isPrBarActive lives on the object, not the widgets, so bindView on a recreated
 * view shows the bar again while the wait runs. The other overrides do nothing.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class IdentifyClusterView extends Cluster {
    myCluster_0003 cluster_0003;
    final short ClusterId=0x0003;
    private TextView caption;
    private Button identifyButton;
    private ProgressBar prBar;
    private boolean isPrBarActive=false;
    private View.OnClickListener identifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Built on each click, so it carries the identify time the model holds at that moment,
            // with command byte 0.
            ZCL_CLUST_SPEC cmd2send = new ZCL_CLUST_SPEC(
                    FRM_DIR.ZCL_FRM_DIR_TO_SRVR,
                    false,
                    (byte) 0,
                    cluster_0003.getIdentifyTime());
            // When sending fails nothing changes and the button stays usable.
            if(sendSpec(cmd2send))
            {
                identifyButton.setVisibility(View.GONE);
                if(prBar!=null)
                {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                // Message 0 after 10000 ms ends the wait; while the button is hidden no further
                // click can queue another.
                mHandler.sendEmptyMessageDelayed(0,10000);
            }
        }
    };

    /**
     * Runs on the main looper so it can change views; every message, whatever its what value,
     * resets the button and bar.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Removes any other pending message 0, so one reset clears the whole queue.
            mHandler.removeMessages(0);
            identifyButton.setVisibility(View.VISIBLE);
            isPrBarActive = false;
            if(prBar!=null)prBar.setVisibility(View.GONE);
        }
    };

    public IdentifyClusterView(myMobileEndPoint ep) {
        super();
        endPoint = ep;
        ClusterID=ClusterId;
        cluster_0003=ep.cluster_0003;
    }

    @Override
    public View createView(ViewGroup root, ClusterState state) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View View = inflater.inflate(HalibraryResourceIds.LayoutIds.cluster_0003, root, false);
        captureContext(View);
        return View;
    }

    @Override
    public void bindView(View v, HostActivity activity, ClusterState state) {
        host=activity;
        Context ctx = host.getApplicationContext();
        // Returning here also leaves the button without a click listener.
        if(cluster_0003==null)return;
        caption = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0003_caption);
        if(caption!=null)caption.setText(ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0003));
        identifyButton = (Button) v.findViewById(HalibraryResourceIds.Id.cluster_0003_img_button_identify);
        if(identifyButton!=null){
            identifyButton.setOnClickListener(identifyClickListener);
        }
        prBar = (ProgressBar) v.findViewById(HalibraryResourceIds.Id.cluster_0003_device_progressbar);
        if(prBar!=null) {
            // Restores the busy look if a wait started before this view was bound.
            if(isPrBarActive)
            {
                prBar.setVisibility(View.VISIBLE);
                identifyButton.setVisibility(View.GONE);
            }
            else
            {
                prBar.setVisibility(View.GONE);
                identifyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setState(ClusterState state) {

    }

    @Override
    public void onStatus(boolean inRange, int initStatus, int status, boolean outgoing) {

    }

    @Override
    public boolean handleCommand(short cmd, byte[] specs) {
        return false;
    }
}
