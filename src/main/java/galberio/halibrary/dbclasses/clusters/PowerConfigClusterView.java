/*
 * Shows an endpoint's power configuration cluster 0x0001: a status value with optional colour and
 * date, the battery size, and the latest alive and alarm messages built from endPoint.mAlarm. Two
 * actions hide their control behind a progress bar: clearing the alarm through clearAlarm and
 * re-reading attribute 0x0021 through readAttrs. One main-thread handler ends both waits after 10
 * seconds and tells them apart by the message's what value. bindView hides each row whose text is
 * empty, and uses isClearing to restore a running clear wait on a recreated view; the refresh wait
 * has no such flag.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class PowerConfigClusterView  extends Cluster {
    myCluster_0001 cluster_0001;
    final short ClusterId=0x0001;
    private TextView caption,batterySizeView,statusView,statusDateView,aliveView,aliveDateView,alarmView,alarmDateView;
    private ImageButton clearButton;
    private ProgressBar clearProgressBar;
    private LinearLayout batteryLayout,statusLayout,alarmLayout2,aliveLayout,alarmLayout;
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The wait starts only when clearAlarm returns true; otherwise the alarm row stays as
            // it is.
            if(clearAlarm((short)1))
            {
                alarmView.setVisibility(View.GONE);
                alarmDateView.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if(clearProgressBar!=null)
                {
                    isClearing=true;
                    clearProgressBar.setVisibility(View.VISIBLE);
                }
                // Posted with what 0, so the handler takes its alarm branch after 10 seconds and
                // shows the alarm row and clear button again.
                timeoutHandler.sendEmptyMessageDelayed(0,10000);
            }
        }
    };
    /**
     * Set only when the clear progress bar exists and cleared by the timeout; bindView reads it to
     * restore the busy look.
     */
    private boolean isClearing=false;

    private ProgressBar refreshProgressBar;
    private ImageButton refreshButton;
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the single attribute 0x0021, passing null as the command.
            short[] attrs2read = new short[]{0x0021};
            // The busy state is shown only if the read was sent.
            if (!trySendCommand(null, attrs2read)) return;
            refreshButton.setVisibility(View.GONE);
            refreshProgressBar.setVisibility(View.VISIBLE);

            // Removing first restarts the 10-second window, so at most one refresh timeout is
            // pending.
            timeoutHandler.removeMessages(444);
            timeoutHandler.sendEmptyMessageDelayed(444,10000);
        }
    };

    // message 444 ends the refresh wait, any other ends the clear wait
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==444){
                timeoutHandler.removeMessages(msg.what);
                refreshButton.setVisibility(View.VISIBLE);
                refreshProgressBar.setVisibility(View.GONE);
            }
            else
            {
                // Clears every pending clear timeout, so one message ends the wait.
                timeoutHandler.removeMessages(0);
                alarmView.setVisibility(View.VISIBLE);
                alarmDateView.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                isClearing = false;
                if(clearProgressBar!=null) clearProgressBar.setVisibility(View.GONE);
            }
        }
    };

    public PowerConfigClusterView(myMobileEndPoint ep) {
        super();
        endPoint = ep;
        ClusterID=ClusterId;
        cluster_0001=ep.cluster_0001;
    }

    @Override
    public View createView(ViewGroup root, ClusterState state) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View View = inflater.inflate(HalibraryResourceIds.LayoutIds.cluster_0001, root, false);
        captureContext(View);
        return View;
    }

    @Override
    public void bindView(View v, HostActivity activity, ClusterState state) {
        host=activity;
        Context ctx = host.getApplicationContext();
        // endPoint is needed as well because the alarm data and device params are read from it.
        if(cluster_0001==null||endPoint==null)return;

        caption = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0001_caption);
        if(caption!=null) caption.setText(ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001));

        // This string is set as the text even when empty, but it also decides below whether the
        // status row is shown.
        String stValue=cluster_0001.getValueDescription(ctx);
        statusView = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0001_status);
        if(statusView!= null)
        {
            // With a null colour the layout's default text colour stays.
            Integer c = cluster_0001.getValueColor(ctx);
            if(c!=null) statusView.setTextColor(c);
            statusView.setText(stValue);

        }

        statusDateView = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0001_statusDate);
        if(statusDateView!= null)statusDateView.setText(cluster_0001.getValueDateDescription(ctx));

        statusLayout = (LinearLayout) v.findViewById(HalibraryResourceIds.Id.layout1);
        if(statusLayout!=null) {
            if(stValue!=null && !stValue.isEmpty())statusLayout.setVisibility(View.VISIBLE);
                else statusLayout.setVisibility(View.GONE);
        }

        String stBatterySize=cluster_0001.getBatterySizeDescription(ctx);
        batterySizeView = (TextView) v.findViewById(HalibraryResourceIds.Id.value_0);
        if(batterySizeView!=null) batterySizeView.setText(stBatterySize);

        batteryLayout = (LinearLayout) v.findViewById(HalibraryResourceIds.Id.layout);
        if(batteryLayout!=null){
            if(stBatterySize!=null&&!stBatterySize.isEmpty())
                batteryLayout.setVisibility(View.VISIBLE);
            else batteryLayout.setVisibility(View.GONE);
        }

        alarmLayout2 = (LinearLayout) v.findViewById(HalibraryResourceIds.Id.cluster_0001_2);
        if(alarmLayout2!=null){
            // This row is only hidden here, never made visible, so otherwise it keeps the layout's
            // visibility.
            if(endPoint.mAlarm==null || endPoint.mAlarm.alarm_0001==null)
                            alarmLayout2.setVisibility(View.GONE);
        }

        aliveLayout = (LinearLayout) v.findViewById(HalibraryResourceIds.Id.layout_alive);
        aliveView = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0001_text_view2);
        aliveDateView = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0001_text_date2);
        // trim is called directly on these results, so both getters must return non-null strings.
        String aliveMes = cluster_0001.getAlive(ctx,endPoint.mAlarm).trim();
        String aliveDate = cluster_0001.getAliveDateDescription(ctx,endPoint.mAlarm).trim();
        if( aliveView!=null && aliveDateView!=null && aliveLayout!=null) {
            // Both the message and its date must be non-blank after trimming; if either is blank
            // the whole alive row is hidden.
            if (!aliveMes.isEmpty() && !aliveDate.isEmpty()) {
                aliveView.setText(aliveMes);
                aliveDateView.setText(aliveDate);
                aliveLayout.setVisibility(View.VISIBLE);
            } else aliveLayout.setVisibility(View.GONE);
        }

        alarmLayout = (LinearLayout) v.findViewById(HalibraryResourceIds.Id.layout_alarm);
        alarmView = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0001_text_view1);
        alarmDateView = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0001_text_date1);

        String alMes = cluster_0001.getAlarm(ctx,endPoint.mAlarm).trim();
        String alDate = cluster_0001.getAlarmDateDescription(ctx,endPoint.mAlarm).trim();
        if(alarmView!=null && alarmDateView!=null && alarmLayout!=null){
            if (!alMes.isEmpty() && !alDate.isEmpty()) {
                alarmView.setText(alMes);
                alarmDateView.setText(alDate);
                alarmLayout.setVisibility(View.VISIBLE);
            } else alarmLayout.setVisibility(View.GONE);
        }

        clearButton = (ImageButton) v.findViewById(HalibraryResourceIds.Id.cluster_0001_img_button_clear);
        if(clearButton!=null){
            // Shown here, then the block below sets its final visibility when the clear progress
            // bar exists.
            clearButton.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(clearClickListener);
        }
        clearProgressBar = (ProgressBar) v.findViewById(HalibraryResourceIds.Id.cluster_0001_device_progressbar2);
        if(clearProgressBar!=null){
            // A clear started before this bind keeps the alarm texts and button hidden behind the
            // bar.
            if(isClearing){
                clearProgressBar.setVisibility(View.VISIBLE);
                alarmView.setVisibility(View.GONE);
                alarmDateView.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            }
            else {
                clearProgressBar.setVisibility(View.GONE);
                // Outside a clear wait, the alarm texts and button follow the same non-blank rule
                // as the alarm row.
                if(alMes!=null && !alMes.isEmpty() && alDate!=null && !alDate.isEmpty())
                {
                    alarmView.setVisibility(View.VISIBLE);
                    alarmDateView.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    alarmView.setVisibility(View.GONE);
                    alarmDateView.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        }

        refreshButton = (ImageButton) v.findViewById(HalibraryResourceIds.Id.cluster_0001_refresh_btn);
        refreshButton.setOnClickListener(refreshClickListener);
        // Sleeping devices get no refresh button.
        if(endPoint.params.SLEEPING_DEVICE)refreshButton.setVisibility(View.GONE);
        else refreshButton.setVisibility(View.VISIBLE);
        refreshProgressBar = (ProgressBar) v.findViewById(HalibraryResourceIds.Id.cluster_0001_progressbar_refresh);

        // With no current value the refresh button is hidden, overriding the choice above.
        if(cluster_0001.Value==null)  refreshButton.setVisibility(View.GONE);
    }

    /**
     * Any exception from readAttrs becomes false, so the refresh listener treats it as a failed
     * send and leaves the button visible.
     */
    public boolean trySendCommand(Short command, short[] attrs2read){
        try {
            return readAttrs(command,attrs2read);
        } catch (Exception e) {
            return false;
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
