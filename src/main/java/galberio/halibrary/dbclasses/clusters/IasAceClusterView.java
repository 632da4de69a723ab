/*
 * Builds and refreshes one card for an endpoint's 0x0501 cluster. createView inflates a layout,
 * and bindView fills the caption, status, alive and alarm rows from cluster_0501 and the
 * endpoint's alarm record. The on/off and clear buttons send requests through inherited calls, and
 * each accepted request swaps its buttons for a progress bar. Two main-looper handlers undo that
 * swap after 10 seconds, and the flags isPrBarActive and clearActive carry the pending state into
 * any later bindView. bindView must run before any click or onStatus call, because the listeners
 * and handlers use the widgets it looks up.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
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
import galberio.halibrary.dialogs.ActivationDialog;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class IasAceClusterView  extends Cluster{

    /**
     * Copied from the endpoint in the constructor; bindView binds nothing while it is null.
     */
    myCluster_0501 cluster_0501;
    private LinearLayout primaryLayout;
    private LinearLayout alarmLayout;
    private TextView caption;
    private TextView statusText;
    private TextView aliveText;
    private TextView aliveDateText;
    private TextView alarmText;
    private TextView alarmDateText;
    private ImageButton clearButton;
    private ProgressBar clearProgressBar;
    private Button onButton;
    private Button offButton;
    private ProgressBar prBar;
    /**
     * Passed to clearAlarm; the constructor also stores the same value in the inherited ClusterID.
     */
    final short ClusterId = (short) 0x0501;
    /**
     * Set in bindView from the host; until then showActivationDialog builds the dialog but never
     * shows it.
     */
    FragmentManager fragmentManager = null;
    /**
     * Kept across rebinds: while it is true, bindView shows the spinner instead of the on/off
     * buttons. mHandler resets it.
     */
    private boolean isPrBarActive = false;
    /**
     * Does for the clear spinner what isPrBarActive does for the on/off spinner, and is reset by
     * clearHandler.
     */
    private boolean clearActive = false;
    /**
     * Filled from string resources at the very end of bindView, so it stays empty if bindView
     * returned early.
     */
    private String dialogTitle = "";
    private String dialogMessage = "";

    /**
     * The cluster reference is taken once, so if the endpoint's cluster_0501 field is later
     * reassigned, this view keeps the old object.
     */
    public IasAceClusterView(myMobileEndPoint EndPoint) {
        super();
        endPoint = EndPoint;
        ClusterID = (short) 0x0501;
        this.cluster_0501 = endPoint.cluster_0501;
    }

    @Override
    public  View createView(ViewGroup parent, ClusterState context) {
        // Uses the cluster_0500 layout, and every widget id looked up in bindView carries that
        // prefix. The view is not attached here; the parent is used only for inflation context and
        // layout params.
        View res = LayoutInflater.from(parent.getContext()).inflate(HalibraryResourceIds.LayoutIds.cluster_0500, parent, false);
        captureContext(res);
        return res;
    }

    @Override
    public void bindView(View view, HostActivity pActivity, ClusterState Context) {
        host  = pActivity;
        Context appCtx = host.getApplicationContext();
        // With no cluster or endpoint, only host is set; fragmentManager, the widgets and the
        // dialog strings stay unset.
        if ((cluster_0501 == null) || (endPoint == null)){
            return;
        }
        fragmentManager = host.getSupportFragmentManager();
        caption = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0500_caption);
        if(caption != null){
            caption.setText(appCtx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0501));
        }

        primaryLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0500_1);
        if (primaryLayout != null){
            // The primary row is hidden whenever the endpoint also carries cluster_0500.
            if (endPoint.cluster_0500 != null){
                primaryLayout.setVisibility(View.GONE);
            }
        }

        statusText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0500_status);
        if(statusText != null){
            // The status text depends on the endpoint's IsIASZoneActive flag.
            statusText.setText(cluster_0501.getStatus(appCtx, endPoint.IsIASZoneActive));
        }


        onButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0500_img_button_on);
        if (onButton != null) {
            onButton.setOnClickListener(onListener);
        }
        offButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0500_img_button_off);
        if (offButton != null) {
            offButton.setOnClickListener(offListener);
        }

        prBar = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0500_device_progressbar);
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


        alarmLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0500_2);
        if (alarmLayout != null) {
            // Hides the alarm section when there is no alarm record or the record has no
            // alarm_0501 entry.
            if (endPoint.mAlarm == null || endPoint.mAlarm.alarm_0501 == null) {
                alarmLayout.setVisibility(View.GONE);
            }
        }

        aliveText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0500_text_view2);
        aliveDateText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0500_text_date2);
        String aliveStr = cluster_0501.getAlive(appCtx, endPoint.mAlarm).trim();
        String aliveDateStr = cluster_0501.getAliveDateDescription(appCtx, endPoint.mAlarm).trim();
        // Both strings are trimmed first, and the row shows only when both are non-empty. For
        // example, alive text "Online" with date "  " trims to an empty date, so the whole alive
        // layout is hidden.
        if((aliveText != null) && (aliveDateText != null) && (!aliveStr.isEmpty()) && (!aliveDateStr.isEmpty())) {
            aliveText.setText(aliveStr);
            aliveDateText.setText(aliveDateStr);
        }
        else
        {
            LinearLayout aliveLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.alive_layout);
            if (aliveLayout != null){
                aliveLayout.setVisibility(View.GONE);
            }
        }



        alarmText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0500_text_view1);
        alarmDateText = (TextView)view.findViewById(HalibraryResourceIds.Id.cluster_0500_text_date1);
        String alarmStr = cluster_0501.getAlarm(appCtx, endPoint.mAlarm).trim();
        String alarmDateStr = cluster_0501.getAlarmDateDescription(appCtx, endPoint.mAlarm).trim();
        // Text is set only when both alarm strings are non-empty; the clear progress-bar block
        // below decides visibility.
        if((alarmText != null) && (alarmDateText != null) ) {
            if ((!alarmStr.isEmpty()) && (!alarmDateStr.isEmpty())) {
                alarmText.setText(alarmStr);
                Integer color = cluster_0501.getAlarmColor(appCtx, endPoint.IsIASZoneActive, endPoint.mAlarm);
                // A null colour keeps the text colour from the layout.
                if (color != null){
                    alarmText.setTextColor(color);
                }

                alarmDateText.setText(alarmDateStr);
            }
        }

        clearButton = (ImageButton)view.findViewById(HalibraryResourceIds.Id.cluster_0500_img_button_clear);
        if (clearButton != null) {
            clearButton.setOnClickListener(clearListener);
            // This visibility stands only when the clear progress bar is absent; otherwise the
            // block below overrides it.
            Drawable dr = cluster_0501.getClearIcon(appCtx, endPoint.IsIASZoneActive, endPoint.mAlarm);
            if (dr == null){
                clearButton.setVisibility(View.GONE);
            }
            else{
                clearButton.setImageDrawable(dr);
                clearButton.setVisibility(View.VISIBLE);
            }
        }
        clearProgressBar = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0500_device_progressbar2);
        if (clearProgressBar != null) {
            // While a clear is pending, the spinner replaces the alarm texts and the clear button.
            if ( clearActive) {
                clearProgressBar.setVisibility(View.VISIBLE);
                alarmText.setVisibility(View.GONE);
                alarmDateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            }
            else
            {
                clearProgressBar.setVisibility(View.GONE);
                // With no clear pending, the alarm row and clear button show only when both
                // trimmed strings are non-empty.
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

        dialogTitle = appCtx.getString(HalibraryResourceIds.StringIds.dialog_activate_title);
        dialogMessage = appCtx.getResources().getString(HalibraryResourceIds.StringIds.dialog_activate_msg_single);
    }


    @Override
    public void setState(ClusterState context) {}

    @Override
    public void onStatus(boolean isOnline, int beaconNetId, int beaconEpIdx, boolean changeNetId) {
        // Only isOnline is read: when the endpoint reports offline, the view requests zone
        // activation, as the on button does, and shows the spinner for 10 seconds.
        if (!isOnline)
        {
            if (setActiveIASZone(true)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }

                // Message 1 here and message 0 from offListener are handled alike by mHandler.
                mHandler.sendEmptyMessageDelayed(1, 10000);
            }
        }

    }

    @Override
    public boolean handleCommand(short commandId, byte[] payload) {
        // No incoming command is handled by this view.
        return false;
    }



    /**
     * If the endpoint's alarm record holds an alarm_0501 entry, the activation dialog takes over
     * and nothing is sent from here. Otherwise activation is requested directly and the spinner
     * shows on success.
     */
    private View.OnClickListener onListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            boolean withNotification = false;
            if (endPoint.mAlarm != null ) {
                if (endPoint.mAlarm.alarm_0501 != null) {
                    withNotification = true;
                    showActivationDialog();
                }
            }
            if (!withNotification){
                if (setActiveIASZone(true)) {
                    onButton.setVisibility(View.GONE);
                    offButton.setVisibility(View.GONE);
                     if (prBar != null) {
                         isPrBarActive = true;
                         prBar.setVisibility(View.VISIBLE);
                     }
                     mHandler.sendEmptyMessageDelayed(1, 10000);
                }
            }

        }
    };

    /**
     * The dialog receives this view in cluster and fixed arguments: isActiveIASZone true,
     * myIASZoneId -1, isIASZone false. It cannot be cancelled, and it is silently skipped when
     * fragmentManager is null.
     */
    public void showActivationDialog(){
        ActivationDialog dialog = new ActivationDialog();
        dialog.cluster = this;
        // The title and message come from bindView and are empty strings if bindView returned
        // before loading them.
        Bundle bundle = new Bundle();
        bundle.putString("title", dialogTitle);
        bundle.putString("message", dialogMessage );
        bundle.putInt("myEndPointId", endPoint.Id);
        bundle.putBoolean("isActiveIASZone", true);
        bundle.putInt("myIASZoneId", -1 );
        bundle.putBoolean("isIASZone", false );

        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "dialog");
        }

    }


    /**
     * Requests deactivation; on success the buttons give way to the spinner, and message 0 brings
     * them back after 10 seconds.
     */
    private View.OnClickListener offListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (setActiveIASZone(false)) {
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

    /**
     * On a successful clearAlarm the alarm row gives way to the spinner, and clearHandler restores
     * it after 10 seconds whatever the device replies.
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (clearAlarm(ClusterId)){
                alarmText.setVisibility(View.GONE);
                alarmDateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if (clearProgressBar != null){
                    clearActive = true;
                    clearProgressBar.setVisibility(View.VISIBLE);
                }
                clearHandler.sendEmptyMessageDelayed(0, 10000);
            }


        }
    };


    /**
     * Any message restores the on/off buttons. Removing both message 0 and message 1 cancels the
     * other pending timeout. For example, pressing on and then off within 10 seconds queues 1 and
     * 0; whichever arrives first clears both, so the buttons return 10 seconds after the first
     * press.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) { // UI thread
        @Override
        public void handleMessage(Message message) {

            mHandler.removeMessages(0);
            mHandler.removeMessages(1);
            offButton.setVisibility(View.VISIBLE);
            onButton.setVisibility(View.VISIBLE);
            isPrBarActive = false;
            prBar.setVisibility(View.GONE);
        }
    };
    /**
     * The alarm texts and clear button are shown again even if the alarm strings were empty at
     * bind time; removing message 0 drops any later pending timeout from a second clear.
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
