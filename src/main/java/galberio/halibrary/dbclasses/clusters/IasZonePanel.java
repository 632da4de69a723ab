/*
 * Builds and binds an Android panel for the IAS zone cluster 0x0500 of one endpoint. The panel
 * shows the zone status, turns the zone on or off, shows the last alive and alarm records, and
 * clears the alarm. bindView must run after createView and before any tap, since it stores the
 * widgets, the fragment manager and the dialog strings that the listeners use. Each on, off or
 * clear request that is sent hides its controls behind a progress bar and starts a 10 second
 * main-thread timer that brings them back. The isPrBarActive and clearing flags carry that busy
 * state into a later bindView. Turning the zone on while an alarm is recorded opens an
 * ActivationDialog instead of sending the request.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.content.res.Resources;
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
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dialogs.ActivationDialog;

public class IasZonePanel extends Cluster {

    final short ClusterId = 0x0500;
	
    /**
     * Read from the endpoint once in the constructor; bindView returns early when this or endPoint
     * is null.
     */
    myCluster_0500 cluster_0500;
    private TextView caption;
    private TextView statusText;
    private Button onButton;
    private Button offButton;
    private LinearLayout alarmLayout;
    private TextView aliveText, aliveDateText;
    private TextView alarmText, alarmDateText;
    private ImageButton clearButton;
    private ProgressBar clearProgress;
    private ProgressBar prBar;

    /**
     * Set in bindView. Until then showAlarmDialog builds the dialog but does not show it.
     */
    FragmentManager fragmentManager = null;

    /**
     * Outlives a rebind. While true, bindView shows the progress bar in place of the on and off
     * buttons.
     */
    private boolean isPrBarActive = false;
    /**
     * Busy flag for the clear request. While true, bindView hides the alarm row and clear button
     * and shows clearProgress.
     */
    private boolean clearing = false;

    /**
     * Filled from string resources at the end of bindView for showAlarmDialog; a dialog opened
     * before that gets empty strings.
     */
    private String dialogTitle = "";
    private String dialogMessage = "";

	public IasZonePanel(myMobileEndPoint endPoint) {
		super();
		
		this.endPoint = endPoint;

        ClusterID = 0x0500;

		cluster_0500 = endPoint.cluster_0500;
	}
	
	@Override
	public View createView(ViewGroup container, ClusterState context) {
		View v;

        v = LayoutInflater.from(container.getContext()).inflate(HalibraryResourceIds.LayoutIds.cluster_0500, container, false);

        captureContext(v);

        return v;
	}

	
	@Override
	public void bindView(View v, HostActivity activity, ClusterState context) {
		Resources resources;		
		
		this.host = activity;
		Context activityContext = this.host.getApplicationContext();

		if (cluster_0500 == null || endPoint == null) {
			return;
		}

        fragmentManager = this.host.getSupportFragmentManager();

		caption = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0500_caption);	
		if(caption != null) {
			resources = activityContext.getResources();
			caption.setText(resources.getString(HalibraryResourceIds.StringIds.cluster_0500));
		}
	        
        statusText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0500_status);
        if (statusText != null) {
        	// The status text depends on the endpoint's IsIASZoneActive flag as well as the
        	// cluster data.
        	statusText.setText(cluster_0500.getStatus(activityContext, endPoint.IsIASZoneActive));
        }

        onButton = (Button) v.findViewById(HalibraryResourceIds.Id.cluster_0500_img_button_on);
        if (onButton != null) {
            onButton.setOnClickListener(onButtonClick);
        }

        offButton = (Button) v.findViewById(HalibraryResourceIds.Id.cluster_0500_img_button_off);
        if (offButton != null) {
            offButton.setOnClickListener(offButtonClick);
        }

        prBar = (ProgressBar) v.findViewById(HalibraryResourceIds.Id.cluster_0500_device_progressbar);
        if (prBar != null) {
            // Restores the busy state of an on or off request that was still waiting when the view
            // was rebound.
            if (isPrBarActive) {
                prBar.setVisibility(View.VISIBLE);
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);
            }
            else {
                prBar.setVisibility(View.GONE);
                onButton.setVisibility(View.VISIBLE);
                offButton.setVisibility(View.VISIBLE);
            }
        }

        alarmLayout = (LinearLayout) v.findViewById(HalibraryResourceIds.Id.cluster_0500_2);
        if (alarmLayout != null) {
            // The alarm block is hidden only when there is no alarm record, or when the record has
            // neither alarm_0500 nor alive_0500_Date. Otherwise it is made visible.
            if (endPoint.mAlarm == null || (endPoint.mAlarm.alarm_0500 == null && endPoint.mAlarm.alive_0500_Date == null)) {
                alarmLayout.setVisibility(View.GONE);
            }
            else {
                alarmLayout.setVisibility(View.VISIBLE);
            }
        }

        aliveText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0500_text_view2);
        aliveDateText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0500_text_date2);

        // Both strings are trimmed, so a value of only whitespace counts as empty.
        String alive = cluster_0500.getAlive(activityContext, endPoint.mAlarm).trim();
        String aliveDate = cluster_0500.getAliveDateDescription(activityContext, endPoint.mAlarm).trim();

        if (aliveText != null && aliveDateText != null) {
            // Alive text is written only when both parts are present; otherwise the views keep the
            // text they already had.
            if (!alive.isEmpty() && !aliveDate.isEmpty()) {
                aliveText.setText(alive);
                aliveDateText.setText(aliveDate);
            }
        }

        alarmText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0500_text_view1);
        alarmDateText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0500_text_date1);

        String alarm = cluster_0500.getAlarm(activityContext, endPoint.mAlarm, endPoint.Type).trim();
        String alarmDate = cluster_0500.getAlarmDateDescription(activityContext, endPoint.mAlarm).trim();

        if (alarmText != null && alarmDateText != null) {
            if (!alarm.isEmpty() && !alarmDate.isEmpty()) {
                alarmText.setText(alarm);

                // A null colour leaves the current text colour in place.
                Integer alarmColor = cluster_0500.getAlarmColor(activityContext, endPoint.IsIASZoneActive, endPoint.mAlarm);
                if (alarmColor != null) {
                    alarmText.setTextColor(alarmColor);
                }

                alarmDateText.setText(alarmDate);
            }
        }

        clearButton = (ImageButton) v.findViewById(HalibraryResourceIds.Id.cluster_0500_img_button_clear);
        if (clearButton != null) {
            clearButton.setOnClickListener(clearClick);

            // When clearProgress is found, the block below sets the clear button's visibility
            // again from the alarm strings alone. This icon-based choice therefore lasts only when
            // clearProgress is missing.
            Drawable clearIcon = cluster_0500.getClearIcon(activityContext, endPoint.IsIASZoneActive, endPoint.mAlarm);
            if (clearIcon == null) {
                clearButton.setVisibility(View.GONE);
            }
            else {
                clearButton.setImageDrawable(clearIcon);
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        clearProgress = (ProgressBar) v.findViewById(HalibraryResourceIds.Id.cluster_0500_device_progressbar2);
        if (clearProgress != null) {
            // A clear still pending from before the rebind keeps the alarm row hidden behind its
            // progress bar.
            if (clearing) {
                clearProgress.setVisibility(View.VISIBLE);
                alarmText.setVisibility(View.GONE);
                alarmDateText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            }
            else {
                clearProgress.setVisibility(View.GONE);
                // нужна проверка если еще не было тревоги
                if (!alarm.isEmpty() && !alarmDate.isEmpty()) {
                    alarmText.setVisibility(View.VISIBLE);
                    alarmDateText.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                }
                else {
                    alarmText.setVisibility(View.GONE);
                    alarmDateText.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        }

        // Stored in fields because showAlarmDialog reads them instead of resolving resources
        // itself.
        dialogTitle = activityContext.getString(HalibraryResourceIds.StringIds.dialog_activate_title);
        dialogMessage = activityContext.getResources().getString(HalibraryResourceIds.StringIds.dialog_activate_msg_single);
	}

    /**
     * Opens a non-cancelable ActivationDialog with this panel as its cluster. The bundle carries
     * the stored title and message, the endpoint id, isActiveIASZone true, zone id -1 and
     * isIASZone false.
     */
    public void showAlarmDialog() {

        ActivationDialog ad = new ActivationDialog();
        ad.cluster = this;

        Bundle bun = new Bundle();

        bun.putString("title", dialogTitle);
        bun.putString("message", dialogMessage);
        bun.putInt("myEndPointId", endPoint.Id);

        bun.putBoolean("isActiveIASZone", true);
        bun.putInt("myIASZoneId", -1);
        bun.putBoolean("isIASZone", false);

        ad.setArguments(bun);
        ad.setCancelable(false);

        if (fragmentManager != null) {
            ad.show(fragmentManager, "dialog");
        }
    }

    private View.OnClickListener onButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean showDialog = false;

            // A recorded alarm_0500 sends the tap to the dialog, and no request is sent from this
            // listener.
            if (endPoint.mAlarm != null && endPoint.mAlarm.alarm_0500 != null) {

                showAlarmDialog();
                showDialog = true;
            }

            // The buttons are hidden only if setActiveIASZone(true) reports success; on false the
            // panel stays as it is.
            if (!showDialog && setActiveIASZone(true)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);

                if (prBar != null) {
                    isPrBarActive = true;

                    prBar.setVisibility(View.VISIBLE);
                }

                // The handler treats codes 0x0000 and 0x0001 alike, so the code only tells which
                // pending message a removal targets.
                mHandler.sendEmptyMessageDelayed(0x0001, 10000);
            }

        }

    };

    private View.OnClickListener offButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Turning off needs no dialog, even when an alarm is recorded.
            if (setActiveIASZone(false)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);

                if (prBar != null) {
                    isPrBarActive = true;

                    prBar.setVisibility(View.VISIBLE);
                }

                mHandler.sendEmptyMessageDelayed(0x0000, 10000);
            }

        }

    };

    @Override
    public void onStatus(boolean isResponse, int status, int time, boolean isPanelCluster) {
        // For a status that is not a response, setActiveIASZone(true) is called and the same busy
        // state as the on button is shown.
        if (!isResponse) {
            if (setActiveIASZone(true)) {
                onButton.setVisibility(View.GONE);
                offButton.setVisibility(View.GONE);

                if (prBar != null) {
                    isPrBarActive = true;

                    prBar.setVisibility(View.VISIBLE);
                }

                mHandler.sendEmptyMessageDelayed(0x0001, 10000);
            }
        }
    }

    /**
     * Any message ends the on/off wait. Both codes are removed, so the first timeout to fire
     * cancels the other.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mHandler.removeMessages(0x0000);
            mHandler.removeMessages(0x0001);

            // The buttons come back whatever the outcome of the request; no other code in this
            // class clears isPrBarActive.
            offButton.setVisibility(View.VISIBLE);
            onButton.setVisibility(View.VISIBLE);

            isPrBarActive = false;
            prBar.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener clearClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The alarm row is hidden only when clearAlarm reports that the request was sent.
            if (clearAlarm(ClusterId)) {
                alarmText.setVisibility(View.GONE);
                alarmDateText.setVisibility(View.GONE);

                clearButton.setVisibility(View.GONE);

                if (clearProgress != null) {
                    clearing = true;

                    clearProgress.setVisibility(View.VISIBLE);
                }

                // Posted to a separate handler, so the clear timeout and the on/off timeout stay
                // independent even though both use code 0x0000.
                clearHandler.sendEmptyMessageDelayed(0x0000, 10000);
            }

        }

    };

    private final Handler clearHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The endpoint's alarm record is read again when the timer fires, so any change to it
            // during the wait decides what is shown.
            clearHandler.removeMessages(0x0000);

            // On timeout the alarm row shows only when both alarm strings are non-empty, and the
            // clear button also needs a non-null icon.
            Context ctx = host.getApplicationContext();
            boolean hasAlarm = !cluster_0500.getAlarm(ctx, endPoint.mAlarm, endPoint.Type).trim().isEmpty()
                    && !cluster_0500.getAlarmDateDescription(ctx, endPoint.mAlarm).trim().isEmpty();
            alarmText.setVisibility(hasAlarm ? View.VISIBLE : View.GONE);
            alarmDateText.setVisibility(hasAlarm ? View.VISIBLE : View.GONE);

            clearButton.setVisibility(hasAlarm && cluster_0500.getClearIcon(ctx, endPoint.IsIASZoneActive, endPoint.mAlarm) != null ? View.VISIBLE : View.GONE);

            clearing = false;
            clearProgress.setVisibility(View.GONE);
        }
    };

	@Override
	public void setState(ClusterState context) {
	}
	
	/**
	 * Declines every command; the panel's texts change only when bindView runs again.
	 */
	@Override
	public boolean handleCommand(short clusterId, byte[] payload) {
		
		return false;
	}
}
