/*
 * Shows a door lock cluster card: the lock and door state texts come from the endpoint's cluster
 * object, two buttons send lock and unlock commands, and a refresh button reads attributes 0 and 3
 * again. When a lock, unlock or refresh request is accepted, its controls are swapped for a
 * progress bar. A delayed message is then posted to a main-looper Handler, which restores the
 * controls after 10 seconds. The isPrBarActive flag outlives a single bind, so a view bound again
 * while a command is pending still shows the progress bar. The listeners use widgets looked up in
 * bindView, so they depend on bindView having run first.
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

import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.halibrary.HostActivity;
import galberio.halibrary.R;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class DoorLockView extends Cluster {
    private TextView caption;
    private TextView lockStatusText;
    private TextView doorStatusText;
    private Button unlockButton; // AKA 'on'
    private Button lockButton;   // AKA 'off'
    private ProgressBar prBar;
    private ImageButton refreshButton;
    private ProgressBar refreshProgressBar;

    /**
     * The constructor copies this value into the inherited ClusterID, and the lock and unlock
     * paths use it as the cluster id of the queued DB value.
     */
    final short ClusterId = 0x0101;
    /**
     * Set by the lock and unlock listeners only after a send succeeds, and cleared by the
     * Handler's timeout. bindView reads it to choose between the progress bar and the buttons.
     */
    private boolean isPrBarActive = false;
    myCluster_0101 cluster_0101;


    public DoorLockView(myMobileEndPoint ep) {
        endPoint = ep;
        ClusterID = ClusterId;
        // Taken once from the endpoint; if it is null here, every later bindView returns early.
        cluster_0101 = endPoint.cluster_0101;
    }

    @Override
    public View createView(ViewGroup parent, ClusterState vState) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cluster_0101, parent, false);
        captureContext(v);
        return v;
    }

    @Override
    public void bindView(View view, HostActivity host, ClusterState vState) {
        this.host = host;

        final Context ctx = this.host.getApplicationContext();

        // Without cluster data no widget is looked up and no listener is attached, so the fields
        // keep their earlier values (null on first bind).
        if(cluster_0101 == null)
            return;

        caption = (TextView)view.findViewById(R.id.cluster_0101_caption);
        if(caption != null) {
            caption.setText(ctx.getResources().getString(R.string.cluster_0101));
        }

        lockStatusText = (TextView)view.findViewById(R.id.cluster_0101_status);
        if(lockStatusText != null) {
            lockStatusText.setText(cluster_0101.getLockStateDescription(ctx));
        }

        doorStatusText = (TextView)view.findViewById(R.id.cluster_0101_door_status);
        if(doorStatusText != null) {
            doorStatusText.setText(cluster_0101.getDoorStateDescription(ctx));
        }

        lockButton = (Button)view.findViewById(R.id.cluster_0101_img_button_off);
        if(lockButton != null) {
            lockButton.setOnClickListener(lockListener);
        }

        unlockButton = (Button)view.findViewById(R.id.cluster_0101_img_button_on);
        if(unlockButton != null) {
            unlockButton.setOnClickListener(unlockListener);
        }

        prBar = (ProgressBar)view.findViewById(R.id.cluster_0101_device_progressbar);
        if(prBar != null) {
            // Restores a pending lock or unlock state from an earlier bind, so the user cannot
            // send a second command before the timeout clears it.
            if(isPrBarActive) {
                prBar.setVisibility(View.VISIBLE);
                unlockButton.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
            }
            else {
                prBar.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.VISIBLE);
            }
        }

        refreshButton = (ImageButton)view.findViewById(R.id.cluster_0101_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);
        // The refresh listener is attached in both cases; for endpoints flagged as sleeping
        // devices only the button's visibility changes.
        if(endPoint.params.SLEEPING_DEVICE) {
            refreshButton.setVisibility(View.GONE);
        }
        else {
            refreshButton.setVisibility(View.VISIBLE);
        }

        // Only the refresh listener and the 444 timeout change this bar's visibility; bindView
        // leaves it as the layout sets it.
        refreshProgressBar = (ProgressBar)view.findViewById(R.id.cluster_0101_progressbar_refresh);
    }

    // private:
    private View.OnClickListener lockListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // LockDoor
            final ZCL_CLUST_SPEC zcl_clust_spec = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false, (byte)0, new byte[]{});

            // Command 0 with an empty payload. When the endpoint mirrors values in the DB,
            // the lock state (attribute 0) is queued as 1 (locked) alongside it.
            ArrayList<exec_DB_ATTR_SET_VALUE> notifyAttrs = null;

            if(endPoint.updAttrValueInDB()) {
                notifyAttrs = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                notifyAttrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint,
                        ClusterId, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{(byte)1})));
            }

            // If the send reports failure, nothing on screen changes and no timeout is posted.
            if(sendSpecWithAttrs(zcl_clust_spec, notifyAttrs)) {
                unlockButton.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                if(prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                // The buttons come back when this message fires 10 seconds later. Nothing in this
                // class restores them when the device answers, because handleCommand returns false
                // and onStatus is empty.
                mHandler.sendEmptyMessageDelayed(0, 10000); // Message with ID=0
            }
        }
    };


    private View.OnClickListener unlockListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // UnlockDoor
            final ZCL_CLUST_SPEC zcl_clust_spec = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false, (byte)1, new byte[]{});

            // Command 1 with an empty payload. When the endpoint mirrors values in the DB,
            // the lock state (attribute 0) is queued as 2 (unlocked).
            ArrayList<exec_DB_ATTR_SET_VALUE> notifyAttrs = null;

            if(endPoint.updAttrValueInDB()) {
                notifyAttrs = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                notifyAttrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint,
                        ClusterId, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{(byte)2})));
            }

            if(sendSpecWithAttrs(zcl_clust_spec, notifyAttrs)) {
                unlockButton.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                if(prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                // This path posts id 1, but the Handler treats every id other than 444 the same,
                // so 0 and 1 differ only as queue entries.
                mHandler.sendEmptyMessageDelayed(1, 10000); // Message with ID=1
            }
        }
    };

    private View.OnClickListener refreshListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Reads attributes 0 and 3 with no command. On failure the refresh button stays
            // visible and no timer starts.
            if(!sendCommand(null, new short[] {0, 3}))
                return;

            // Until device response comes (or timeout)
            refreshButton.setVisibility(View.GONE);
            refreshProgressBar.setVisibility(View.VISIBLE);

            // Clearing any queued 444 restarts the 10-second window from this click.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444, 10000);
        }
    };

    // Handle messages
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 444) {
                mHandler.removeMessages(msg.what);
                refreshButton.setVisibility(View.VISIBLE);
                refreshProgressBar.setVisibility(View.GONE);
            }
            else {

                // Both ids are cleared so that a lock timer and an unlock timer, if both are
                // queued, cannot reset the buttons a second time.
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);

                lockButton.setVisibility(View.VISIBLE);
                unlockButton.setVisibility(View.VISIBLE);
                isPrBarActive = false;
                prBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void setState(ClusterState vState) {

    }

    @Override
    public void onStatus(boolean b, int i, int i1, boolean b1) {

    }

    /**
     * readAttrs exceptions are swallowed and turned into false, so callers treat an error the same
     * as a refused read.
     */
    public boolean sendCommand(Short command, short[] attrs) {
        boolean status = false;
        try {
            status = readAttrs(command, attrs);
        }
        catch(Exception ex) {
        }
        return status;
    }

    @Override
    public boolean handleCommand(short id, byte[] value) {
        return false;
    }

}
