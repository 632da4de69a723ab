/*
 * Builds and binds an Android panel for cluster 0x0406 of one endpoint, reusing the cluster_0402
 * layout and its view ids. createView inflates the layout. bindView then fills the caption, value
 * text and date text from the endpoint's cluster_0406 object and wires a refresh button that is
 * hidden for sleeping devices. A successful refresh tap swaps the button for a progress bar, and a
 * main-thread Handler swaps them back 10 seconds later. The listener and Handler use widgets
 * stored by bindView, so it must run before any tap.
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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

public class Cluster0406Panel extends Cluster {

    /**
     * Panel-local id; the inherited ClusterID used by the base class is assigned in the
     * constructor.
     */
    final short ClusterId = 0x0406;
	
	/**
	 * Captured from the endpoint once in the constructor. A null value makes bindView return
	 * early, leaving the widget fields null.
	 */
	myCluster_0406 cluster_0406;
	private TextView caption;
	private TextView statusText;
    private TextView statusDateText;

    private ProgressBar refreshProgress;
    private ImageButton refreshButton;

	public Cluster0406Panel(myMobileEndPoint endPoint) {
		super();

        this.endPoint = endPoint;
		ClusterID = 0x0406;		
		
		cluster_0406 = endPoint.cluster_0406;
	}
	
	@Override
	public View createView(ViewGroup container, ClusterState context) {
		View v;

        // Uses the layout shared with cluster 0x0402; attachToRoot is false, so the caller
        // attaches the view.
        v = LayoutInflater.from(container.getContext()).inflate(HalibraryResourceIds.LayoutIds.cluster_0402, container, false);

        captureContext(v);

        return v;
	}
	
	@Override
	public void bindView(View v, HostActivity activity, ClusterState context) {
		Resources resources;

        this.host = activity;
		// Texts are resolved with the application context rather than the activity.
		Context activityContext = this.host.getApplicationContext();

		if (cluster_0406 == null) {
			return;
		}

		caption = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_caption);
		if(caption != null) {
			resources = activityContext.getResources();
			caption.setText(resources.getString(HalibraryResourceIds.StringIds.cluster_0406));
		}
        
        statusText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_status);
        if (statusText != null) {
        	// Description and date are read once here, so the panel shows new readings only after
        	// another bindView.
        	statusText.setText(cluster_0406.getValueDescription(activityContext));
        }
        
	   	statusDateText = (TextView) v.findViewById(HalibraryResourceIds.Id.cluster_0402_statusDate);
	   	if (statusDateText != null) {
	   		statusDateText.setText(cluster_0406.getValueDateDescription(activityContext));
	   	}

        refreshButton = (ImageButton) v.findViewById(HalibraryResourceIds.Id.cluster_0402_refresh_btn);

        refreshButton.setOnClickListener(refreshClickListener);

        // For a sleeping device the button is hidden but keeps its listener; visibility alone
        // stops taps.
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

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads value id 0 with no attribute id. The spinner shows only if the read was sent.
            if (!sendCommand(null, new short[] {0})) return;

            refreshButton.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);

            // Clearing an earlier pending timeout makes each successful tap restart the 10 second
            // wait.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444, 10000);
        }
    };

    /**
     * Runs on the main looper, so the restore below touches views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 444 is the only message handled. It restores the button and hides the
                // spinner whether or not the read answered, since nothing else here does.
                case 444:
                    mHandler.removeMessages(msg.what);

                    refreshButton.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);

                    break;
            }
        }
    };

    /**
     * Wraps readAttrs and turns any exception into false, so the caller treats a thrown error like
     * an unsent read.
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
