/*
 * Builds and binds an Android panel for cluster 0x0405 of one endpoint. createView inflates the
 * shared cluster_0402 layout, and bindView then fills the caption, value text and date text from
 * the endpoint's cluster_0405 object and wires the chart and refresh buttons. A refresh tap asks
 * readAttrs for value id 0 through sendCommand. If that read is sent, the button is swapped for a
 * progress bar, and a main-thread Handler swaps them back after 10 seconds. The refresh widgets
 * are stored only by bindView, so it must run before any tap or timer message.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.content.res.Resources;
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

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class Cluster0405Panel extends Cluster {

    /**
     * Panel-local cluster id, passed to setDbAttr by the chart button; the inherited ClusterID is
     * set separately in the constructor.
     */
    final short ClusterId = 0x0405;
	
	/**
	 * Taken from the endpoint at construction. When it is null, bindView returns before any view
	 * lookup and leaves every widget field unset.
	 */
	myCluster_0405 cluster_0405;
    private Button chartButton;
    private TextView caption;
	private TextView statusText;
    private TextView statusDateText;

    private ProgressBar refreshProgress;
    private ImageButton refreshButton;

	public Cluster0405Panel(myMobileEndPoint endPoint) {
		super();

        this.endPoint = endPoint;
		ClusterID = 0x0405;		
		
		cluster_0405 = endPoint.cluster_0405;
	}
	
	@Override
	public View createView(ViewGroup container, ClusterState context) {
		View v;

        // Inflated with attachToRoot false, so the caller must add the returned view to the
        // container itself.
        v = LayoutInflater.from(container.getContext()).inflate(HalibraryResourceIds.LayoutIds.cluster_0402, container, false);

        captureContext(v);

        return v;
	}
	
	@Override
	public void bindView(View v, HostActivity activity, ClusterState context) {
		Resources resources;

        this.host = activity;
		// Strings and value descriptions are resolved against the application context, not the
		// activity.
		Context activityContext = this.host.getApplicationContext();

		if (cluster_0405 == null) {
			return;
		}

		caption = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_caption);
		if(caption != null) {
			resources = activityContext.getResources();
			caption.setText(resources.getString(HalibraryResourceIds.StringIds.cluster_0405));
		}
        
        statusText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_status);
        if (statusText != null) {
        	// Value and date text are computed once per bind, so newer data appears only when
        	// bindView runs again.
        	statusText.setText(cluster_0405.getValueDescription(activityContext));
        }
        
	   	statusDateText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_statusDate);
	   	if (statusDateText != null) {
	   		statusDateText.setText(cluster_0405.getValueDateDescription(activityContext));
	   	}

        chartButton = (Button) v.findViewById(HalibraryResourceIds.Id.ep_details_btn_view_chart);
        if (chartButton != null) {
            chartButton.setVisibility(View.VISIBLE);
            chartButton.setOnClickListener(chartClickListener);
        }

        refreshButton = (ImageButton) v.findViewById(HalibraryResourceIds.Id.cluster_0402_refresh_btn);

        refreshButton.setOnClickListener(refreshClickListener);

        // Sleeping devices get no visible refresh button, but the listener is still attached, so
        // only visibility keeps a read from being requested.
        if (endPoint.params.SLEEPING_DEVICE){
            refreshButton.setVisibility(View.GONE);
        }
        else {
            refreshButton.setVisibility(View.VISIBLE);
        }

        refreshProgress = (ProgressBar) v.findViewById(HalibraryResourceIds.Id.cluster_0402_progressbar_refresh);
	}


	@Override
	public void setState(ClusterState context) {
	}

	@Override
	public void onStatus(boolean isResponse, int status, int time, boolean isPanelCluster) {
	}
	
	@Override
	public boolean handleCommand(short clusterId, byte[] payload) {
		
		return false;
	}

    private View.OnClickListener chartClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends the cluster id with attribute 0 and every other argument null.
            setDbAttr(ClusterId, (short) 0, null, null, null, null);
        }
    };

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // If the read cannot be sent, no spinner appears. The 10 s timer below restores the
            // button.
            if (!sendCommand(null, new short[] {0})) return;

            refreshButton.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);

            // Removing any pending timeout first means a second successful tap restarts the 10 s
            // window rather than stacking restore messages.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444, 10000);
        }
    };

    /**
     * Bound to the main looper, so the delayed restore changes views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 444 is the refresh timeout. Nothing else in this class hides the
                // spinner, so it stays up for the full 10 s whether or not an answer arrives.
                case 444:
                    mHandler.removeMessages(msg.what);

                    refreshButton.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);

                    break;
            }
        }
    };

    /**
     * Returns what readAttrs returns, and turns any exception it throws into false, so the click
     * listener skips the spinner.
     */
    public boolean sendCommand(Short attrId, short[] valueIds) {
        boolean res;

        try {
            res = readAttrs(attrId, valueIds);
        }
        catch (Exception e) {
            return false;
        }

        return res;
    }
}
