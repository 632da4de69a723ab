/*
 * Base class for the per-endpoint row controllers used by EndpointAdapter. It holds the endpoint,
 * the host activity and the row widgets. Subclasses inflate a layout in createView and call
 * bindViews, which fills the caption, room, ack status and alarm icons. They then receive the host
 * in bindView. The send helpers build ZCL, IAS zone and alarm-clear commands for this endpoint and
 * hand them to the host, returning false while no host is set.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.ha.cc2530znp.ZnpCommands;
import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.halibrary.CallbackStatuses;
import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;

import java.util.ArrayList;

public abstract class EndpointItemView {

    /**
     * Stays null until bindViews is given a HostActivity context or a subclass's bindView stores
     * one. The click listener calls it without a null check, so the row must be bound first.
     */
    HostActivity host;

    myMobileEndPoint endpoint;

    Short pendingStatus;

    TextView caption;
    TextView infoText;
    ImageView failImage;
    ProgressBar failProgress;

    ImageView alarmImage;
    ImageView batteryImage;
    ImageView tamperImage;
    ImageView acMainsImage;
    ImageView troubleImage;
    ImageView missingSupervisionImage;

    ImageButton infoButton;
    Short lastStatus = null;

    public abstract View createView(ViewGroup viewGroup);

    public abstract void bindView(View view, HostActivity hst);

    public abstract void onUpdate(boolean updCaption, int updEvent, int updStatus, boolean onOff);

    /**
     * Null until initPackageName runs, and isInServiceApp returns false while it is null.
     */
    String packageName;

    public void initPackageName(View view) {
        packageName = view.getContext().getPackageName();
    }

    public boolean isInServiceApp() {
        // True only when the row's context belongs to the package named here. The subclasses use
        // this to show service-only buttons.
        return (packageName != null && packageName.equals("galberio.haservice"));
    }


    /**
     * The command is addressed by the endpoint's NwkAddress and EndPoint. Its transaction byte
     * comes from ZnpCommands.valueOrDefault over ProfileId and srcEP. The result is the host's
     * answer, or false when host is null, though the command object is built either way.
     */
    boolean sendCluster(ZCL_CLUST_SPEC cmd, short fcFrame, ArrayList<exec_DB_ATTR_SET_VALUE> value) {
        byte transactionID = ZnpCommands.valueOrDefault(endpoint.ProfileId, endpoint.srcEP);
        exec_ZCL_CLUST_SPEC com = new exec_ZCL_CLUST_SPEC(cmd, transactionID, endpoint.NwkAddress, endpoint.EndPoint, fcFrame, value);
        if (host != null) {
            return host.sendClusterSpec(com);
        }
        return false;
    }

    boolean sendWriteAttr(ZCL_WRITE_ATTR cmd, short attrID, ArrayList<exec_DB_ATTR_SET_VALUE> value) {
        byte transactionID = ZnpCommands.valueOrDefault(endpoint.ProfileId, endpoint.srcEP);
        exec_ZCL_WRITE_ATTR com = new exec_ZCL_WRITE_ATTR(cmd, transactionID, endpoint.NwkAddress, endpoint.EndPoint, attrID, value);
        if (host != null) {
            return host.writeAttribute(com);
        }
        return false;
    }
    /**
     * Works like sendWriteAttr, except that isClimax is copied onto the command only when true. A
     * false argument leaves the command's own default untouched.
     */
    boolean sendWriteAttrClimax(ZCL_WRITE_ATTR cmd, short attrID, ArrayList<exec_DB_ATTR_SET_VALUE> value, boolean isClimax) {
        byte transactionID = ZnpCommands.valueOrDefault(endpoint.ProfileId, endpoint.srcEP);
        exec_ZCL_WRITE_ATTR com = new exec_ZCL_WRITE_ATTR(cmd, transactionID, endpoint.NwkAddress, endpoint.EndPoint, attrID, value);
        if (isClimax) {
            com.isClimax = isClimax;
        }
        if (host != null) {
            return host.writeAttribute(com);
        }
        return false;
    }

    boolean sendActiveIasZone(boolean activate){
        // IAS zone activation and alarm clearing are keyed by the endpoint's database Id, not by
        // its network address.
        exec_ActiveIASZoneMobile com = new exec_ActiveIASZoneMobile(endpoint.Id, activate);
        if (host != null) {
            return host.activateIasZone(com);
        }
        return false;
    }


    boolean sendClearAlarm(short iasCieAddressIndex) {
        Network.clearAlarm clearAlarm = new Network.clearAlarm(endpoint.Id, iasCieAddressIndex);
        if (host != null){
            return host.clearAlarm(clearAlarm);
        }
        return false;
    }

    public EndpointItemView() {

    }

    /**
     * A single listener per item view, attached to the info button in bindViews. It opens the raw
     * data screen for this endpoint's Id and MACAddress.
     */
    private View.OnClickListener infoClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            host.openRawDataView(endpoint.Id, endpoint.MACAddress);
        }
    };
    /**
     * CMD_ACK_SUCCESS hides both indicators. CMD_ACK_FAIL shows the red image and hides the
     * progress bar. WAIT_FOR_ACK shows only the progress bar. A null status or any other value
     * leaves both as they were.
     */
    private void updateStatus(CallbackStatuses status) {
        if (status != null) {
            switch (status) {
                case CMD_ACK_SUCCESS:
                    if (failImage != null) {
                        failImage.setVisibility(View.GONE);
                    }
                    if (failProgress != null) {
                        failProgress.setVisibility(View.GONE);
                    }
                    break;
                case CMD_ACK_FAIL:
                    if (failImage != null) {
                        failImage.setVisibility(View.VISIBLE);
                    }
                    if (failProgress != null) {
                        failProgress.setVisibility(View.GONE);
                    }
                    break;
                case WAIT_FOR_ACK:
                    if (failImage != null) {
                        failImage.setVisibility(View.GONE);
                    }
                    if (failProgress != null) {
                        failProgress.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    }

    /**
     * Every widget lookup may return null when a layout lacks that id, and each missing widget is
     * simply skipped. Subclasses call this from createView, before bindView.
     */
    public void bindViews(View view, Context ctx) {
        caption = (TextView) view.findViewById(HalibraryResourceIds.Id.endpoints_caption);
        if (caption != null) {
            caption.setText(endpoint.getName(ctx));
        }

        infoText = (TextView) view.findViewById(HalibraryResourceIds.Id.endpoints_info);
        // With no RoomName, the info text keeps whatever the layout defines.
        if (infoText != null && endpoint.RoomName != null) {
            infoText.setText(endpoint.RoomName);
        }
        //update red fail image and animated progress
        failImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_fail);
        failProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.device_img_fail_prbar);

        // The ack status is read only when the context is the host activity. It is looked up by
        // NwkAddress and EndPoint and mapped through CallbackStatuses.fromInt.
        if (ctx instanceof HostActivity) {
            host = (HostActivity) ctx;

            int status = host.getCallbackStatus(endpoint.NwkAddress, endpoint.EndPoint);
            CallbackStatuses cbStatus = CallbackStatuses.fromInt(status);
            updateStatus(cbStatus);
        }


        alarmImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_alarm);
        if (alarmImage != null) {
            // Each alarm icon is shown only when mAlarm exists and its flag is set, and hidden
            // otherwise. Only the main alarm check takes IsIASZoneActive into account.
            if (endpoint.mAlarm != null && endpoint.mAlarm.isAlarm_Alarm(endpoint.IsIASZoneActive)) {
                alarmImage.setVisibility(View.VISIBLE);
            } else {
                alarmImage.setVisibility(View.GONE);
            }
        }

        batteryImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_battery);
        if (batteryImage != null) {
            if (endpoint.mAlarm != null && endpoint.mAlarm.isAlarm_Battery()) {
                batteryImage.setVisibility(View.VISIBLE);
            } else {
                batteryImage.setVisibility(View.GONE);
            }
        }

        tamperImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_tamper);
        if (tamperImage != null) {
            if (endpoint.mAlarm != null && endpoint.mAlarm.isAlarm_Tamper()) {
                tamperImage.setVisibility(View.VISIBLE);
            } else {
                tamperImage.setVisibility(View.GONE);
            }
        }

        acMainsImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_ac_mains);
        if (acMainsImage != null) {
            if (endpoint.mAlarm != null && endpoint.mAlarm.isAlarm_AC_Mains()) {
                acMainsImage.setVisibility(View.VISIBLE);
            } else {
                acMainsImage.setVisibility(View.GONE);
            }
        }

        troubleImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_trouble);
        if (troubleImage != null) {
            if (endpoint.mAlarm != null && endpoint.mAlarm.isAlarm_Trouble()) {
                troubleImage.setVisibility(View.VISIBLE);
            } else {
                troubleImage.setVisibility(View.GONE);
            }
        }

        missingSupervisionImage = (ImageView) view.findViewById(HalibraryResourceIds.Id.device_img_missing_svr);
        if (missingSupervisionImage != null) {
            if (endpoint.mAlarm != null && endpoint.mAlarm.isAlarm_Missing_Supervision_Report()) {
                missingSupervisionImage.setVisibility(View.VISIBLE);
            } else {
                missingSupervisionImage.setVisibility(View.GONE);
            }
        }

        infoButton = (ImageButton) view.findViewById(HalibraryResourceIds.Id.button_info);
        if (infoButton != null) {
            infoButton.setOnClickListener(infoClickListener);
        }
    }



}
