package galberio.halibrary;

import android.support.v4.app.FragmentActivity;

import galberio.halibrary.dbclasses.clusters.ClusterState;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_READ_ATTR;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;

import java.util.ArrayList;

/**
 * Calls the library's dialogs make on the hosting activity. Dialogs get it through a public
 * gatewayActivity field that the caller sets before showing them, not by casting getActivity().
 */
public abstract class HostActivity extends FragmentActivity {
    public abstract boolean isPermitJoinActive();
    public abstract String getNetworkName();
    /**
     * AddDeviceDialog reads this as whole seconds and shows a join countdown only while it is
     * below 60.
     */
    public abstract long getUptime();
    /**
     * Called when the join countdown reaches zero and when the add-device dialog's OK is pressed,
     * so it may run more than once.
     */
    public abstract void stopNetwork();
    public abstract ArrayList<myMobileEndPoint> getEndPoints();
    public abstract ArrayList<myMobileEndPoint> getActiveEndPoints();
    public abstract ArrayList<myMobileScenes> getScenes();
    public abstract ArrayList<myMobileIASZones> getIASZones();
    public abstract ArrayList<myMobileEndPoint> getEndPointList();
    public abstract void setEndPoints(ArrayList<myMobileEndPoint> endPoints);
    public abstract int getAttributeStatus(short i, byte j);
    /**
     * The send methods return a boolean; the dialogs here ignore it and close whatever the result.
     */
    public abstract boolean sendBindCommand(int myEndPointsId, int szEndPointId, byte direction, Long clusterless, Long szClusterId, Long dstMACAddress, Long dstMACAddress2, int bindMode);
    public abstract boolean sendBindTableCommand(int szMyEndPointId, int szEndPointId, int szNetworkAddress, byte szMAC, Long szClusterId, Long szSrcMACAddress, Long szDstMACAddress, Long myDstMACAddress, int myTableIndex);
    public abstract boolean sendReportConfig(int myEndPointsId, int szEndPointId, int szDirection, int szClusterId, int szAttributeId, Short szMinReportInterval, Short szMaxReportInterval, byte[] szReportableChange, byte[] szTimeoutPeriodField);
    public abstract boolean sendClusterRequest(int myEndPointsId, int szEndPointId, int szClusterId, int szCommandID, Short szAttributeId, Short szAttributeDataType, Byte cmdClusterFrame, Long cmdClusterId, Long szDirection, byte[] szSrcAddress, Long szDstAddress, int reportType, byte[] myCommandID, int len, boolean repeat, boolean expire);
    public abstract boolean sendAttributeRequest(int myEndPointsId, int szEndPointId, int szClusterId, int szCommandId, Short attributeId, Short attributeDataType, byte[] myPayload, byte[] datatypes);
    public abstract boolean sendClusterCommand(int myEndPointsId, int szEndPointId, int szClusterId, Short szCommandId, Short attributeId, Byte attributeDataType, Long transid, Long direction, byte[] szSrcAddress, Long szDstAddress, int dataLen, byte[] myPayload, int myPayloadLen, boolean repeat, boolean expire);
    public abstract boolean sendNamedCommand(int myEndPointsId, short szClusterId, short szCommandId, Long attributeId, Long szAttributeDataType, String myPayload, Byte expire);
    public abstract boolean sendClusterItem(int myEndPointsId, ClusterState myCluster);
    public abstract boolean sendStringCommand(int myEndPointsId, String szSrcAddress, String clusterCmdId, boolean status);
    public abstract boolean setFlag(int number, boolean isChecked);
    public abstract boolean sendPayload(int length, byte[] data);
    public abstract boolean setEndPointFlag(myMobileEndPoint endPoint, boolean isChecked);
    public abstract boolean sendClearAlarm(Network.clearAlarm payload);
    public abstract boolean sendIRCommand(Network.executeNetvoxZBtoIRcommand payload);
    /**
     * RemoveDeviceDialog calls this only after the user confirms, passing a request filled from
     * its arguments.
     */
    public abstract boolean sendLeaveNetwork(Network.leaveNetwork payload);
    public abstract boolean sendActiveIASZone(exec_ActiveIASZoneMobile payload);
    public abstract boolean sendClusterSpec(exec_ZCL_CLUST_SPEC payload);
    public abstract boolean sendReadAttribute(exec_ZCL_READ_ATTR payload);
    public abstract boolean sendWriteAttribute(exec_ZCL_WRITE_ATTR payload);
    public abstract boolean setOption(int number, boolean isChecked);
    public abstract boolean setEndPointOption(myMobileEndPoint endPoint, boolean isChecked);

    public abstract boolean isAttributeSet(short identifier);
    public abstract boolean checkStrings(String requestStr, String statusStr);

    public abstract boolean setState(int number, boolean isChecked);
    public abstract boolean setEndPointState(myMobileEndPoint endPoint, boolean isChecked);

    public abstract boolean setMode(int number, boolean isChecked);
    public abstract boolean setEndPointMode(myMobileEndPoint endPoint, boolean isChecked);

    public abstract boolean isEnabled(int number);
    public abstract boolean isReady(int number);

    public abstract void showMessage(String message);
    public abstract boolean isJoined(int number);
    public abstract boolean isPaired(int number);
    public abstract boolean isOnline(int number);
    public abstract boolean isSupported(int number);
    public abstract boolean isActive(int number);
    public abstract boolean isLocked(int number);
    public abstract boolean isVisible(int number);
    public abstract boolean isAvailable(int number);
    public abstract myMobileEndPoint getEndPoint(int number);
    public abstract myMobileIASZones getIASZone(int number);
    public abstract myMobileScenes getScene(int number);
    public abstract boolean isRegistered(int number);
    public abstract boolean isSelected(int number);
    public abstract SmartAlgorithm getSmartControl(int number);
    public abstract boolean isConfigured(int number);
    public abstract boolean isBound(int number);
    public abstract ArrayList<myMobileEndPoint> getEndPointsAll();
    public abstract boolean isWaiting(int number);
    public abstract ArrayList<myMobileEndPoint> getEndPointsCopy();
    public abstract void setTimeout(int timeout);
}
