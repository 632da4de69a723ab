/*
 * Shows one card for an endpoint's 0x0702 cluster: bindView fills the caption, status, total and
 * current readings, and the alive and alarm rows from cluster_0702 and the endpoint's alarm
 * record, hiding rows whose trimmed strings are empty. The on/off buttons set an endpoint flag,
 * the clear button clears the alarm, and the refresh button reads attributes. Each accepted
 * request swaps its button for a spinner that a main-looper handler removes after 10 seconds. The
 * two chart buttons pass control to inherited chart calls. bindView must run before any click,
 * because the listeners and handlers use the widgets it stores.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class MeteringClusterView extends Cluster {

    /**
     * Copied from the endpoint in the constructor; bindView binds nothing while it is null.
     */
    myCluster_0702 cluster_0702;
    private TextView caption;
    private TextView statusText;
    private TextView aliveText;
    private TextView aliveDateText;
    private LinearLayout alarmLayout;
    private LinearLayout alarmInfoLayout;
    private LinearLayout aliveLayout;
    private TextView alarmText;
    private TextView alarmDateText;
    private ImageButton clearButton;
    private ProgressBar clearProgressBar;
    private ImageButton refreshButton;
    private ProgressBar refreshProgressBar;
    private Button onButton;
    private Button offButton;
    private ImageButton chartButton;
    private TextView totalLabel;
    private TextView totalText;
    private LinearLayout totalLayout;
    private TextView currentLabel;
    private TextView currentText;
    private LinearLayout currentLayout;
    private ImageButton currentChartButton;

    private ProgressBar prBar;
    /**
     * Passed to clearAlarm; the constructor stores the same value in the inherited ClusterID.
     */
    final short ClusterId = (short) 0x0702;
    /**
     * Kept across rebinds so bindView can restore the on/off spinner; reset by mHandler.
     */
    private boolean isPrBarActive = false;
    /**
     * Kept across rebinds so bindView can restore the clear spinner; reset by clearHandler.
     */
    private boolean clearActive = false;

    /**
     * The cluster reference is taken once; if the endpoint's field is later reassigned, this view
     * keeps the old object.
     */
    public MeteringClusterView(myMobileEndPoint EndPoint) {
        super();
        endPoint = EndPoint;
        ClusterID = (short) 0x0702;
        this.cluster_0702 = endPoint.cluster_0702;
    }

    @Override
    public  View createView(ViewGroup parent, ClusterState context) {
        View res = LayoutInflater.from(parent.getContext()).inflate(HalibraryResourceIds.LayoutIds.cluster_0702, parent, false);
        captureContext(res);
        return res;
    }

    @Override
    public void bindView(View view, HostActivity pActivity, ClusterState Context) {
        host  = pActivity;
        Context appCtx = host.getApplicationContext();

        // With no cluster or endpoint, only host is set and every widget field stays null.
        if ((cluster_0702 == null) || (endPoint == null)){
            return;
        }

        caption = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_caption);
        if(caption != null){
            caption.setText(appCtx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0702));
        }
        statusText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_status);
        if(statusText != null){
            // The status text depends on the endpoint's IsElectrometerPrimary flag.
            statusText.setText(cluster_0702.getStatus(appCtx, endPoint.IsElectrometerPrimary));

        }
        totalLabel = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_total_lbl);
        totalText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_total);
        // The trimmed total is computed even when the label views are missing, because it also
        // decides whether the total layout is hidden. For example, a total of "  " trims to "" and
        // hides the layout.
        String totalStr = cluster_0702.getTotal().trim();
        if((totalLabel != null) && (totalText != null) ) {
            if (!totalStr.isEmpty()) {
                totalLabel.setText(appCtx.getResources().getString(HalibraryResourceIds.StringIds.mettering_total ));
                totalText.setText(totalStr);
            }
        }
        totalLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0702_layout_total);
        if (totalLayout != null){
            if (totalStr.isEmpty()){
                totalLayout.setVisibility(View.GONE);
            }
        }

        currentLabel = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_current_lbl);
        currentText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_current);
        // Works the same way as the total: an empty trimmed current value hides the current
        // layout.
        String currentStr = cluster_0702.getCurrent().trim();
        if((currentLabel != null) && (currentText != null) ) {
            if (!currentStr.isEmpty()) {
                currentLabel.setText(appCtx.getResources().getString(HalibraryResourceIds.StringIds.mettering_current ));
                currentText.setText(currentStr);
            }
        }
        currentLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0702_layout_current);
        if (currentLayout != null){
            if (currentStr.isEmpty()){
                currentLayout.setVisibility(View.GONE);
            }
        }

        onButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0702_img_button_on);
        if (onButton != null) {
            onButton.setOnClickListener(onListener);
        }
        offButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0702_img_button_off);
        if (offButton != null) {
            offButton.setOnClickListener(offListener);
        }

        prBar = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0702_device_progressbar);
        if (prBar != null) {
            // Restores a pending on/off request, so a rebind within the 10-second window still
            // shows the spinner.
            if ( isPrBarActive) {
                prBar.setVisibility(View.VISIBLE);
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
            }
            else
            {
                prBar.setVisibility(View.GONE);
                onButton.setVisibility(View.VISIBLE);
                offButton.setVisibility(View.VISIBLE);
            }
        }

        // Both chart buttons share ids with an endpoint details screen rather than carrying the
        // cluster prefix.
        chartButton  = (ImageButton) view.findViewById(HalibraryResourceIds.Id.ep_details_btn_view_chart);
        if (chartButton != null){
            chartButton.setOnClickListener(chartListener);
        }

        currentChartButton  = (ImageButton) view.findViewById(HalibraryResourceIds.Id.ep_details_btn_view_chart_current);
        if (currentChartButton != null){
            currentChartButton.setOnClickListener(currentChartListener);
        }

        alarmLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0702_2);
        if(alarmLayout != null) {
            // Hides the alarm section when there is no alarm record or the record has no
            // alarm_0702 entry.
            if ( endPoint.mAlarm == null || endPoint.mAlarm.alarm_0702 == null) {
                alarmLayout.setVisibility(View.GONE);
            }
        }

        aliveLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.layout_alive);
        aliveText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_text_view2);
        aliveDateText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_text_date2);
        String aliveStr = cluster_0702.getAlive(appCtx, endPoint.mAlarm).trim();
        String aliveDateStr = cluster_0702.getAliveDateDescription(appCtx, endPoint.mAlarm).trim();
        // The alive row is changed only when all three views exist; then it shows only if both
        // trimmed strings are non-empty.
        if((aliveText != null) && (aliveDateText != null) && (aliveLayout != null)) {
            if ((aliveStr.isEmpty()) || (aliveDateStr.isEmpty())) {
                aliveLayout.setVisibility(View.GONE);
            }
            else {
                aliveText.setText(aliveStr);
                aliveDateText.setText(aliveDateStr);
                aliveLayout.setVisibility(View.VISIBLE);
            }
        }

        alarmInfoLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.layout_alarm);
        alarmText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_text_view1);
        alarmDateText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0702_text_date1);
        String alarmStr = cluster_0702.getAlarm(appCtx, endPoint.mAlarm).trim();
        String alarmDateStr = cluster_0702.getAlarmDateDescription(appCtx, endPoint.mAlarm).trim();
        // Works like the alive row, but for the alarm text and date inside layout_alarm.
        if((alarmText != null) && (alarmDateText != null) && (alarmInfoLayout != null)) {
            if ((alarmStr.isEmpty()) || (alarmDateStr.isEmpty())) {
                alarmInfoLayout.setVisibility(View.GONE);
            }
            else {
                alarmText.setText(alarmStr);
                alarmDateText.setText(alarmDateStr);
                alarmInfoLayout.setVisibility(View.VISIBLE);
            }

        }

        clearButton = (ImageButton)view.findViewById(HalibraryResourceIds.Id.cluster_0702_img_button_clear);
        if (clearButton != null) {
            // Made visible first; the clear progress-bar block below sets the final visibility.
            clearButton.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(clearListener);
        }
        clearProgressBar = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0702_device_progressbar2);
        if (clearProgressBar != null) {
            // While a clear is pending, the spinner replaces the alarm texts and the clear button;
            // otherwise they show only when both alarm strings are non-empty.
            if ( clearActive) {
                clearProgressBar.setVisibility(View.VISIBLE);
                alarmText.setVisibility(View.GONE);
                alarmDateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            }
            else
            {
                clearProgressBar.setVisibility(View.GONE);
                if ( (!alarmStr.isEmpty()) && (!alarmDateStr.isEmpty()) ) {
                    alarmText.setVisibility(View.VISIBLE);
                    alarmDateText.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    alarmText.setVisibility(View.GONE);
                    alarmDateText.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        }

        // Looked up without a null check. It is hidden for sleeping devices, so only endpoints
        // flagged as awake offer a manual read.
        refreshButton  = (ImageButton) view.findViewById(HalibraryResourceIds.Id.cluster_0702_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);
        if (endPoint.params.SLEEPING_DEVICE){
           refreshButton.setVisibility(View.GONE);
        }
        else {
            refreshButton.setVisibility(View.VISIBLE);
        }
        // Its visibility is not set here; only refreshListener and mHandler change it.
        refreshProgressBar = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0702_progressbar_refresh);

    }

    /**
     * Any exception from readAttrs becomes false, which refreshListener treats as "not sent" and
     * so leaves the button in place.
     */
    public boolean sendCommand(Short ClusterId, short[] I_Attributes) {
        try {
            return readAttrs(ClusterId, I_Attributes);
        }
        catch (Exception e){
            return false;
        }
    }

    @Override
    public void setState(ClusterState context) {}

    /**
     * Status changes do not affect this view.
     */
    @Override
    public void onStatus(boolean isOnline, int beaconNetId, int beaconEpIdx, boolean changeNetId) {}

    @Override
    public boolean handleCommand(short commandId, byte[] payload) {
        return false;
    }

    /**
     * Sets the endpoint flag to true; on success the spinner replaces both buttons until message 1
     * arrives 10 seconds later.
     */
    private View.OnClickListener onListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (setEndpointFlag(true)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(1, 10000);
            }
        }
    };

    /**
     * Sets the endpoint flag to false and schedules message 0, which mHandler handles like message
     * 1.
     */
    private View.OnClickListener offListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (setEndpointFlag(false)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(0, 10000);
            }
        }
    };

    private View.OnClickListener chartListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showChart();
        }
    };

    private View.OnClickListener currentChartListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            Long temp, Pressure;
            // The locals temp and Pressure hold the cluster's multiplier and divisor. They are
            // passed with cluster 0x0702, attribute 0x0400, the current formatter and the unit to
            // setDbAttr.
            temp = cluster_0702.multiplier;
            Pressure = cluster_0702.divisor;
            setDbAttr((short)0x0702 ,(short)0x0400, temp, Pressure, cluster_0702.getCurrentFormatter(), cluster_0702.unitOfMeasure);

        }
    };


    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // On a successful clearAlarm the alarm row gives way to the spinner, and clearHandler
            // restores it after 10 seconds whatever the reply.
            if (clearAlarm(ClusterId)){
                alarmText.setVisibility(View.GONE);
                alarmDateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if (clearProgressBar != null) {
                    clearActive = true;
                    clearProgressBar.setVisibility(View.VISIBLE);
                }
                clearHandler.sendEmptyMessageDelayed(0, 10000);
            }
        }
    };
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // Reads attributes 0x0000 and 0x0400 with a null cluster id. The spinner shows only if
            // the read was sent.
            short[] I_Attributes = {0x0000 , 0x0400};
            if (!sendCommand(null , I_Attributes)) return;
            refreshButton.setVisibility(View.GONE);
            refreshProgressBar.setVisibility(View.VISIBLE);
            // Removing any queued 444 first keeps at most one refresh timeout pending, so the
            // button returns 10 seconds after the latest accepted read.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444, 10000);
        }
    };

    /**
     * Message 444 ends a refresh; every other value (0 or 1) ends an on/off request. Removing both
     * 0 and 1 means that when on and off are pressed 3 seconds apart, the buttons return 10
     * seconds after the first press.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) { // UI thread
        @Override
        public void handleMessage(Message message) {
            if (message.what == 444){
                mHandler.removeMessages(message.what);
                refreshButton.setVisibility(View.VISIBLE);
                refreshProgressBar.setVisibility(View.GONE);
            }
            else {
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);
                offButton.setVisibility(View.VISIBLE);
                onButton.setVisibility(View.VISIBLE);
                isPrBarActive = false;
                prBar.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Restores the alarm texts and clear button even if their strings were empty at bind time, and
     * drops any other pending clear timeout.
     */
    private final Handler clearHandler = new Handler(Looper.getMainLooper()) { // UI thread
        @Override
        public void handleMessage(Message message) {

            clearHandler.removeMessages(0);
            alarmText.setVisibility(View.VISIBLE);
            alarmDateText.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            clearActive  = false;
            clearProgressBar.setVisibility(View.GONE);
        }
    };
}
