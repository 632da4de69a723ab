package galberio.halibrary.dbclasses;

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

/**
 * The host the library's views are handed in these tests: it records every call made on it with
 * its arguments, reports every send as accepted, and serves one list of end points.
 */
public class RecordingHost extends HostActivity {
    public final ArrayList<myMobileEndPoint> endPoints = new ArrayList<myMobileEndPoint>();
    public final ArrayList<Object[]> calls = new ArrayList<Object[]>();
    public int callbackStatus = 1;

    private boolean record(String name, Object... args) {
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
        return true;
    }

    private myMobileEndPoint find(int id) {
        for (myMobileEndPoint endPoint : endPoints) if (endPoint.Id == id) return endPoint;
        return null;
    }

    /** The arguments of the last call of that name (index 0 is the name), or null. */
    public Object[] last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i)[0].equals(name)) return calls.get(i);
        return null;
    }

    /** The last argument of that type handed to the host, or null. */
    public <T> T sent(Class<T> type) {
        for (int i = calls.size() - 1; i >= 0; i--)
            for (int j = calls.get(i).length - 1; j > 0; j--)
                if (type.isInstance(calls.get(i)[j])) return type.cast(calls.get(i)[j]);
        return null;
    }

    @Override public String getAndroidId() { record("getAndroidId"); return ""; }
    @Override public long getSecondsSincePermitStart() { record("getSecondsSincePermitStart"); return 0; }
    @Override public void clearAddDeviceDialog() { record("clearAddDeviceDialog"); }
    @Override public ArrayList<myMobileEndPoint> getEndPoints() { record("getEndPoints"); return endPoints; }
    @Override public ArrayList<myMobileEndPoint> getVisibleEndPoints() { record("getVisibleEndPoints"); return endPoints; }
    @Override public ArrayList<myMobileScenes> getScenes() { record("getScenes"); return new ArrayList<myMobileScenes>(); }
    @Override public ArrayList<myMobileIASZones> getIasZones() { record("getIasZones"); return new ArrayList<myMobileIASZones>(); }
    @Override public ArrayList<myMobileEndPoint> getEndPointsWithControls() { record("getEndPointsWithControls"); return endPoints; }
    @Override public void setEndPoints(ArrayList<myMobileEndPoint> endPoints) { record("setEndPoints", endPoints); }
    @Override public int getCallbackStatus(short networkAddress, byte CommandId) { record("getCallbackStatus", networkAddress, CommandId); return callbackStatus; }
    @Override public boolean addSmartSchedule(int algorithmId, int subTypeId, byte smartConditionType, Long param1, Long param2, Long param3, Long param4, int orderNum) { return record("addSmartSchedule", algorithmId, subTypeId, smartConditionType, param1, param2, param3, param4, orderNum); }
    @Override public boolean updateSmartSchedule(int actionId, int algorithmId, int subTypeId, byte smartConditionType, Long param1, Long param2, Long param3, Long param4, int orderNum) { return record("updateSmartSchedule", actionId, algorithmId, subTypeId, smartConditionType, param1, param2, param3, param4, orderNum); }
    @Override public boolean updateSmartAction(int actionId, int algorithmId, int orderNum, int actionTypeId, int maxRepeatCounter, Short onVal, Short saturation, byte[] CommandData, byte[] additionalData) { return record("updateSmartAction", actionId, algorithmId, orderNum, actionTypeId, maxRepeatCounter, onVal, saturation, CommandData, additionalData); }
    @Override public boolean updateSmartCondition(int algorithmId, int conditionId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, boolean isNOT) { return record("updateSmartCondition", algorithmId, conditionId, fromEndPointId, deviceIndex, clusterId, attributeId, dataTypeId, minValue, maxValue, minValueText, deadBand, comparition, enumArray, outputDelay, isActive, isNOT); }
    @Override public boolean addSmartAction(int algorithmId, int orderNum, int actionTypeId, int maxRepeatCounter, Short onVal, Short saturation, byte[] CommandData, byte[] additionalData) { return record("addSmartAction", algorithmId, orderNum, actionTypeId, maxRepeatCounter, onVal, saturation, CommandData, additionalData); }
    @Override public boolean addSmartCondition(int algorithmId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, boolean isNOT) { return record("addSmartCondition", algorithmId, fromEndPointId, deviceIndex, clusterId, attributeId, dataTypeId, minValue, maxValue, minValueText, deadBand, comparition, enumArray, outputDelay, isActive, isNOT); }
    @Override public boolean openAttributeEditor(int myEndPointsId, short clusterId, short attributeId, Long multiplier, Long divisor, String format_0304, Byte unitOfMeasure) { return record("openAttributeEditor", myEndPointsId, clusterId, attributeId, multiplier, divisor, format_0304, unitOfMeasure); }
    @Override public boolean sendClusterCommand(int clusterMask, ClusterState newState) { return record("sendClusterCommand", clusterMask, newState); }
    @Override public boolean updateSmartAlgorithm(int algorithmId, String algorithmName, String algorithmDescription, boolean added) { return record("updateSmartAlgorithm", algorithmId, algorithmName, algorithmDescription, added); }
    @Override public boolean setSmartAlgorithmEnabled(int algorithmId, boolean enabled) { return record("setSmartAlgorithmEnabled", algorithmId, enabled); }
    @Override public boolean openRawDataView(int myEndPointsId, byte[] sourceData) { return record("openRawDataView", myEndPointsId, sourceData); }
    @Override public boolean setElectrometerPrimary(myMobileEndPoint endPointItem, boolean newValue) { return record("setElectrometerPrimary", endPointItem, newValue); }
    @Override public boolean clearAlarm(Network.clearAlarm command) { return record("clearAlarm", command); }
    @Override public boolean executeIrCommand(Network.executeNetvoxZBtoIRcommand command) { return record("executeIrCommand", command); }
    @Override public boolean leaveNetwork(Network.leaveNetwork command) { return record("leaveNetwork", command); }
    @Override public boolean activateIasZone(exec_ActiveIASZoneMobile command) { return record("activateIasZone", command); }
    @Override public boolean sendClusterSpec(exec_ZCL_CLUST_SPEC command) { return record("sendClusterSpec", command); }
    @Override public boolean readAttribute(exec_ZCL_READ_ATTR command) { return record("readAttribute", command); }
    @Override public boolean writeAttribute(exec_ZCL_WRITE_ATTR command) { return record("writeAttribute", command); }
    @Override public boolean setSmartConditionEnabled(int conditionId, boolean enabled) { return record("setSmartConditionEnabled", conditionId, enabled); }
    @Override public boolean setFosMotionDetect(myMobileEndPoint endPointItem, boolean newValue) { return record("setFosMotionDetect", endPointItem, newValue); }
    @Override public boolean handleShortCommand(short data) { return record("handleShortCommand", data); }
    @Override public boolean addSmartAlgorithm(String algorithmName, String algorithmDescription) { return record("addSmartAlgorithm", algorithmName, algorithmDescription); }
    @Override public boolean setSmartActionEnabled(int actionId, boolean enabled) { return record("setSmartActionEnabled", actionId, enabled); }
    @Override public boolean setFosSoundDetect(myMobileEndPoint endPointItem, boolean newValue) { return record("setFosSoundDetect", endPointItem, newValue); }
    @Override public boolean setSmartScheduleEnabled(int actionId, boolean enabled) { return record("setSmartScheduleEnabled", actionId, enabled); }
    @Override public boolean setFosUseFtp(myMobileEndPoint endPointItem, boolean newValue) { return record("setFosUseFtp", endPointItem, newValue); }
    @Override public boolean canOpenEndPoint(int myEndPointsId) { return record("canOpenEndPoint", myEndPointsId); }
    @Override public boolean canRemoveEndPoint(int myEndPointsId) { return record("canRemoveEndPoint", myEndPointsId); }
    @Override public void showMessage(String message) { record("showMessage", message); }
    @Override public boolean canOpenScene(int sceneId) { return record("canOpenScene", sceneId); }
    @Override public boolean canEditScene(int sceneId) { return record("canEditScene", sceneId); }
    @Override public boolean isEndPointOnline(int myEndPointsId) { return record("isEndPointOnline", myEndPointsId); }
    @Override public boolean canOpenAlarm(int myNodesId) { return record("canOpenAlarm", myNodesId); }
    @Override public boolean openEndPointReport(int myEndPointsId) { return record("openEndPointReport", myEndPointsId); }
    @Override public boolean openEndPointFragment(int myEndPointsId) { return record("openEndPointFragment", myEndPointsId); }
    @Override public boolean openCameraList(int myEndPointsId) { return record("openCameraList", myEndPointsId); }
    @Override public boolean openEndPointSettings(int myEndPointsId) { return record("openEndPointSettings", myEndPointsId); }
    @Override public myMobileEndPoint getEndPointById(int Id) { record("getEndPointById", Id); return find(Id); }
    @Override public myMobileEndPoint findEndPointById(int endPointId) { record("findEndPointById", endPointId); return find(endPointId); }
    @Override public myMobileIASZones findIasZone(int nodesId) { record("findIasZone", nodesId); return null; }
    @Override public myMobileScenes findScene(int sceneId) { record("findScene", sceneId); return null; }
    @Override public boolean removeSmartCondition(int conditionId) { return record("removeSmartCondition", conditionId); }
    @Override public boolean openEndPointInfo(int myEndPointsId) { return record("openEndPointInfo", myEndPointsId); }
    @Override public SmartAlgorithm findSmartAlgorithm(int algorithmId) { record("findSmartAlgorithm", algorithmId); return null; }
    @Override public boolean removeSmartAlgorithm(int id) { return record("removeSmartAlgorithm", id); }
    @Override public boolean removeSmartAction(int actionId) { return record("removeSmartAction", actionId); }
    @Override public ArrayList<myMobileEndPoint> getSensorEndPoints() { record("getSensorEndPoints"); return endPoints; }
    @Override public boolean removeSmartSchedule(int actionId) { return record("removeSmartSchedule", actionId); }
    @Override public ArrayList<myMobileEndPoint> getCameraEndPoints() { record("getCameraEndPoints"); return endPoints; }
    @Override public void notifyRemoteDevice(int devType) { record("notifyRemoteDevice", devType); }
    @Override public boolean removeAllSmartAlgorithms() { return record("removeAllSmartAlgorithms"); }
    @Override public boolean runSmartAction(int actionId) { return record("runSmartAction", actionId); }
    @Override public ArrayList<myMobileScenes> getScenesList() { record("getScenesList"); return new ArrayList<myMobileScenes>(); }
    @Override public ArrayList<myMobileIASZones> getIasZonesList() { record("getIasZonesList"); return new ArrayList<myMobileIASZones>(); }
    @Override public void discoverNode(short nwkAddress) { record("discoverNode", nwkAddress); }
    @Override public void discoverEndpoint(int myEndPointsId) { record("discoverEndpoint", myEndPointsId); }
    @Override public boolean playStreaming(int myEndPointsId) { return record("playStreaming", myEndPointsId); }
    @Override public boolean openWifiSettings(int myEndPointsId) { return record("openWifiSettings", myEndPointsId); }
    @Override public boolean openEthernetSettings(int myEndPointsId) { return record("openEthernetSettings", myEndPointsId); }
    @Override public boolean openChangePassword(int myEndPointsId) { return record("openChangePassword", myEndPointsId); }
    @Override public boolean openIrToZb(int myEndPointsId) { return record("openIrToZb", myEndPointsId); }
    @Override public boolean openZbToIr(int myEndPointsId) { return record("openZbToIr", myEndPointsId); }
    @Override public void showNextWizardStep(int algorithmId, boolean added) { record("showNextWizardStep", algorithmId, added); }
}
