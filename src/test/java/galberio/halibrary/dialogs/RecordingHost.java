package galberio.halibrary.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import galberio.halibrary.HostActivity;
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
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A host that records every message the library's dialogs hand it, as "name [args]", and serves
 * the lists and the algorithm a test puts in its fields.
 */
public class RecordingHost extends HostActivity {
    public final List<String> calls = new ArrayList<>();
    public ArrayList<myMobileEndPoint> endPoints = new ArrayList<>();
    public ArrayList<myMobileScenes> scenes = new ArrayList<>();
    public ArrayList<myMobileIASZones> zones = new ArrayList<>();
    public SmartAlgorithm algorithm;
    public long secondsSincePermitStart;
    /** The arguments of the last message. */
    public Object[] lastArgs;

    boolean log(String name, Object... args) {
        lastArgs = args;
        calls.add(args.length == 0 ? name : name + " " + Arrays.deepToString(args));
        return true;
    }

    public String lastCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** Shows the dialog as the app does and lets it lay out. */
    public <T extends DialogFragment> T show(T dialog) {
        FragmentManager fm = getSupportFragmentManager();
        dialog.show(fm, "dialog");
        fm.executePendingTransactions();
        idle();
        return dialog;
    }

    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Override public String getAndroidId() { return "test-device"; }
    @Override public long getSecondsSincePermitStart() { return secondsSincePermitStart; }
    @Override public void clearAddDeviceDialog() { log("clearAddDeviceDialog"); }
    @Override public ArrayList<myMobileEndPoint> getEndPoints() { return endPoints; }
    @Override public ArrayList<myMobileEndPoint> getVisibleEndPoints() { return null; }
    @Override public ArrayList<myMobileScenes> getScenes() { return scenes; }
    @Override public ArrayList<myMobileIASZones> getIasZones() { return zones; }
    @Override public ArrayList<myMobileEndPoint> getEndPointsWithControls() { return null; }
    @Override public void setEndPoints(ArrayList<myMobileEndPoint> endPoints) { log("setEndPoints", endPoints); }
    @Override public int getCallbackStatus(short networkAddress, byte CommandId) { return 0; }
    @Override public boolean addSmartSchedule(int algorithmId, int subTypeId, byte smartConditionType, Long param1, Long param2, Long param3, Long param4, int orderNum) { return log("addSmartSchedule", algorithmId, subTypeId, smartConditionType, param1, param2, param3, param4, orderNum); }
    @Override public boolean updateSmartSchedule(int actionId, int algorithmId, int subTypeId, byte smartConditionType, Long param1, Long param2, Long param3, Long param4, int orderNum) { return log("updateSmartSchedule", actionId, algorithmId, subTypeId, smartConditionType, param1, param2, param3, param4, orderNum); }
    @Override public boolean updateSmartAction(int actionId, int algorithmId, int orderNum, int actionTypeId, int maxRepeatCounter, Short onVal, Short saturation, byte[] CommandData, byte[] additionalData) { return log("updateSmartAction", actionId, algorithmId, orderNum, actionTypeId, maxRepeatCounter, onVal, saturation, CommandData, additionalData); }
    @Override public boolean updateSmartCondition(int algorithmId, int conditionId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, boolean isNOT) { return log("updateSmartCondition", algorithmId, conditionId, fromEndPointId, deviceIndex, clusterId, attributeId, dataTypeId, minValue, maxValue, minValueText, deadBand, comparition, enumArray, outputDelay, isActive, isNOT); }
    @Override public boolean addSmartAction(int algorithmId, int orderNum, int actionTypeId, int maxRepeatCounter, Short onVal, Short saturation, byte[] CommandData, byte[] additionalData) { return log("addSmartAction", algorithmId, orderNum, actionTypeId, maxRepeatCounter, onVal, saturation, CommandData, additionalData); }
    @Override public boolean addSmartCondition(int algorithmId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, boolean isNOT) { return log("addSmartCondition", algorithmId, fromEndPointId, deviceIndex, clusterId, attributeId, dataTypeId, minValue, maxValue, minValueText, deadBand, comparition, enumArray, outputDelay, isActive, isNOT); }
    @Override public boolean openAttributeEditor(int myEndPointsId, short clusterId, short attributeId, Long multiplier, Long divisor, String format_0304, Byte unitOfMeasure) { return log("openAttributeEditor", myEndPointsId, clusterId, attributeId, multiplier, divisor, format_0304, unitOfMeasure); }
    @Override public boolean sendClusterCommand(int clusterMask, ClusterState newState) { return log("sendClusterCommand", clusterMask, newState); }
    @Override public boolean updateSmartAlgorithm(int algorithmId, String algorithmName, String algorithmDescription, boolean added) { return log("updateSmartAlgorithm", algorithmId, algorithmName, algorithmDescription, added); }
    @Override public boolean setSmartAlgorithmEnabled(int algorithmId, boolean enabled) { return log("setSmartAlgorithmEnabled", algorithmId, enabled); }
    @Override public boolean openRawDataView(int myEndPointsId, byte[] sourceData) { return log("openRawDataView", myEndPointsId, sourceData); }
    @Override public boolean setElectrometerPrimary(myMobileEndPoint endPointItem, boolean newValue) { return log("setElectrometerPrimary", endPointItem, newValue); }
    @Override public boolean clearAlarm(Network.clearAlarm command) { return log("clearAlarm", command); }
    @Override public boolean executeIrCommand(Network.executeNetvoxZBtoIRcommand command) { return log("executeIrCommand", command); }
    @Override public boolean leaveNetwork(Network.leaveNetwork command) { return log("leaveNetwork", command); }
    @Override public boolean activateIasZone(exec_ActiveIASZoneMobile command) { return log("activateIasZone", command); }
    @Override public boolean sendClusterSpec(exec_ZCL_CLUST_SPEC command) { return log("sendClusterSpec", command); }
    @Override public boolean readAttribute(exec_ZCL_READ_ATTR command) { return log("readAttribute", command); }
    @Override public boolean writeAttribute(exec_ZCL_WRITE_ATTR command) { return log("writeAttribute", command); }
    @Override public boolean setSmartConditionEnabled(int conditionId, boolean enabled) { return log("setSmartConditionEnabled", conditionId, enabled); }
    @Override public boolean setFosMotionDetect(myMobileEndPoint endPointItem, boolean newValue) { return log("setFosMotionDetect", endPointItem, newValue); }
    @Override public boolean handleShortCommand(short data) { return log("handleShortCommand", data); }
    @Override public boolean addSmartAlgorithm(String algorithmName, String algorithmDescription) { return log("addSmartAlgorithm", algorithmName, algorithmDescription); }
    @Override public boolean setSmartActionEnabled(int actionId, boolean enabled) { return log("setSmartActionEnabled", actionId, enabled); }
    @Override public boolean setFosSoundDetect(myMobileEndPoint endPointItem, boolean newValue) { return log("setFosSoundDetect", endPointItem, newValue); }
    @Override public boolean setSmartScheduleEnabled(int actionId, boolean enabled) { return log("setSmartScheduleEnabled", actionId, enabled); }
    @Override public boolean setFosUseFtp(myMobileEndPoint endPointItem, boolean newValue) { return log("setFosUseFtp", endPointItem, newValue); }
    @Override public boolean canOpenEndPoint(int myEndPointsId) { return log("canOpenEndPoint", myEndPointsId); }
    @Override public boolean canRemoveEndPoint(int myEndPointsId) { return log("canRemoveEndPoint", myEndPointsId); }
    @Override public void showMessage(String message) { log("showMessage", message); }
    @Override public boolean canOpenScene(int sceneId) { return log("canOpenScene", sceneId); }
    @Override public boolean canEditScene(int sceneId) { return log("canEditScene", sceneId); }
    @Override public boolean isEndPointOnline(int myEndPointsId) { return log("isEndPointOnline", myEndPointsId); }
    @Override public boolean canOpenAlarm(int myNodesId) { return log("canOpenAlarm", myNodesId); }
    @Override public boolean openEndPointReport(int myEndPointsId) { return log("openEndPointReport", myEndPointsId); }
    @Override public boolean openEndPointFragment(int myEndPointsId) { return log("openEndPointFragment", myEndPointsId); }
    @Override public boolean openCameraList(int myEndPointsId) { return log("openCameraList", myEndPointsId); }
    @Override public boolean openEndPointSettings(int myEndPointsId) { return log("openEndPointSettings", myEndPointsId); }
    @Override public myMobileEndPoint getEndPointById(int Id) { return null; }
    @Override public myMobileEndPoint findEndPointById(int endPointId) { return null; }
    @Override public myMobileIASZones findIasZone(int nodesId) { return null; }
    @Override public myMobileScenes findScene(int sceneId) { return null; }
    @Override public boolean removeSmartCondition(int conditionId) { return log("removeSmartCondition", conditionId); }
    @Override public boolean openEndPointInfo(int myEndPointsId) { return log("openEndPointInfo", myEndPointsId); }
    @Override public SmartAlgorithm findSmartAlgorithm(int algorithmId) { return algorithm; }
    @Override public boolean removeSmartAlgorithm(int id) { return log("removeSmartAlgorithm", id); }
    @Override public boolean removeSmartAction(int actionId) { return log("removeSmartAction", actionId); }
    @Override public ArrayList<myMobileEndPoint> getSensorEndPoints() { return null; }
    @Override public boolean removeSmartSchedule(int actionId) { return log("removeSmartSchedule", actionId); }
    @Override public ArrayList<myMobileEndPoint> getCameraEndPoints() { return null; }
    @Override public void notifyRemoteDevice(int devType) { log("notifyRemoteDevice", devType); }
    @Override public boolean removeAllSmartAlgorithms() { return log("removeAllSmartAlgorithms"); }
    @Override public boolean runSmartAction(int actionId) { return log("runSmartAction", actionId); }
    @Override public ArrayList<myMobileScenes> getScenesList() { return null; }
    @Override public ArrayList<myMobileIASZones> getIasZonesList() { return null; }
    @Override public void discoverNode(short nwkAddress) { log("discoverNode", nwkAddress); }
    @Override public void discoverEndpoint(int myEndPointsId) { log("discoverEndpoint", myEndPointsId); }
    @Override public boolean playStreaming(int myEndPointsId) { return log("playStreaming", myEndPointsId); }
    @Override public boolean openWifiSettings(int myEndPointsId) { return log("openWifiSettings", myEndPointsId); }
    @Override public boolean openEthernetSettings(int myEndPointsId) { return log("openEthernetSettings", myEndPointsId); }
    @Override public boolean openChangePassword(int myEndPointsId) { return log("openChangePassword", myEndPointsId); }
    @Override public boolean openIrToZb(int myEndPointsId) { return log("openIrToZb", myEndPointsId); }
    @Override public boolean openZbToIr(int myEndPointsId) { return log("openZbToIr", myEndPointsId); }
    @Override public void showNextWizardStep(int algorithmId, boolean added) { log("showNextWizardStep", algorithmId, added); }
}
