/*
 * Drives a window covering cluster card (0x0100). It shows four shade status descriptions and the
 * mode, and lets the user flip the motor direction bit of attribute 2, switch attribute 17 between
 * Configure (1) and Normal (0), or read both again. All writes go through handleCommand, which
 * builds one ZCL write and, when the endpoint mirrors values, a matching DB notification. The
 * direction and mode actions each have their own pending flag, so a view bound again while a write
 * is pending keeps showing its progress bar. A main-looper Handler clears each pending state after
 * 10 seconds: message 0 for direction, 1 or 2 for mode, and 444 for refresh. viewState holds
 * whether the advanced config panel is expanded, and notifyState reports each toggle.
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

import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.halibrary.HostActivity;
import galberio.halibrary.R;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

/**
 * Window Covering View Holder
 */

public class WindowCoveringView extends Cluster {
    private TextView caption;
    private TextView operationalStatusText;
    private TextView adjustingStatusText;
    private TextView directionStatusText;
    private TextView motorDirectionStatusText;
    private TextView modeText;
    private Button changeDirectionButton;
	private ProgressBar actionProgressBar;
    private Button normalButton;
    private Button configureButton;
    private LinearLayout configLayout;
    private ImageButton advancedButton;
    private ImageButton refreshButton;
    private ProgressBar refreshProgressBar;
    private ProgressBar prBar;
    
    /**
     * Copied into the inherited ClusterID in the constructor, and used as the cluster id in DB
     * notifications.
     */
    final short ClusterId = 0x0100;	
    /**
     * Pending flag for the motor direction write; Handler message 0 clears it.
     */
    private boolean isPrBarActive = false;
    /**
     * Pending flag for a mode write from either mode button; Handler messages 1 and 2 clear it.
     */
    private boolean actionPending = false; 
    myCluster_0100 cluster_0100;
    /**
     * Set from createView or setState; it may stay null, and then panel toggles are neither saved
     * nor reported.
     */
    ClusterState viewState;

    // CTOR
    public WindowCoveringView(myMobileEndPoint ep) {

    	endPoint = ep;
    	ClusterID = ClusterId;
    	cluster_0100 = endPoint.cluster_0100;	
    }

    @Override
    public View createView(ViewGroup parent, ClusterState state) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cluster_0100, parent, false);
        captureContext(v);
        this.viewState = state; // store
        return v;
    }
    
    @Override
    public void bindView(View view, HostActivity host, ClusterState state) {
    	this.host = host;
        
        final Context ctx = this.host.getApplicationContext();
        
        // Returns before any lookup, so no listener is attached when the endpoint has no
        // cluster_0100 data.
        if(cluster_0100 == null) 
        	return;
        
        caption = (TextView)view.findViewById(R.id.cluster_0100_caption);
        if(caption != null) {
            caption.setText(ctx.getResources().getString(R.string.cluster_0100));
        }
        
        operationalStatusText = (TextView)view.findViewById(R.id.cluster_0100_status_0);
        if(operationalStatusText != null) {
        	operationalStatusText.setText(cluster_0100.getShadeOperationalDescription(ctx));
        }
        
        adjustingStatusText = (TextView)view.findViewById(R.id.cluster_0100_status_1);
        if(adjustingStatusText != null) {
        	adjustingStatusText.setText(cluster_0100.getShadeAdjustingDescription(ctx));
        }
        
        directionStatusText = (TextView)view.findViewById(R.id.cluster_0100_status_2);
        if(directionStatusText != null) {
        	directionStatusText.setText(cluster_0100.getShadeDirectionDescription(ctx));
        }

        motorDirectionStatusText = (TextView)view.findViewById(R.id.cluster_0100_status_3);
        if(motorDirectionStatusText != null) {
        	motorDirectionStatusText.setText(cluster_0100.getMotorDirectionDescription(ctx));
        }
        
        modeText = (TextView)view.findViewById(R.id.cluster_0100_mode);
        if(modeText != null) {
            modeText.setText(cluster_0100.getModeDescription(ctx));
        }
        
        changeDirectionButton = (Button) view.findViewById(R.id.cluster_0100_change_direction);
        if(changeDirectionButton != null) {
        	changeDirectionButton.setOnClickListener(changeDirectionListener);
        }
        
        prBar = (ProgressBar)view.findViewById(R.id.cluster_0100_device_progressbar);
        if(prBar != null) {
        	// Keeps the direction button hidden while a direction write awaits its timeout.
        	if(isPrBarActive) {
                prBar.setVisibility(View.VISIBLE);
                changeDirectionButton.setVisibility(View.GONE);
            }
            else {
                prBar.setVisibility(View.GONE);
                changeDirectionButton.setVisibility(View.VISIBLE);
            }        	
        }
        
        normalButton = (Button) view.findViewById(R.id.cluster_0100_normal);
        if(normalButton != null) {
        	normalButton.setOnClickListener(normalListener);
        }
        
        configureButton = (Button) view.findViewById(R.id.cluster_0100_configure);
        if(configureButton != null) {
        	configureButton.setOnClickListener(configureListener);
        }
        
        actionProgressBar = (ProgressBar)view.findViewById(R.id.cluster_0100_device_progressbar2);
        if(actionProgressBar != null) {
        	// Same restore for the two mode buttons, driven by actionPending.
        	if(actionPending) {
            	actionProgressBar.setVisibility(View.VISIBLE);
                normalButton.setVisibility(View.GONE);
                configureButton.setVisibility(View.GONE);
            }
            else {
            	actionProgressBar.setVisibility(View.GONE);
                normalButton.setVisibility(View.VISIBLE);
                configureButton.setVisibility(View.VISIBLE);
            }     		
        }
        
        refreshButton = (ImageButton)view.findViewById(R.id.cluster_0100_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);

        if(endPoint.params.SLEEPING_DEVICE) {
            refreshButton.setVisibility(View.GONE);
        }
        else {
            refreshButton.setVisibility(View.VISIBLE);
        }

        refreshProgressBar = (ProgressBar)view.findViewById(R.id.cluster_0100_progressbar_refresh);

        
        advancedButton = (ImageButton)view.findViewById(R.id.cluster_0100_advanced_btn);
        if(advancedButton != null) {
        	advancedButton.setOnClickListener(advancedListener); 
        }
        
        configLayout = (LinearLayout) view.findViewById(R.id.layout_config);
        if(configLayout != null) {
        	// If advancedButton is also found, the block below sets this layout's visibility
        	// again. So this hiding only holds when there is no advanced button.
        	if(isHamobile()) {
        		configLayout.setVisibility(View.GONE);
        	}          	
        }

        if(configLayout != null && advancedButton != null) {
        	// Restore the saved state of the advanced layout
			if(state != null && state.hiddenFlag) {
				configLayout.setVisibility(View.VISIBLE);
				advancedButton.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_menu_open));
			}
			else {
				configLayout.setVisibility(View.GONE);
				advancedButton.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_menu_closed));
			}
        }
    }         
    
    // private:	
	private View.OnClickListener changeDirectionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Get current mask value
			byte[] buff = new byte[1];
			// The current status byte is parsed into fields. Only MOTOR_DIRECTION is flipped, and
			// getStatus packs the fields back into one byte, so other bits are written back as
			// read.
			CLUSTER_0100_SHADE_STATUS_MASK parser = new CLUSTER_0100_SHADE_STATUS_MASK(cluster_0100.Status);
			
			// Change Motor Direction bit
			parser.MOTOR_DIRECTION = !(parser.MOTOR_DIRECTION);
			buff[0] = parser.getStatus();
			
			// Writes the new bitmap to attribute 2; the UI switches to pending only if the write
			// reports success.
			if(handleCommand((short) 2, buff)) {
				changeDirectionButton.setVisibility(View.GONE);
				if(prBar != null) {
					isPrBarActive = true;
					prBar.setVisibility(View.VISIBLE);
				}
				mHandler.sendEmptyMessageDelayed(0, 10000); // Message with ID=0
			}
		}
	};	
	
	private View.OnClickListener configureListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			byte[] buff = new byte[1];
			buff[0] = 1;  // 1 for mode 'Configure', 0 for mode 'Normal'

			// Attribute 17 gets value 1; on failure both mode buttons stay visible.
			if(handleCommand((short) 17, buff)) {
				
				normalButton.setVisibility(View.GONE);
				configureButton.setVisibility(View.GONE);
				if(actionProgressBar != null) {
    				actionPending = true;
    				actionProgressBar.setVisibility(View.VISIBLE);
    			}
				// The Normal path posts id 2 instead; the Handler restores the mode buttons the
				// same way for both ids.
				mHandler.sendEmptyMessageDelayed(1, 10000); // Message with ID=1
			}
		}
	};
	
	private View.OnClickListener normalListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			byte[] buff = new byte[1];
			buff[0] = 0;  // 1 for mode 'Configure', 0 for mode 'Normal'

			if(handleCommand((short) 17, buff)) {
				
				normalButton.setVisibility(View.GONE);
				configureButton.setVisibility(View.GONE);
				if(actionProgressBar != null) {
    				actionPending = true;
    				actionProgressBar.setVisibility(View.VISIBLE);
    			}
				mHandler.sendEmptyMessageDelayed(2, 10000); // Message with ID=2
			}
        }
	};	
	
	
	private View.OnClickListener advancedListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each toggle flips the panel and its icon together and records the new state in
			// viewState, so a later bind shows the panel as it was left.
			if(configLayout != null && advancedButton != null) {
				if(configLayout.getVisibility() == View.VISIBLE) {
					advancedButton.setImageDrawable(v.getResources().getDrawable(R.drawable.icon_menu_closed));
					configLayout.setVisibility(View.GONE);
					if(viewState != null) {  						
						viewState.hiddenFlag = false; 
						notifyState(viewState);
					}
				}
				else {
					advancedButton.setImageDrawable(v.getResources().getDrawable(R.drawable.icon_menu_open));
					configLayout.setVisibility(View.VISIBLE);
					if(viewState != null) {
						viewState.hiddenFlag = true;
						notifyState(viewState);
					}
				}
			}
		}
	};
	
	private View.OnClickListener refreshListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Reads attributes 2 and 17 with no command; the refresh UI changes only if the read
			// reports success.
			if (!sendCommand(null, new short[] {2, 17})) return;

			// Until device response comes (or timeout)
			refreshButton.setVisibility(View.GONE);
			refreshProgressBar.setVisibility(View.VISIBLE);

			mHandler.removeMessages(444);
			mHandler.sendEmptyMessageDelayed(444, 10000);
		}
	};

	// Handle messages
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
    	
		@Override
        public void handleMessage(Message msg) {  
        	// Removing further messages with the same id stops a second queued timer from firing
        	// later; messages with other ids stay queued.
        	mHandler.removeMessages(msg.what);
        	
        	// Only these timeouts restore the controls; onStatus is empty, so a device reply does
        	// not end the pending state here.
        	if(msg.what == 0) { // Command SHADE_STATUS
        		changeDirectionButton.setVisibility(View.VISIBLE);
				isPrBarActive = false;
				prBar.setVisibility(View.GONE);
        	}
        	else if(msg.what == 1 || msg.what == 2) { // Command SHADE_MODE
        		normalButton.setVisibility(View.VISIBLE);
    			configureButton.setVisibility(View.VISIBLE);
    			actionPending = false;
    			actionProgressBar.setVisibility(View.GONE);
        	}
        	else if(msg.what == 444) { // Manual refresh
        		refreshButton.setVisibility(View.VISIBLE);
        		refreshProgressBar.setVisibility(View.GONE);
        	}
        }
    };

    @Override
	public boolean handleCommand(final short id, final byte[] bval) {
		boolean status = false;

		try {
			
			ZCL_ATTR attr; 
			ZCL_WRITE_ATTR zcl_write_attr;
			
			ZCL_ATTRIB_TYPE atype = null;
			byte[] aval = null;
			
			switch(id) {
				
				case 2:
					atype = ZCL_ATTRIB_TYPE.ZT_S8BITMAP; aval = new byte[] {bval[0]};
					break;
					
				case 17:
					atype = ZCL_ATTRIB_TYPE.ZT_8BIT_ENUM; aval = new byte[] {bval[0]};
					break;
					
			}
			
			if(atype != null && aval != null) {	

				attr = new ZCL_ATTR(id, atype, aval);
				zcl_write_attr = new ZCL_WRITE_ATTR(new ZCL_ATTR[] {attr}, FRM_DIR.ZCL_FRM_DIR_TO_SRVR);


				ArrayList<exec_DB_ATTR_SET_VALUE> notifyAttrs = null;
				
				if(endPoint.updAttrValueInDB()) {
					notifyAttrs = new ArrayList<exec_DB_ATTR_SET_VALUE>();
					// The DB copy uses the same single-byte value that is written to the device.
					notifyAttrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint, 
							ClusterId, attr.m_attr_id, null, aval));
				}

				status = writeAttrs(zcl_write_attr, notifyAttrs);
    		}        	
		}
		catch(Exception ex) {
		}
		
	    return status;
	}
    
	@Override
	public void onStatus(boolean status, int id, int value, boolean failed) {
	}
	  
	/**
	 * Exceptions from readAttrs are swallowed and returned as false, matching a refused read.
	 */
	public boolean sendCommand(Short cmd, short[] attrs) {
		boolean status = false;
		try {
			status = readAttrs(cmd, attrs);
		}
		catch(Exception ex) {
		}
	    return status;
	}

    @Override
    public void setState(ClusterState vState) {
        // Replaces the state object that advancedListener updates; bindView reads its state
        // argument instead of this field.
        this.viewState = vState; // store
    }

}
