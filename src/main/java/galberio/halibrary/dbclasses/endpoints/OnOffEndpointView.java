/*
 * Shows a simple on/off endpoint as a list row with one toggle bound to cluster_0006. createView
 * drops earlier timeouts, inflates the layout and passes it to bindViews; bindView then fills the
 * toggle and chooses between toggle and progress bar from busy. A click sends the requested state
 * with sendCluster and, if that succeeds, shows the progress bar and posts a 10-second timeout on
 * timeoutHandler. When the timeout fires the toggle is shown again; resetPendingMessages cancels
 * it.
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
import android.widget.ToggleButton;

import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class OnOffEndpointView extends EndpointItemView {
    /**
     * Set only on a successful send with a progress bar present; kept across bindings so bindView
     * shows the spinner for a row still waiting.
     */
    private boolean busy = false;   // отправлено и еще не получено подтверждение
    private ProgressBar progressBar;
    private ToggleButton toggleButton;

    myCluster_0006 cluster_0006;

    public OnOffEndpointView(myMobileEndPoint endPoint) {
        super();
        // The code passed with each command to sendCluster and used for the database update.
        pendingStatus = (short) 6;
        this.endpoint = endPoint;
        this.cluster_0006 = endPoint.cluster_0006;
    }

    @Override
    public View createView(ViewGroup parent) {

        // Drops timeouts left from a previous binding so they cannot fire against the newly
        // inflated widgets. busy is cleared with them, since no timeout remains to clear it.
        resetPendingMessages();
        busy = false;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutIds.endpoint_0006, parent, false);
        bindViews(view, parent.getContext());

        return view;
    }

    @Override
    public void bindView(View parent, HostActivity activity) {
        this.host = activity;
        initPackageName(parent);
        Context context = host.getApplicationContext();

        // Without cluster data the inflated layout is left as is and no click listener is
        // attached.
        if (cluster_0006 == null) return;

        toggleButton = (ToggleButton) parent.findViewById(Id.cluster_0006_toggle_button);
        if (toggleButton != null) {
            toggleButton.setBackgroundResource(endpoint.getButton_0006(context));
            // Shows the cluster's stored OnOff value, not the last click.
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
    }

    @Override
    public void onUpdate(boolean ok, int packetCount, int packetsLost, boolean base_first_to_scan) {
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View parent) {

            // By the time onClick runs the ToggleButton has already flipped, so isChecked is the
            // requested state (1 on, 0 off); the next line flips it back so the button keeps
            // showing the device state until confirmation.
            int onoff = toggleButton.isChecked() ? 0x01 : 0x00;
            ((ToggleButton) parent).setChecked(!((ToggleButton) parent).isChecked()); // пока не получим подтверждение от device

            byte [] attrValues = new byte[0];
            ZCL_CLUST_SPEC attrSpec = new ZCL_CLUST_SPEC( FRM_DIR.ZCL_FRM_DIR_TO_SRVR,false, (byte)onoff, attrValues);

            ArrayList<exec_DB_ATTR_SET_VALUE> todo = null;
            if (endpoint.updAttrValueInDB()) {
                todo = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                todo.add(new exec_DB_ATTR_SET_VALUE(endpoint.Id, endpoint.NwkAddress, endpoint.EndPoint, pendingStatus, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{(byte) onoff}))  );
            }
            // The busy look and the timeout start only when sendCluster reports success.
            if (sendCluster(attrSpec,
                    pendingStatus,
                    todo
            )) {

                toggleButton.setVisibility(View.GONE);
                if (progressBar != null) {
                    busy = true;
                    progressBar.setVisibility(View.VISIBLE);
                }

                // The message code is onoff (0 or 1), which is why removeTimeoutMessages cancels
                // both codes; the message fires after 10000 ms on the main looper.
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
            // Runs only when 10 seconds pass without a cancel: removes any other queued timeout,
            // shows the toggle and clears busy; the button keeps the pre-click state set in
            // onClick.
            timeoutHandler.removeMessages(0);                   // удалим предыдущие сообщения
            timeoutHandler.removeMessages(1);

            toggleButton.setVisibility(View.VISIBLE);
            busy = false;
            progressBar.setVisibility(View.GONE);
        }
    };

    /*
    * Сбрасываем ожидание получения подтверджения */
    public void resetPendingMessages() {
        // удалим ожидающие сообщения
        removeTimeoutMessages();
    }

    /**
     * Removes both codes because the one queued depends on which state was requested.
     */
    private void removeTimeoutMessages() {
        timeoutHandler.removeMessages(0);                   // удалим предыдущие сообщения
        timeoutHandler.removeMessages(1);
    }
}
