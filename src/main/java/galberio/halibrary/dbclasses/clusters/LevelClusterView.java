/*
 * Shows one endpoint's Level Control cluster as a caption, a seek bar and a refresh button, and
 * turns a finished drag of the bar into a level command sent through sendSpecWithAttrs. createView
 * inflates the layout, and bindView must follow to find the widgets and attach the listeners that
 * later use those fields. After a successful send, a spinner replaces the bar. A delayed mHandler
 * message brings the bar back after ten seconds and reloads its level from cluster_0008. The
 * refresh button works the same way through readAttrs, with its own message code 444.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class LevelClusterView extends Cluster {

    /**
     * Level Control cluster id. The seek-bar listener declares its own copy with the same value,
     * and that copy is the one its DB records use.
     */
    final short ClusterId = 0x0008;

    myCluster_0008 cluster_0008;

    private TextView caption;
    private SeekBar seekBar;

    private ProgressBar prBar;
    /**
     * Kept across bindView calls, so a view bound again while a command is waiting shows the
     * spinner instead of the bar. It is set when a send succeeds and cleared when mHandler
     * restores the bar.
     */
    private boolean isPrBarActive = false;

    private ImageButton refreshButton;
    private ProgressBar refreshProgressBar;

    private SeekBar.OnSeekBarChangeListener levelListener = new SeekBar.OnSeekBarChangeListener() {

        // Used both as the ZCL command id and as the mHandler message code that later restores the
        // bar.
        byte commandId = 4;
        short ClusterId = 8;

        // The last values reported by onProgressChanged, read when the touch ends.
        int level = 0;
        boolean fromUser = false;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.fromUser = fromUser;
            this.level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A progress change made by code, such as setProgress in bindView or mHandler, leaves
            // fromUser false, so no command goes out for it.
            if (!fromUser) return;

            ArrayList<exec_DB_ATTR_SET_VALUE> attr_sets_list = null;

            // The payload is one level byte followed by a two-byte transition time of zero. The
            // cast keeps only the low eight bits, so progress 200 goes out as 0xC8.
            byte[] payload = new byte[3];
            payload[0] = (byte) level;//Level
            payload[1] = 0x00;//Transition Time byte0
            payload[2] = 0x00;//Transition Time byte1

            ZCL_CLUST_SPEC zcl_clust_spec = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                    commandId, payload);

            //---------------------------------------------------------------------------------
            // Создаем пакет по обновлению устройства в ДБ
            //---------------------------------------------------------------------------------
            if (endPoint.updAttrValueInDB()) {
                // Two records are stored with the level. Attribute 0 of this cluster gets the
                // level byte, and attribute 0 of cluster 0x0006 gets 1.
                attr_sets_list = new ArrayList<exec_DB_ATTR_SET_VALUE>();

                attr_sets_list.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint,
                        ClusterId, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{payload[0]})));

                byte value = 0x01;//On
                attr_sets_list.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint,
                        (short) 0x0006, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{value})));
            }
            //---------------------------------------------------------------------------------
            if (sendSpecWithAttrs(zcl_clust_spec, attr_sets_list)) {
                seekBar.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(commandId, 10000);//ждем 10 секунд
            }
        }
    };

    private View.OnClickListener refreshListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            short[] AttributeID = {0};

            if (!sendCommand(null, AttributeID)) return;

            refreshButton.setVisibility(View.GONE);
            refreshProgressBar.setVisibility(View.VISIBLE);
            // Dropping an earlier pending 444 means a second press restarts the ten-second wait
            // instead of letting the first timer end it early.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444, 10000);//ждем 10 секунд
        }
    };

    /**
     * Runs on the main thread, so it can change the widgets. Code 444 ends a refresh wait and
     * returns. Any other code ends a command wait, and removeMessages drops a still-pending copy
     * of code 4 so the bar is not restored twice.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 444) {
                mHandler.removeMessages(msg.what);
                refreshButton.setVisibility(View.VISIBLE);
                refreshProgressBar.setVisibility(View.GONE);
                return;
            }

            mHandler.removeMessages(4);
            seekBar.setVisibility(View.VISIBLE);
            isPrBarActive = false;
            prBar.setVisibility(View.GONE);
            // The bar is reset from the cached cluster value, not from the position the user
            // dragged to, so it shows whatever that value holds after the wait.
            int level = cluster_0008.getProgress();
            seekBar.setProgress(level);
        }
    };

    public LevelClusterView(myMobileEndPoint ep) {
        super();
        endPoint = ep;
        ClusterID = 0x0008;//Level Control
        // This may be null, in which case bindView returns before finding any widget.
        cluster_0008 = ep.cluster_0008;
    }

    @Override
    public View createView(ViewGroup viewGroup, ClusterState state) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(HalibraryResourceIds.LayoutIds.cluster_0008, viewGroup, false);
        captureContext(view);
        return view;
    }

    @Override
    public void bindView(View view, HostActivity activity, ClusterState state) {
        host = activity;
        Context appContext = host.getApplicationContext();

        // With no cluster data, no widget is looked up and no listener is attached.
        if (cluster_0008 == null) return;

        caption = view.findViewById(HalibraryResourceIds.Id.cluster_0008_caption);
        if (caption != null) {
            caption.setText(appContext.getResources().getString(HalibraryResourceIds.StringIds.cluster_0008));
        }
        seekBar = view.findViewById(HalibraryResourceIds.Id.cluster_0008_seek_bar);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(levelListener);
            int level = cluster_0008.getProgress();
            seekBar.setProgress(level);
        }
        prBar = view.findViewById(HalibraryResourceIds.Id.cluster_0008_device_progressbar);
        if (prBar != null) {
            if (isPrBarActive) {
                prBar.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
            } else {
                prBar.setVisibility(View.GONE);
                seekBar.setVisibility(View.VISIBLE);
            }
        }
        refreshButton = view.findViewById(HalibraryResourceIds.Id.cluster_0008_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);
        // Sleeping devices get no refresh button, so no attribute read can be started for them
        // from this view.
        if (endPoint.params.SLEEPING_DEVICE) {
            refreshButton.setVisibility(View.GONE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
        }
        refreshProgressBar = view.findViewById(HalibraryResourceIds.Id.cluster_0008_progressbar_refresh);
    }

    /**
     * Passes cmd and the attribute ids through to readAttrs unchanged. Any exception becomes
     * false, which the refresh listener treats as not sent.
     */
    public boolean sendCommand(Short cmd, short[] payload) {
        try {
            return readAttrs(cmd, payload);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean handleCommand(short cmd, byte[] payload) {
        return false;
    }

    @Override
    public void onStatus(boolean action, int param1, int param2, boolean NO_DATA) {
    }

    @Override
    public void setState(ClusterState state) {
    }
}
