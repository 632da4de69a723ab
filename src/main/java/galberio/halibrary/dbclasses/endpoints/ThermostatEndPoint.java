/*
 * Drives a standard thermostat row. bindView shows a heat/cool toggle or a plain device icon, plus
 * the local temperature or, when that is empty, the outdoor one. A toggle click turns the
 * requested on/off state into a ZCL SystemMode value (0 off, 1 auto, 3 cool, 4 heat). It writes
 * that value through writeAttribute and sendWriteAttr, then hides the toggle behind a progress bar
 * until timeoutHandler fires ten seconds later. The waiting flag carries that pending state across
 * rebinds, and createView clears it through resetPending before inflating a new row.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.clusters.myCluster_0201;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

public class ThermostatEndPoint extends EndpointItemView {

    private TextView labelText;
    private TextView valueText;
    private ImageView deviceImage;
    private TextView dateText;
    private ToggleButton toggleButton;
    myCluster_0201 cluster_0201;
    private ProgressBar progressBar;
    /**
     * True between a successful mode write and its timeout, so bindView can show the progress bar
     * again on a rebound row.
     */
    private boolean waiting = false;

    public ThermostatEndPoint(myMobileEndPoint endPt) {
        super();
        // The thermostat cluster id 0x0201 kept in pendingStatus is what writeAttribute sends as
        // the cluster of the write and the database record.
        this.pendingStatus = 0x0201;
        this.lastStatus = 0x0201;
        this.endpoint = endPt;
        this.cluster_0201 = endPt.cluster_0201;
    }

    private View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int mode = 0;

            // The ToggleButton flips before this runs, so isChecked() is the requested state. On
            // chooses auto when both modes are supported, else cool or heat; off keeps 0.
            if(toggleButton.isChecked()) {
                if(cluster_0201.supportCool() && cluster_0201.supportHeat()) {
                    mode = 1; //auto
                } else if(cluster_0201.supportCool()) {
                    mode = 3; //cool
                } else {
                    mode = 4; //heat
                }
            }

            //wait for state update
            ToggleButton toggle = (ToggleButton) v;
            // Puts the button back to its previous state, leaving bindView to set the real state
            // from cluster data later.
            toggle.setChecked(!toggle.isChecked());

            // Only when the write is reported as sent does the row switch to waiting.
            if(writeAttribute((short)0x001C, new byte[]{(byte)mode})){
                toggleButton.setVisibility(View.GONE);
                if (progressBar != null) {
                    waiting = true;
                    progressBar.setVisibility(View.VISIBLE);
                }
                // The mode doubles as the message's what; after 10000 ms the handler shows the
                // toggle again regardless of any reply.
                timeoutHandler.sendEmptyMessageDelayed(mode, 10000);
            }
        }
    };

    @Override
    public View createView(ViewGroup parent) {
        // Clears queued timeouts and the waiting flag before a new row is inflated.
        resetPending();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(HalibraryResourceIds.LayoutIds.endpoint_0201, parent, false);
        bindViews(rowView, parent.getContext());
        return rowView;
    }

    @Override
    public void bindView(View view, HostActivity act) {
        this.host = act;
        initPackageName(view);
        Context app = host.getApplicationContext();

        // No thermostat data: the row stays unfilled.
        if(cluster_0201 == null) {
            return;
        }

        //-------------------------------------------------------
        // Init data
        //-------------------------------------------------------
        if(cluster_0201.supportHeat() || cluster_0201.supportCool()) {
            //Heat or Cool enable
            toggleButton = view.findViewById(HalibraryResourceIds.Id.cluster_0201_toggle_button);
            if (toggleButton != null) {
                toggleButton.setBackgroundResource(endpoint.getButton_0201(app, cluster_0201.supportHeat(), cluster_0201.supportCool()));
                // Initial checked state comes from isToggleBtnOn; the Climax row reads a separate
                // method.
                toggleButton.setChecked(endpoint.cluster_0201.isToggleBtnOn());
                toggleButton.setOnClickListener(toggleListener);
                toggleButton.setVisibility(View.VISIBLE);
            }
        } else {
            //Heat or Cool disable
            deviceImage = view.findViewById(HalibraryResourceIds.Id.device_img);
            if (deviceImage != null) {
                deviceImage.setImageResource(endpoint.getIcon(app));
                deviceImage.setVisibility(View.VISIBLE);
            }
        }

        progressBar = view.findViewById(HalibraryResourceIds.Id.device_progressbar);
        if (progressBar != null) {
            // While a write is pending, the progress bar takes the toggle's place; the toggle
            // check covers rows that show the device icon instead.
            if (waiting) {
                progressBar.setVisibility(View.VISIBLE);
                if (toggleButton != null) {
                    toggleButton.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                if (toggleButton != null) {
                    toggleButton.setVisibility(View.VISIBLE);
                }
            }
        }

        String labelVal = app.getResources().getString(HalibraryResourceIds.StringIds.empty);
        String tempVal = cluster_0201.getLocalTempValueDescription(app);
        String dateVal = cluster_0201.getlocalValueDateDescription(app);
        // An empty local temperature swaps label, value and date together to the outdoor reading.
        if(tempVal.isEmpty()){
            labelVal = app.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_outdoor_lbl);
            tempVal = cluster_0201.getOutTempValueDescription(app);
            dateVal = cluster_0201.getOutValueDateDescription(app);
        }

        labelText = view.findViewById(HalibraryResourceIds.Id.cluster_0201_lbl);
        if(labelText != null) {
            labelText.setText(labelVal);
        }

        valueText = view.findViewById(HalibraryResourceIds.Id.cluster_0201_value);
        if(valueText != null) {
            valueText.setText(tempVal);
        }

        dateText = view.findViewById(HalibraryResourceIds.Id.cluster_0201_date);
        if(dateText != null) {
            dateText.setText(dateVal);
        }
    }

    /***********************************************************************************************
     * RESET
     **********************************************************************************************/
    public void resetPending() {
        clearPendingMessages();
        waiting = false;
    }

    /***********************************************************************************************
     * ATTRIBUTE
     **********************************************************************************************/

    @Override
    public void onUpdate(boolean isAdded, int key, int status, boolean isRemovePending) {
        //Nothing
    }

    //only for toggle
    public boolean writeAttribute(short attrType, byte[] in) {
        // Turns the attribute id into a ZCL type and value bytes. For 0x0011 with in =
        // {0x00,0x00,0x07,0xD0}, the bytes are {0xD0,0x07}, i.e. 0x07D0 = 2000; for 0x0010, in =
        // {0,0,0,0x05} gives {0x05}. Ids outside the switch, arrays shorter than a case reads, and
        // exceptions from sending all return false.
        try {
            ZCL_ATTRIB_TYPE attrDataType = null;
            byte [] attrValue = null;
            switch (attrType){
                //low bytes of the input, sent low byte first
                case 0x0011:
                case 0x0012:
                case 0x0013:
                case 0x0014:
                    attrDataType = ZCL_ATTRIB_TYPE.ZT_16BIT;
                    attrValue = new byte[]{in[3], in[2]};
                    break;

                case 0x0010:
                    attrDataType = ZCL_ATTRIB_TYPE.ZT_8BIT;
                    attrValue = new byte[]{in[3]};
                    break;

                case 0x001C:
                    attrDataType = ZCL_ATTRIB_TYPE.ZT_8BIT_ENUM;
                    attrValue = new byte[]{in[0]};
                    break;
            }

            if(attrDataType != null && attrValue != null) {
                //DB update
                ZCL_ATTR zclAttr = new ZCL_ATTR(attrType, attrDataType, attrValue);
                ZCL_WRITE_ATTR zclWriteAttr = new ZCL_WRITE_ATTR(
                        new ZCL_ATTR[]{zclAttr},
                        FRM_DIR.ZCL_FRM_DIR_TO_SRVR);

                ArrayList<exec_DB_ATTR_SET_VALUE> params = null;
                // The database record is added only when the endpoint requests it; otherwise
                // sendWriteAttr receives null.
                if(endpoint.updAttrValueInDB()) {
                    params = new ArrayList<exec_DB_ATTR_SET_VALUE>();
                    params.add(new exec_DB_ATTR_SET_VALUE(
                            endpoint.Id,
                            endpoint.NwkAddress,
                            endpoint.EndPoint,
                            pendingStatus.shortValue(),
                            zclAttr.m_attr_id,
                            null,
                            attrValue
                    ));
                }
                // Unlike the Climax row, no custom flag is passed; the send result becomes the
                // return value.
                return sendWriteAttr(zclWriteAttr, pendingStatus.shortValue(), params);
            }
        } catch (Exception e){}

        return false;
    }

    /***********************************************************************************************
     * PRIVATE APPLICATION
     **********************************************************************************************/
    // PRIVATE APPLICATION
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            timeoutHandler.removeMessages(0);
            timeoutHandler.removeMessages(1);
            toggleButton.setVisibility(View.VISIBLE);
            waiting = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    private void clearPendingMessages() {
        timeoutHandler.removeMessages(0);
        timeoutHandler.removeMessages(1);
    }
}
