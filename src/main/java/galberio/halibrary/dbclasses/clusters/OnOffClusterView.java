/*
 * Shows one endpoint's On/Off cluster as a caption, a status text, on, off and toggle buttons, and
 * a refresh button. Pressing a button sends the matching ZCL command through sendSpecWithAttrs.
 * createView inflates the layout, and bindView must then run to find the widgets, show the cached
 * status and attach the listeners. Each successful send hides the three buttons behind a spinner
 * and queues a delayed mHandler message whose code equals the command id; the first of those to
 * fire brings all three buttons back. The refresh button reads attribute 0 through readAttrs and
 * uses message code 444 for its own ten-second wait.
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
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class OnOffClusterView extends Cluster {

    /**
     * Cluster id used in every DB record that the button listeners build.
     */
    final short ClusterId = 0x0006;

    myCluster_0006 cluster_0006;

    private TextView caption;
    private TextView statusText;
    private Button onButton;
    private Button offButton;
    private Button toggleButton;

    private ProgressBar prBar;
    /**
     * Survives rebinding, so bindView shows the spinner again if a command is still waiting. It is
     * set on a successful send and cleared by mHandler.
     */
    private boolean isPrBarActive = false;

    private ImageButton refreshButton;
    private ProgressBar refreshProgressBar;

    private View.OnClickListener onListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ArrayList<exec_DB_ATTR_SET_VALUE> attr_sets_list = null;

            // Command 1 with an empty payload. The same number is the message code queued below to
            // end the wait.
            ZCL_CLUST_SPEC zcl_clust_spec = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                    (byte) 1, new byte[]{});

            //---------------------------------------------------------------------------------
            // Создаем пакет по обновлению устройства в ДБ
            //---------------------------------------------------------------------------------
            if (endPoint.updAttrValueInDB()) {
                attr_sets_list = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                // Attribute 0 is stored as 1 to match the on command. The list stays null when the
                // endpoint does not update the DB.
                attr_sets_list.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint,
                        ClusterId, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{0x01})));
            }
            //---------------------------------------------------------------------------------
            if (sendSpecWithAttrs(zcl_clust_spec, attr_sets_list)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                toggleButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(1, 10000);//ждем 10 секунд
            }
        }
    };
    private View.OnClickListener offListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ArrayList<exec_DB_ATTR_SET_VALUE> attr_sets_list = null;

            // Command 0 with an empty payload. Message code 0 below ends its wait.
            ZCL_CLUST_SPEC zcl_clust_spec = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                    (byte) 0, new byte[]{});

            //---------------------------------------------------------------------------------
            // Создаем пакет по обновлению устройства в ДБ
            //---------------------------------------------------------------------------------
            if (endPoint.updAttrValueInDB()) {
                attr_sets_list = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                // Attribute 0 is stored as 0 to match the off command.
                attr_sets_list.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint,
                        ClusterId, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{0x00})));
            }
            //---------------------------------------------------------------------------------
            if (sendSpecWithAttrs(zcl_clust_spec, attr_sets_list)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                toggleButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(0, 10000);//ждем 10 секунд
            }
        }
    };
    private View.OnClickListener toggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ArrayList<exec_DB_ATTR_SET_VALUE> attr_sets_list = null;

            // Command 2 with an empty payload, paired with message code 2.
            ZCL_CLUST_SPEC zcl_clust_spec = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                    (byte) 2, new byte[]{});

            //---------------------------------------------------------------------------------
            // Создаем пакет по обновлению устройства в ДБ
            //---------------------------------------------------------------------------------
            if (endPoint.updAttrValueInDB()) {
                attr_sets_list = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                // The stored value is the inverse of the cached state: OnOff true stores 0 and
                // false stores 1. It comes from cluster_0006 as last cached, not from a fresh read
                // of the device.
                byte value = (byte) (cluster_0006.OnOff ? 0 : 1);
                attr_sets_list.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint,
                        ClusterId, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{value})));
            }
            //---------------------------------------------------------------------------------
            if (sendSpecWithAttrs(zcl_clust_spec, attr_sets_list)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                toggleButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(2, 10000);//ждем 10 секунд
            }
        }
    };

    private View.OnClickListener refreshListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            short[] AttributeID = {0};

            // If the read cannot be sent, no spinner shows.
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
     * returns. Codes 0, 1 and 2 end a command wait.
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
            // All three command codes are removed because each one restores the same buttons, and
            // another pending one would run this branch again later.
            mHandler.removeMessages(0);
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            offButton.setVisibility(View.VISIBLE);
            onButton.setVisibility(View.VISIBLE);
            toggleButton.setVisibility(View.VISIBLE);
            isPrBarActive = false;
            prBar.setVisibility(View.GONE);
        }
    };

    public OnOffClusterView(myMobileEndPoint ep) {
        super();
        endPoint = ep;
        ClusterID = 0x0006;//On/Off Cluster
        // This may be null, in which case bindView returns before touching any widget. The toggle
        // listener reads OnOff from it.
        cluster_0006 = ep.cluster_0006;
    }

    @Override
    public View createView(ViewGroup viewGroup, ClusterState state) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(HalibraryResourceIds.LayoutIds.cluster_0006, viewGroup, false);
        captureContext(view);
        return view;
    }

    @Override
    public void bindView(View view, HostActivity activity, ClusterState state) {
        host = activity;
        Context appContext = host.getApplicationContext();

        if (cluster_0006 == null) return;

        caption = view.findViewById(HalibraryResourceIds.Id.cluster_0006_caption);
        if (caption != null) {
            caption.setText(appContext.getResources().getString(HalibraryResourceIds.StringIds.cluster_0006));
        }
        statusText = view.findViewById(HalibraryResourceIds.Id.cluster_0006_status);
        if (statusText != null) {
            // In the shown code, statusText gets its text only here, from the cluster state cached
            // at bind time.
            statusText.setText(cluster_0006.getStatus(appContext));
        }
        onButton = view.findViewById(HalibraryResourceIds.Id.cluster_0006_img_button_on);
        if (onButton != null) {
            onButton.setOnClickListener(onListener);
        }
        offButton = view.findViewById(HalibraryResourceIds.Id.cluster_0006_img_button_off);
        if (offButton != null) {
            offButton.setOnClickListener(offListener);
        }
        toggleButton = view.findViewById(HalibraryResourceIds.Id.cluster_0006_img_button_toggle);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(toggleListener);
        }
        prBar = view.findViewById(HalibraryResourceIds.Id.cluster_0006_device_progressbar);
        // The three buttons follow the spinner state only when the layout has a spinner.
        if (prBar != null) {
            if (isPrBarActive) {
                prBar.setVisibility(View.VISIBLE);
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                toggleButton.setVisibility(View.GONE);
            } else {
                prBar.setVisibility(View.GONE);
                onButton.setVisibility(View.VISIBLE);
                offButton.setVisibility(View.VISIBLE);
                toggleButton.setVisibility(View.VISIBLE);
            }
        }
        refreshButton = view.findViewById(HalibraryResourceIds.Id.cluster_0006_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);
        // Sleeping devices get no refresh button, so no attribute read can be started for them
        // from this view.
        if (endPoint.params.SLEEPING_DEVICE) {
            refreshButton.setVisibility(View.GONE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
        }
        refreshProgressBar = view.findViewById(HalibraryResourceIds.Id.cluster_0006_progressbar_refresh);
    }

    /**
     * Passes cmd and the attribute ids through to readAttrs unchanged. Any exception becomes
     * false.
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
