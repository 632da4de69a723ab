/*
 * Shows an endpoint with a switch and a level slider as a list row, bound to cluster_0006 and
 * cluster_0008. createView clears both pending timeouts and both busy flags, inflates the layout
 * and passes it to bindViews; bindView then fills the toggle and slider and chooses, for each,
 * whether its control or its progress bar shows. The toggle and the slider each send through
 * sendCluster and, on success, hide their control behind a progress bar and post a 10-second
 * timeout on their own handler. A timeout restores the control and resets it from the matching
 * cluster; resetPendingMessages cancels both.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.clusters.myCluster_0008;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class OnOffLevelEndpointView extends EndpointItemView {
    /**
     * Busy flag for the toggle only; the slider has its own flag, so one pending command does not
     * hide the other control.
     */
    private boolean busy = false;   // ожидание статуса кластера 0006
    private ProgressBar progressBar;
    private ToggleButton toggleButton;

    /**
     * Set after a successful level send when levelProgressBar exists; bindView uses it to show the
     * spinner in place of levelLayout.
     */
    private boolean levelBusy = false; // ожидание статуса кластера 0008
    private LinearLayout levelLayout;
    private ProgressBar levelProgressBar;
    private SeekBar levelSeekBar;

    myCluster_0006 cluster_0006;
    myCluster_0008 cluster_0008;

    public OnOffLevelEndpointView(myMobileEndPoint endPoint) {
        super();
        // pendingStatus (6) tags on/off sends and lastStatus (8) tags level sends; the level send
        // also writes a database entry under each.
        pendingStatus = (short) 6;
        lastStatus = (short) 8;
        this.endpoint = endPoint;
        this.cluster_0006 = endPoint.cluster_0006;
        this.cluster_0008 = endPoint.cluster_0008;
    }

    @Override
    public View createView(ViewGroup parent) {

        // Drops both handlers' queued timeouts and clears both flags, so a freshly inflated row
        // starts idle.
        resetPendingMessages();
        busy = false;
        levelBusy = false;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutIds.endpoint_0006_0008, parent, false);
        bindViews(view, parent.getContext());

        return view;
    }

    @Override
    public void bindView(View parent, HostActivity activity) {
        this.host = activity;
        initPackageName(parent);
        Context context = host.getApplicationContext();

        // Both clusters are required; otherwise the row keeps its inflated layout with no
        // listeners.
        if ((cluster_0006 == null) || (cluster_0008 == null)) return;

        toggleButton = (ToggleButton) parent.findViewById(Id.cluster_0006_toggle_button);
        if (toggleButton != null) {
            toggleButton.setBackgroundResource(endpoint.getButton_0006(context));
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

        // LEVEL
        levelLayout = (LinearLayout) parent.findViewById(Id.cluster_0008_layout);

        levelSeekBar = (SeekBar) parent.findViewById(Id.cluster_0008_seekBar);
        if (levelSeekBar != null) {
            // When this changes the value, onProgressChanged receives fromUser false, so a later
            // stop of tracking sends nothing unless the user then moved the slider.
            levelSeekBar.setProgress(cluster_0008.getProgress());
            levelSeekBar.setOnSeekBarChangeListener(levelChangeListener);
        }

        levelProgressBar = (ProgressBar) parent.findViewById(Id.cluster_0008_progressBar);
        if (levelProgressBar != null) {
            // levelLayout is hidden rather than the slider alone, so the whole level section is
            // replaced by the spinner.
            if (levelBusy) {
                levelProgressBar.setVisibility(View.VISIBLE);
                levelLayout.setVisibility(View.GONE);
            } else {
                levelProgressBar.setVisibility(View.GONE);
                levelLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onUpdate(boolean ok, int packetCount, int packetsLost, boolean base_first_to_scan) {
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View parent) {

            // ToggleButton has already flipped when onClick runs, so isChecked is the requested
            // state (1 on, 0 off); the next line flips it back until the device confirms.
            int onoff = toggleButton.isChecked() ? 0x01 : 0x00;
            ((ToggleButton) parent).setChecked(!((ToggleButton) parent).isChecked()); // пока не получим подтверждение от device

            byte [] attrValues = new byte[0];
            ZCL_CLUST_SPEC attrSpec = new ZCL_CLUST_SPEC( FRM_DIR.ZCL_FRM_DIR_TO_SRVR,false, (byte)onoff, attrValues);

            ArrayList<exec_DB_ATTR_SET_VALUE> todo = null;
            // Database work is added only when the endpoint requires it; the value written is the
            // requested byte, e.g. 1 for on.
            if (endpoint.updAttrValueInDB()) {
                todo = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                todo.add(new exec_DB_ATTR_SET_VALUE(endpoint.Id, endpoint.NwkAddress, endpoint.EndPoint, pendingStatus, (short) 0, null, ConversionUtils.reverseBytes(new byte[]{(byte) onoff}))  );
            }
            if (sendCluster(attrSpec,
                    pendingStatus,
                    todo
            )) {

                toggleButton.setVisibility(View.GONE);
                if (progressBar != null) {
                    busy = true;
                    progressBar.setVisibility(View.VISIBLE);
                }

                // The message code is onoff (0 or 1), so removeTimeoutMessages cancels both codes;
                // it fires after 10000 ms on the main looper.
                timeoutHandler.sendEmptyMessageDelayed(onoff, 10000);           // ожидание подтверждения
            }
        }

    };

    /*
* Событие изменения уровня */
    private SeekBar.OnSeekBarChangeListener levelChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Latest progress and its origin, kept between callbacks because the send waits for the
        // end of the drag.
        int level = 0;
        boolean fromUser = false;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Не обрабатываем, пока не закноично трэкинг
            this.fromUser = fromUser;
            this.level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Only a drag whose last change came from the user sends; a programmatic progress
            // change sets fromUser to false.
            if (fromUser == false) return;

            // Payload of three bytes: the level first, then two zero bytes. Example: progress 128
            // gives {(byte)0x80, 0, 0}; the byte cast keeps the low 8 bits of progress.
            byte [] byteValues = new byte[3];
            byteValues[0] = (byte)level;
            byteValues[1] = 0;
            byteValues[2] = 0;

            // Sent with code 4 and the payload; the same number 4 is the what code of the level
            // timeout message below.
            ZCL_CLUST_SPEC attrSpec = new ZCL_CLUST_SPEC( FRM_DIR.ZCL_FRM_DIR_TO_SRVR,false, (byte)4, byteValues);

            ArrayList<exec_DB_ATTR_SET_VALUE> todo = null;
            // With database updates on, two entries are written: the level byte under lastStatus
            // and 1 under pendingStatus, so the stored on/off value becomes 1 along with the new
            // level.
            if (endpoint.updAttrValueInDB()) {
                todo = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                todo.add(new exec_DB_ATTR_SET_VALUE(endpoint.Id, endpoint.NwkAddress, endpoint.EndPoint, lastStatus, (short) 0, null,  ConversionUtils.reverseBytes(new byte[]{(byte) byteValues[0]})  ) );
                todo.add(new exec_DB_ATTR_SET_VALUE(endpoint.Id, endpoint.NwkAddress, endpoint.EndPoint, pendingStatus, (short) 0, null,  ConversionUtils.reverseBytes(new byte[]{(byte) 1})  ) );
            }
            // The level send is tagged with lastStatus, not pendingStatus, so it is tracked apart
            // from toggle commands.
            if (sendCluster(attrSpec,
                    lastStatus,
                    todo
                    )) {

                levelLayout.setVisibility(View.GONE);
                if (levelProgressBar != null) {
                    levelBusy = true;
                    levelProgressBar.setVisibility(View.VISIBLE);
                }

                // Level timeouts use the single code 4, so one removeMessages(4) cancels them.
                levelTimeoutHandler.sendEmptyMessageDelayed(4, 10000);           // ожидание подтверждения
            }

        }
    };

    /*
* Сообщение о не исполнении */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        /* если попали сюда, значит сообщение не доставлено */
        @Override
        public void handleMessage(Message msg) {
            // Toggle timeout: besides restoring visibility, it resets the checked state from
            // cluster_0006.OnOff, so the button ends on whatever the cluster holds after 10
            // seconds.
            timeoutHandler.removeMessages(0);                   // удалим предыдущие сообщения
            timeoutHandler.removeMessages(1);

            toggleButton.setVisibility(View.VISIBLE);
            busy = false;
            progressBar.setVisibility(View.GONE);

            toggleButton.setChecked(endpoint.cluster_0006.OnOff);
        }
    };

    /*
* Сообщение о не исполнении */
    private final Handler levelTimeoutHandler = new Handler(Looper.getMainLooper()) {
        /* если попали сюда, значит сообщение не доставлено */
        @Override
        public void handleMessage(Message msg) {
            // Level timeout: restores the slider section and moves the slider back to the level
            // cluster_0008 reports; this setProgress is not from the user, so it sends nothing.
            levelTimeoutHandler.removeMessages(4);                   // удалим предыдущие сообщения

            levelLayout.setVisibility(View.VISIBLE);
            levelBusy = false;
            levelProgressBar.setVisibility(View.GONE);

            int progress = cluster_0008.getProgress();
            levelSeekBar.setProgress(progress);
        }
    };

    /*
    * Сбрасываем ожидание получения подтверджения */
    public void resetPendingMessages() {
        // удалим ожидающие сообщения обоих кластеров
        removeTimeoutMessages();
        // Both handlers are cleared because the toggle and the slider can each have a timeout
        // queued.
        removeLevelTimeoutMessages();
    }

    private void removeTimeoutMessages() {
        timeoutHandler.removeMessages(0);                   // удалим предыдущие сообщения
        timeoutHandler.removeMessages(1);
    }

    private void removeLevelTimeoutMessages() {
        levelTimeoutHandler.removeMessages(4);                   // удалим предыдущие сообщения
    }

}
