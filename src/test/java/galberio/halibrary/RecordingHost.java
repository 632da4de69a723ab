/*
 * Stands in for the app's host activity under Robolectric, so the library's views and dialogs can
 * be driven and checked without a device. Each action callback is turned by record into one string
 * appended to calls, with its raw arguments kept in lastArgs, and every boolean action answers
 * true. Lookups and list getters serve whatever a test has put in the public fields. The static
 * helpers build or recreate the activity through one shared controller, so start must run before
 * rotate. show, pressYes and select each drain the main looper before returning, so a test can
 * assert straight after them.
 */
package galberio.halibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.AdapterView;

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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host the library's views and dialogs are handed in tests: it records every message they
 * send it, as "name [args]", reports each as accepted, and serves the lists and the algorithm a
 * test puts in its fields.
 */
public class RecordingHost extends HostActivity {
    /**
     * Grows by one entry per recorded callback, in call order, and is never cleared here. A host
     * returned by rotate is a new instance, so its list starts empty and the old host's entries
     * stay on the old object.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Tests fill this list before showing a view. Several getters hand out this same instance, so
     * entries added later are seen by any view that still holds the list.
     */
    public final ArrayList<myMobileEndPoint> endPoints = new ArrayList<>();
    public final ArrayList<myMobileScenes> scenes = new ArrayList<>();
    public final ArrayList<myMobileIASZones> zones = new ArrayList<>();
    /**
     * Served by findSmartAlgorithm whatever id is asked for; null until a test sets it.
     */
    public SmartAlgorithm algorithm;
    /**
     * Returned unchanged by getSecondsSincePermitStart; it stays 0 unless a test sets it.
     */
    public long secondsSincePermitStart;
    /** The arguments of the last message. */
    public Object[] lastArgs;

    /** A host activity, created, started and resumed. */
    public static RecordingHost start() {
        // setup drives the new activity through create, start and resume. The controller is kept
        // so that rotate can recreate this same activity later.
        controller = Robolectric.buildActivity(RecordingHost.class).setup();
        return controller.get();
    }

    /**
     * Static, so it is shared by every host, and each start replaces it. Calling rotate before any
     * start dereferences null and throws NullPointerException.
     */
    private static ActivityController<RecordingHost> controller;

    /** Recreates the last host started, as a rotation does, and returns the new one once idle. */
    public static RecordingHost rotate() {
        // recreate destroys the current activity and builds a fresh one, as a configuration change
        // does. The RecordingHost held by the caller is then stale, so the test must switch to the
        // returned one.
        RecordingHost host = controller.recreate().get();
        // Restored fragments such as a shown dialog are attached through pending transactions.
        // They are run now so the new host's dialogs exist before idle runs their posted work.
        host.getSupportFragmentManager().executePendingTransactions();
        host.idle();
        return host;
    }

    private boolean record(String name, Object... args) {
        // Keeps the varargs array itself, so tests can read typed values such as a ClusterState or
        // a byte[] without parsing the string.
        lastArgs = args;
        // deepToString also prints nested arrays by content. For example,
        // record("openRawDataView", 5, new byte[]{1, 2}) appends "openRawDataView [5, [1, 2]]",
        // while record("clearAddDeviceDialog") appends just the name. A single ArrayList argument
        // is not an Object[], so it becomes one element printed through its toString.
        calls.add(args.length == 0 ? name : name + " " + Arrays.deepToString(args));
        // Always true, so every boolean callback routed here tells the caller its request was
        // accepted.
        return true;
    }

    /** The last message, as "name [args]", or null. */
    public String lastCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** Shows the dialog as the app does and lets it lay out. */
    public <T extends DialogFragment> T show(T dialog) {
        FragmentManager fm = getSupportFragmentManager();
        // Every dialog uses the same tag, so a test that wants to look one up by tag can only tell
        // the latest apart.
        dialog.show(fm, "dialog");
        // show only commits the transaction. Executing it here attaches the dialog and creates its
        // view synchronously, so getDialog and its widgets are usable on return.
        fm.executePendingTransactions();
        // Runs work the dialog posted while laying out, such as listeners set up after the first
        // layout.
        idle();
        return dialog;
    }

    /** Shows the dialog opened with those arguments. */
    public <T extends DialogFragment> T show(T dialog, Bundle args) {
        // Arguments must be set before show, because a fragment's arguments cannot be changed once
        // it is attached.
        dialog.setArguments(args);
        return show(dialog);
    }

    /** Presses the alert dialog's positive button and lets the host run what that posts. */
    public void pressYes(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click handler posted, such as dismissal or a callback to this host, so
        // its record is already in calls. The cast above requires the dialog to build a platform
        // AlertDialog; any other dialog class throws ClassCastException.
        idle();
    }

    /** Selects that row and lets the dialog follow the choice. */
    public void select(AdapterView<?> list, int position) {
        // setSelection only moves the selection. Any reaction the widget posts runs during the
        // idle that follows.
        list.setSelection(position);
        idle();
    }

    public void idle() {
        // Runs the tasks already queued on the main looper of this Robolectric test, in order, on
        // the calling thread.
        shadowOf(getMainLooper()).idle();
    }

    private myMobileEndPoint find(int id) {
        // Linear scan by the Id field that returns the first match. If ids repeat, the earlier
        // entry wins; if none match, the result is null.
        for (myMobileEndPoint endPoint : endPoints) if (endPoint.Id == id) return endPoint;
        return null;
    }

    /**
     * Fixed value, the same for every host.
     */
    @Override public String getAndroidId() { return ""; }
    @Override public long getSecondsSincePermitStart() { return secondsSincePermitStart; }
    /**
     * Void callbacks are recorded too, but their result from record is dropped.
     */
    @Override public void clearAddDeviceDialog() { record("clearAddDeviceDialog"); }
    @Override public ArrayList<myMobileEndPoint> getEndPoints() { return endPoints; }
    /**
     * Applies no visibility filter: every endpoint in the list counts as visible, and the list
     * returned is the same instance as getEndPoints.
     */
    @Override public ArrayList<myMobileEndPoint> getVisibleEndPoints() { return endPoints; }
    @Override public ArrayList<myMobileScenes> getScenes() { return scenes; }
    @Override public ArrayList<myMobileIASZones> getIasZones() { return zones; }
    @Override public ArrayList<myMobileEndPoint> getEndPointsWithControls() { return endPoints; }
    /**
     * Only recorded: the endPoints field keeps its own contents, so later getters do not see the
     * list passed in unless it is that same instance.
     */
    @Override public void setEndPoints(ArrayList<myMobileEndPoint> endPoints) { record("setEndPoints", endPoints); }
    /**
     * Reports 0 for any address and command id.
     */
    @Override public int getCallbackStatus(short networkAddress, byte CommandId) { return 0; }
    /**
     * Wrapped values such as the Long params appear as "null" in the recorded string when absent,
     * so a test can tell unset params apart from zero.
     */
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
    /**
     * The permission and status checks in this group all record and return true, so views always
     * take the allowed or online branch.
     */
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
    /**
     * Both id lookups share find, so they agree on every id.
     */
    @Override public myMobileEndPoint getEndPointById(int Id) { return find(Id); }
    @Override public myMobileEndPoint findEndPointById(int endPointId) { return find(endPointId); }
    /**
     * Returns null even when zones holds entries, so views always see the zone as not found.
     */
    @Override public myMobileIASZones findIasZone(int nodesId) { return null; }
    /**
     * Likewise null for every scene id, whatever scenes contains.
     */
    @Override public myMobileScenes findScene(int sceneId) { return null; }
    @Override public boolean removeSmartCondition(int conditionId) { return record("removeSmartCondition", conditionId); }
    @Override public boolean openEndPointInfo(int myEndPointsId) { return record("openEndPointInfo", myEndPointsId); }
    @Override public SmartAlgorithm findSmartAlgorithm(int algorithmId) { return algorithm; }
    @Override public boolean removeSmartAlgorithm(int id) { return record("removeSmartAlgorithm", id); }
    @Override public boolean removeSmartAction(int actionId) { return record("removeSmartAction", actionId); }
    /**
     * The sensor and camera getters return the whole endPoints list too, so every endpoint appears
     * in both.
     */
    @Override public ArrayList<myMobileEndPoint> getSensorEndPoints() { return endPoints; }
    @Override public boolean removeSmartSchedule(int actionId) { return record("removeSmartSchedule", actionId); }
    @Override public ArrayList<myMobileEndPoint> getCameraEndPoints() { return endPoints; }
    @Override public void notifyRemoteDevice(int devType) { record("notifyRemoteDevice", devType); }
    @Override public boolean removeAllSmartAlgorithms() { return record("removeAllSmartAlgorithms"); }
    @Override public boolean runSmartAction(int actionId) { return record("runSmartAction", actionId); }
    /**
     * Same instances as getScenes and getIasZones, so both getter pairs always agree.
     */
    @Override public ArrayList<myMobileScenes> getScenesList() { return scenes; }
    @Override public ArrayList<myMobileIASZones> getIasZonesList() { return zones; }
    @Override public void discoverNode(short nwkAddress) { record("discoverNode", nwkAddress); }
    @Override public void discoverEndpoint(int myEndPointsId) { record("discoverEndpoint", myEndPointsId); }
    @Override public boolean playStreaming(int myEndPointsId) { return record("playStreaming", myEndPointsId); }
    @Override public boolean openWifiSettings(int myEndPointsId) { return record("openWifiSettings", myEndPointsId); }
    @Override public boolean openEthernetSettings(int myEndPointsId) { return record("openEthernetSettings", myEndPointsId); }
    @Override public boolean openChangePassword(int myEndPointsId) { return record("openChangePassword", myEndPointsId); }
    @Override public boolean openIrToZb(int myEndPointsId) { return record("openIrToZb", myEndPointsId); }
    @Override public boolean openZbToIr(int myEndPointsId) { return record("openZbToIr", myEndPointsId); }
    /**
     * Recorded with the algorithm id and the added flag, so a test can check which step of the
     * wizard followed.
     */
    @Override public void showNextWizardStep(int algorithmId, boolean added) { record("showNextWizardStep", algorithmId, added); }
}
