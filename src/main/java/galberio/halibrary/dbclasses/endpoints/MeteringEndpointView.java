/*
 * Shows an endpoint that has both a switch and a meter reading as a list row: a toggle sends
 * on/off commands for cluster_0006, and two text views show a reading from cluster_0702.
 * createView inflates the layout and passes it to bindViews; bindView then looks up the widgets
 * and fills them. A click sends a command via sendCluster and, when that succeeds, swaps the
 * toggle for a progress bar and posts a 10-second timeout on timeoutHandler that restores the
 * toggle. busy is kept across bindings so a rebound row shows the same waiting state;
 * resetPendingMessages cancels the timer and clears it.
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
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.clusters.myCluster_0702;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class MeteringEndpointView extends EndpointItemView {
    /**
     * True from a successful send (when a progress bar exists) until the timeout or
     * resetPendingMessages; bindView uses it to pick spinner or toggle.
     */
    private boolean busy = false;   // ожидание статуса кластера 0006
    private ProgressBar progressBar;
    private ToggleButton toggleButton;
    private TextView meteringLabel;
    private TextView meteringValue;

    myCluster_0006 cluster_0006;
    myCluster_0702 cluster_0702;

    public MeteringEndpointView(myMobileEndPoint endPoint) {
        super();
        // pendingStatus is the code the click listener passes to sendCluster and to its database
        // update.
        pendingStatus = (short) 6;
        lastStatus = (short) 1794;
        this.endpoint = endPoint;
        this.cluster_0006 = endPoint.cluster_0006; // тумблер включения
        this.cluster_0702 = endPoint.cluster_0702; // текущие показания
    }

    @Override
    public View createView(ViewGroup parent) {

        // Clears timeouts and busy left from an earlier binding, so a fresh row starts idle and no
        // old timer touches the new widgets.
        resetPendingMessages();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutIds.endpoint_0006_0702, parent, false);
        bindViews(view, parent.getContext());

        return view;
    }

    @Override
    public void bindView(View parent, HostActivity activity) {
        this.host = activity;
        initPackageName(parent);
        Context context = host.getApplicationContext();

        // Both clusters are needed; if either is missing the row keeps its inflated layout with no
        // listener and no reading.
        if ((cluster_0006 == null) || (cluster_0702 == null)) return;

        toggleButton = (ToggleButton) parent.findViewById(Id.cluster_0006_toggle_button);
        if (toggleButton != null) {
            toggleButton.setBackgroundResource(endpoint.getButton_0006(context));
            // Checked mirrors the cluster's current OnOff value, not the last click.
            toggleButton.setChecked(endpoint.cluster_0006.OnOff);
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

        // показания
        String currenLabel = context.getResources().getString(StringIds.mettering_current );
        // The current reading is preferred; when it is null or empty, both the label and the value
        // switch to the total. Example: getCurrent() returns "", so the row shows the total label
        // with getTotal().
        String currentValue = cluster_0702.getCurrent();
        if ((currentValue == null) || (currentValue.isEmpty())) {
            currenLabel = context.getResources().getString(StringIds.mettering_total);
            currentValue = cluster_0702.getTotal();
        }
        // Trims surrounding whitespace from whichever reading was chosen before it is shown.
        currentValue = currentValue.trim();

        meteringLabel = (TextView) parent.findViewById(Id.cluster_0702_lbl);
        if (meteringLabel != null) {
            meteringLabel.setText(currenLabel);
        }
        meteringValue = (TextView) parent.findViewById(Id.cluster_0702_value);
        if (meteringValue != null) {
            meteringValue.setText(currentValue);
        }

    }

    @Override
    public void onUpdate(boolean ok, int packetCount, int packetsLost, boolean base_first_to_scan) {
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View parent) {

            // ToggleButton has already flipped itself when onClick runs, so isChecked is the
            // requested state: checked gives onoff 1, unchecked gives 0. The following line flips
            // it back so the button keeps showing the device state until confirmation.
            int onoff = toggleButton.isChecked() ? 0x01 : 0x00;
            ((ToggleButton) parent).setChecked(!((ToggleButton) parent).isChecked()); // пока не получим подтверждение от device

            byte [] attrValues = new byte[0];
            ZCL_CLUST_SPEC attrSpec = new ZCL_CLUST_SPEC( FRM_DIR.ZCL_FRM_DIR_TO_SRVR,false, (byte)onoff, attrValues);

            ArrayList<exec_DB_ATTR_SET_VALUE> todo = null;
            if (endpoint.updAttrValueInDB()) {
                todo = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                todo.add(new exec_DB_ATTR_SET_VALUE(endpoint.Id, endpoint.NwkAddress, endpoint.EndPoint, pendingStatus, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{(byte) onoff}))  );
            }
            // The waiting UI and the timeout start only when sendCluster reports success.
            if (sendCluster(attrSpec,
                    pendingStatus,
                    todo
            )) {

                toggleButton.setVisibility(View.GONE);
                if (progressBar != null) {
                    busy = true;
                    progressBar.setVisibility(View.VISIBLE);
                }

                // The message code is onoff itself, 0 or 1, so cancelling removes both codes;
                // after 10000 ms on the main looper it restores the toggle.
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
            // Reached only if no cancel came within 10 seconds. Removes any other queued timeout,
            // shows the toggle and clears busy; the checked state stays at the pre-click value set
            // in onClick.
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

    /**
     * Removes both codes because the one queued depends on which state was requested.
     */
    private void removeTimeoutMessages() {
        timeoutHandler.removeMessages(0);                   // удалим предыдущие сообщения
        timeoutHandler.removeMessages(1);
    }

}
