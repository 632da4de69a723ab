/*
 * Declares, as abstract methods with no state or code of their own, everything a hosting
 * FragmentActivity must supply to this library: endpoint, scene and IAS zone lists and lookups,
 * editing of smart algorithms with their conditions, actions and schedules, device commands, and
 * screens to open. AddDeviceDialog and RemoveDeviceDialog hold a public reference of this type,
 * set by whoever shows them, and call into it for the permit-join timer, dialog cleanup and device
 * removal; every other behavior is defined by the subclass.
 */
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

public abstract class HostActivity extends FragmentActivity {
    public abstract String getAndroidId();
    /**
     * AddDeviceDialog subtracts this from 60 to get its countdown, so a value of 60 or more means
     * no countdown runs and the dialog just shows its description.
     */
    public abstract long getSecondsSincePermitStart();
    /**
     * AddDeviceDialog calls this when OK is pressed and when its countdown reaches zero, in both
     * cases just before closing itself.
     */
    public abstract void clearAddDeviceDialog();
    public abstract ArrayList<myMobileEndPoint> getEndPoints();
    public abstract ArrayList<myMobileEndPoint> getVisibleEndPoints();
    public abstract ArrayList<myMobileScenes> getScenes();
    public abstract ArrayList<myMobileIASZones> getIasZones();
    public abstract ArrayList<myMobileEndPoint> getEndPointsWithControls();
    public abstract void setEndPoints(ArrayList<myMobileEndPoint> endPoints);
    public abstract int getCallbackStatus(short networkAddress, byte CommandId);
    /**
     * The schedule add and update methods take the same values, with update adding a leading
     * actionId to pick the schedule; the four Long parameters are boxed, so callers may pass null.
     */
    public abstract boolean addSmartSchedule(int algorithmId, int subTypeId, byte smartConditionType, Long param1, Long param2, Long param3, Long param4, int orderNum);
    public abstract boolean updateSmartSchedule(int actionId, int algorithmId, int subTypeId, byte smartConditionType, Long param1, Long param2, Long param3, Long param4, int orderNum);
    /**
     * Same values as addSmartAction plus the actionId of the action being changed; onVal and
     * saturation are boxed Shorts and may be null.
     */
    public abstract boolean updateSmartAction(int actionId, int algorithmId, int orderNum, int actionTypeId, int maxRepeatCounter, Short onVal, Short saturation, byte[] CommandData, byte[] additionalData);
    /**
     * Same values as addSmartCondition with conditionId added after algorithmId; cluster,
     * attribute, data type, bounds and deadBand are boxed and may be null, while the int and
     * boolean settings are always given.
     */
    public abstract boolean updateSmartCondition(int algorithmId, int conditionId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, boolean isNOT);
    public abstract boolean addSmartAction(int algorithmId, int orderNum, int actionTypeId, int maxRepeatCounter, Short onVal, Short saturation, byte[] CommandData, byte[] additionalData);
    public abstract boolean addSmartCondition(int algorithmId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, boolean isNOT);
    public abstract boolean openAttributeEditor(int myEndPointsId, short clusterId, short attributeId, Long multiplier, Long divisor, String format_0304, Byte unitOfMeasure);
    public abstract boolean sendClusterCommand(int clusterMask, ClusterState newState);
    public abstract boolean updateSmartAlgorithm(int algorithmId, String algorithmName, String algorithmDescription, boolean added);
    public abstract boolean setSmartAlgorithmEnabled(int algorithmId, boolean enabled);
    public abstract boolean openRawDataView(int myEndPointsId, byte[] sourceData);
    public abstract boolean setElectrometerPrimary(myMobileEndPoint endPointItem, boolean newValue);
    public abstract boolean clearAlarm(Network.clearAlarm command);
    public abstract boolean executeIrCommand(Network.executeNetvoxZBtoIRcommand command);
    /**
     * RemoveDeviceDialog calls this once the user confirms, with a request filled from its
     * arguments, and closes whatever the boolean result.
     */
    public abstract boolean leaveNetwork(Network.leaveNetwork command);
    /**
     * These four take prebuilt command objects from the network package instead of ids.
     */
    public abstract boolean activateIasZone(exec_ActiveIASZoneMobile command);
    public abstract boolean sendClusterSpec(exec_ZCL_CLUST_SPEC command);
    public abstract boolean readAttribute(exec_ZCL_READ_ATTR command);
    public abstract boolean writeAttribute(exec_ZCL_WRITE_ATTR command);
    public abstract boolean setSmartConditionEnabled(int conditionId, boolean enabled);
    public abstract boolean setFosMotionDetect(myMobileEndPoint endPointItem, boolean newValue);

    public abstract boolean handleShortCommand(short data);
    public abstract boolean addSmartAlgorithm(String algorithmName, String algorithmDescription);

    public abstract boolean setSmartActionEnabled(int actionId, boolean enabled);
    public abstract boolean setFosSoundDetect(myMobileEndPoint endPointItem, boolean newValue);

    public abstract boolean setSmartScheduleEnabled(int actionId, boolean enabled);
    public abstract boolean setFosUseFtp(myMobileEndPoint endPointItem, boolean newValue);

    /**
     * Boolean checks keyed by database ids; the rule behind each answer belongs to the subclass.
     */
    public abstract boolean canOpenEndPoint(int myEndPointsId);
    public abstract boolean canRemoveEndPoint(int myEndPointsId);

    public abstract void showMessage(String message);
    public abstract boolean canOpenScene(int sceneId);
    public abstract boolean canEditScene(int sceneId);
    public abstract boolean isEndPointOnline(int myEndPointsId);
    public abstract boolean canOpenAlarm(int myNodesId);
    public abstract boolean openEndPointReport(int myEndPointsId);
    public abstract boolean openEndPointFragment(int myEndPointsId);
    public abstract boolean openCameraList(int myEndPointsId);
    public abstract boolean openEndPointSettings(int myEndPointsId);
    /**
     * getEndPointById and findEndPointById have the same signature; how they differ, if at all, is
     * left to the subclass.
     */
    public abstract myMobileEndPoint getEndPointById(int Id);
    public abstract myMobileEndPoint findEndPointById(int endPointId);
    public abstract myMobileIASZones findIasZone(int nodesId);
    public abstract myMobileScenes findScene(int sceneId);
    public abstract boolean removeSmartCondition(int conditionId);
    public abstract boolean openEndPointInfo(int myEndPointsId);
    public abstract SmartAlgorithm findSmartAlgorithm(int algorithmId);
    public abstract boolean removeSmartAlgorithm(int id);
    public abstract boolean removeSmartAction(int actionId);
    public abstract ArrayList<myMobileEndPoint> getSensorEndPoints();
    public abstract boolean removeSmartSchedule(int actionId);
    public abstract ArrayList<myMobileEndPoint> getCameraEndPoints();
    public abstract void notifyRemoteDevice(int devType);
    public abstract boolean removeAllSmartAlgorithms();
    public abstract boolean runSmartAction(int actionId);
    /**
     * Declared with the same return types as getScenes and getIasZones.
     */
    public abstract ArrayList<myMobileScenes> getScenesList();
    public abstract ArrayList<myMobileIASZones> getIasZonesList();
    /**
     * Discovery by short network address here, by database endpoint id on the next line.
     */
    public abstract void discoverNode(short nwkAddress);
    public abstract void discoverEndpoint(int myEndPointsId);
    public abstract boolean playStreaming(int myEndPointsId);
    public abstract boolean openWifiSettings(int myEndPointsId);
    public abstract boolean openEthernetSettings(int myEndPointsId);
    public abstract boolean openChangePassword(int myEndPointsId);
    public abstract boolean openIrToZb(int myEndPointsId);
    public abstract boolean openZbToIr(int myEndPointsId);
    public abstract void showNextWizardStep(int algorithmId, boolean added);
}
