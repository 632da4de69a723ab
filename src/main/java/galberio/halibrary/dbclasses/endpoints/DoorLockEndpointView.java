/*
 * Shows one door-lock endpoint as a list row and sends lock or unlock commands from its toggle
 * button. createView inflates the layout and hands it to bindViews; bindView then looks up the
 * widgets and fills them from cluster_0101. The click listener sends a command through sendCluster
 * and, when that succeeds, hides the toggle behind a progress bar and posts a 10-second message on
 * timeoutHandler that brings the toggle back. busy outlives the widgets, so bindView can restore
 * the waiting look on a rebound row; resetPendingMessages cancels the timer and clears busy, and
 * createView calls it first.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.myCluster_0101;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class DoorLockEndpointView extends EndpointItemView {
    /**
     * Set only by a successful send when a progress bar exists; bindView reads it to choose
     * between spinner and toggle, and the timeout or resetPendingMessages clears it.
     */
    private boolean busy = false;   // отправлено и еще не получено подтверждение
    private ProgressBar progressBar;
    private ToggleButton toggleButton;
    private TextView lockStatusView;
    private TextView doorStatusView;

    myCluster_0101 cluster_0101;

    public DoorLockEndpointView(myMobileEndPoint endPoint) {
        super();
        // The code this view passes to sendCluster and to the database update built in the click
        // listener.
        pendingStatus = (short) 257;
        this.endpoint = endPoint;
        // May be null; bindView then leaves every widget untouched.
        this.cluster_0101 = endPoint.cluster_0101;
    }

    @Override
    public View createView(ViewGroup parent) {

        // Cancels any timeout from an earlier binding and clears busy before the new widgets
        // exist, so an old timer cannot act on them.
        resetPendingMessages();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutIds.endpoint_0101, parent, false);
        bindViews(view, parent.getContext());

        return view;
    }

    @Override
    public void bindView(View parent, HostActivity activity) {
        this.host = activity;
        initPackageName(parent);
        Context context = host.getApplicationContext();

        // Without cluster data the row keeps its inflated layout as is, and no click listener is
        // attached.
        if (cluster_0101 == null) return;

        toggleButton = (ToggleButton) parent.findViewById(Id.cluster_0101_toggle_button);
        if (toggleButton != null) {
            toggleButton.setBackgroundResource(endpoint.getButton_0101(context));
            // Checked means unlocked: a locked cluster shows an unchecked button.
            toggleButton.setChecked(!endpoint.cluster_0101.isLocked());
            toggleButton.setOnClickListener(clickListener);
        }

        progressBar = (ProgressBar) parent.findViewById(Id.device_progressbar);
        if (progressBar != null) {
            if (busy) {
                progressBar.setVisibility(View.VISIBLE);
                toggleButton.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                toggleButton.setVisibility(View.VISIBLE);
            }
        }

        String status = cluster_0101.getLockStateDescription(context);
        lockStatusView = (TextView) parent.findViewById(Id.cluster_0101_status);
        if (lockStatusView != null) {
            lockStatusView.setText(status);
        }

        String doorStatus = cluster_0101.getDoorStateDescription(context);
        doorStatusView = (TextView) parent.findViewById(Id.cluster_0101_door_status);
        if (doorStatusView != null) {
            doorStatusView.setText(doorStatus);
        }

    }

    @Override
    public void onUpdate(boolean ok, int packetCount, int packetsLost, boolean base_first_to_scan) {
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View parent) {

            // A ToggleButton flips its own checked state before onClick runs, so isChecked here is
            // the state the user asks for: checked (unlock requested) gives 1, unchecked gives 0.
            // The next line flips the button back so it keeps showing the device's current state
            // until a reply arrives.
            int onoff = toggleButton.isChecked() ? 0x01 : 0x00;
            ((ToggleButton) parent).setChecked(!((ToggleButton) parent).isChecked()); // пока не получим подтверждение от device

            byte [] attrValues = new byte[0];
            ZCL_CLUST_SPEC attrSpec = new ZCL_CLUST_SPEC( FRM_DIR.ZCL_FRM_DIR_TO_SRVR,false, (byte)onoff, attrValues);

            ArrayList<exec_DB_ATTR_SET_VALUE> todo = null;
            if (endpoint.updAttrValueInDB()) {
                todo = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                // The DB value is the lock state the command asks for (attribute 0: 1 locked, 2 unlocked).
                todo.add(new exec_DB_ATTR_SET_VALUE(endpoint.Id, endpoint.NwkAddress, endpoint.EndPoint, pendingStatus, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{(byte) (onoff + 1)}))  );
            }
            // Only a send reported as successful enters the waiting state; on false the button
            // stays visible and keeps showing the old state.
            if (sendCluster(attrSpec,
                    pendingStatus,
                    todo
            )) {

                toggleButton.setVisibility(View.GONE);
                if (progressBar != null) {
                    busy = true;
                    progressBar.setVisibility(View.VISIBLE);
                }

                // The message code equals onoff, 0 or 1, which is why every cancel removes both
                // codes; it fires after 10000 ms on the main looper unless removed first.
                timeoutHandler.sendEmptyMessageDelayed(onoff, 10000);           // ожидание подтверждения
            }
        }

    };

    /*
* Сообщение о не исполнении */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        /* если попали сюда, значит сообщение не доставлено */
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread once 10 seconds pass with no cancel. It clears any other
            // queued timeout, then shows the toggle again and drops busy; the checked state is not
            // reset, so the button keeps the pre-click state set in onClick.
            timeoutHandler.removeMessages(0);                   // удалим предыдущие сообщения
            timeoutHandler.removeMessages(1);

            toggleButton.setVisibility(View.VISIBLE);
            busy = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /*
    * Сбрасываем ожидание получения подтверджения */
    public void resetPendingMessages() {
        // удалим ожидающие сообщения
        removeTimeoutMessages();
        busy = false;
    }

    private void removeTimeoutMessages() {
        timeoutHandler.removeMessages(0);                   // удалим предыдущие сообщения
        timeoutHandler.removeMessages(1);
    }

}
