/*
 * Sets up how the message and model classes sent between the two ends of a connection are
 * serialized. The single static method register takes an EndPoint and, depending on what its
 * isKryo() returns, either gives each class a fixed numeric ID in the endpoint's Kryo instance or
 * gives each class a string tag in its jsonbeans Json instance. The resulting mapping acts as the
 * wire contract: both peers must run the same registrations, and those registrations need to be in
 * place before the endpoint serializes or reads any object. The port and connectionTimeout
 * constants sit alongside so that both ends compile against the same numbers.
 */
package galberio.ha.network;

import com.esotericsoftware.jsonbeans.Json;
import com.esotericsoftware.kryo.Kryo;

import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.FRM_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.ha.kryonet.EndPoint;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0001;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0501;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0702;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_ARMDISARM;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_CONTROLLER;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_MISSING_DEVICE;
import galberio.halibrary.dbclasses.alarms.ALARM_SOURCE;
import galberio.halibrary.dbclasses.alarms.ALARM_TYPE;
import galberio.halibrary.dbclasses.alarms.ALIVE_MASK_CONTROLLER;
import galberio.halibrary.dbclasses.camera.CAMERA_FUNCTIONALITY;
import galberio.halibrary.dbclasses.camera.CAMERA_INTERFACE_ENUM;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE_ENUM;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE_MODE_ENUM;
import galberio.halibrary.dbclasses.clusters.CLUSTER_0100_SHADE_STATUS_MASK;
import galberio.halibrary.dbclasses.clusters.myCluster_0000;
import galberio.halibrary.dbclasses.clusters.myCluster_0001;
import galberio.halibrary.dbclasses.clusters.myCluster_0003;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.clusters.myCluster_0008;
import galberio.halibrary.dbclasses.clusters.myCluster_0100;
import galberio.halibrary.dbclasses.clusters.myCluster_0101;
import galberio.halibrary.dbclasses.clusters.myCluster_0201;
import galberio.halibrary.dbclasses.clusters.myCluster_0300;
import galberio.halibrary.dbclasses.clusters.myCluster_0400;
import galberio.halibrary.dbclasses.clusters.myCluster_0402;
import galberio.halibrary.dbclasses.clusters.myCluster_0403;
import galberio.halibrary.dbclasses.clusters.myCluster_0404;
import galberio.halibrary.dbclasses.clusters.myCluster_0405;
import galberio.halibrary.dbclasses.clusters.myCluster_0406;
import galberio.halibrary.dbclasses.clusters.myCluster_0500;
import galberio.halibrary.dbclasses.clusters.myCluster_0501;
import galberio.halibrary.dbclasses.clusters.myCluster_0702;
import galberio.halibrary.dbclasses.clusters.myCluster_netvoxIR;
import galberio.halibrary.dbclasses.endpoints.ENDPOINT_PARAMS;
import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.dbclasses.myMobileAttributeLog;
import galberio.halibrary.dbclasses.myMobileAttributeLogOneRecord;
import galberio.halibrary.dbclasses.myMobileAttributeValue;
import galberio.halibrary.dbclasses.myMobileElectro_Meter;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileEndPointAlarm;
import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.dbclasses.myMobileIASZoneLog;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileNetvoxIR_ZBtoIR;
import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dbclasses.smart_control.COMPARE_CONDITION;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;
import galberio.halibrary.network.ENCRYPTION_TYPE;
import galberio.halibrary.network.SERVER_TYPE;
import galberio.halibrary.network.exec_ActivateScene;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_ActiveIASZoneMobileByZoneId;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;
import galberio.halibrary.network.exec_RecentActions;
import galberio.halibrary.network.exec_SmartControlAction;
import galberio.halibrary.network.exec_SmartControlAlgorithm;
import galberio.halibrary.network.exec_ZCL_CLIMAX_THERMOSTAT_SET_MODE;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_READ_ATTR;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;
import galberio.halibrary.network.Network.ADA;
import galberio.halibrary.network.Network.ADQ;
import galberio.halibrary.network.Network.AllMyMobileAlarmsLogRemoved;
import galberio.halibrary.network.Network.CIPP;
import galberio.halibrary.network.Network.CallBackStatus;
import galberio.halibrary.network.Network.CameraSDP;
import galberio.halibrary.network.Network.CameraSetupAndPlayRequest;
import galberio.halibrary.network.Network.CameraSetupAndPlayResponse;
import galberio.halibrary.network.Network.DDI;
import galberio.halibrary.network.Network.DSR;
import galberio.halibrary.network.Network.HAConnect;
import galberio.halibrary.network.Network.IASZoneExecuted;
import galberio.halibrary.network.Network.IOSDeviceTokenSaved;
import galberio.halibrary.network.Network.IOSSendDeviceToken;
import galberio.halibrary.network.Network.MSG;
import galberio.halibrary.network.Network.MSGACK;
import galberio.halibrary.network.Network.MyMobileAlarmList;
import galberio.halibrary.network.Network.MyMobileAlarmsLogRemoved;
import galberio.halibrary.network.Network.MyMobileAlarmsLogRemovedByMyEPId;
import galberio.halibrary.network.Network.MyMobileAlarmsLogTab3List;
import galberio.halibrary.network.Network.MyMobileEndPointAllRemoved;
import galberio.halibrary.network.Network.MyMobileEndPointDeviceRemoved;
import galberio.halibrary.network.Network.MyMobileEndPointList;
import galberio.halibrary.network.Network.MyMobileIASZonesList;
import galberio.halibrary.network.Network.MyMobileSceneList;
import galberio.halibrary.network.Network.RA;
import galberio.halibrary.network.Network.RC;
import galberio.halibrary.network.Network.RDA;
import galberio.halibrary.network.Network.RDQ;
import galberio.halibrary.network.Network.RR;
import galberio.halibrary.network.Network.RTC;
import galberio.halibrary.network.Network.RemoteObject;
import galberio.halibrary.network.Network.SCA;
import galberio.halibrary.network.Network.SCR;
import galberio.halibrary.network.Network.SGCMRID;
import galberio.halibrary.network.Network.ServerInfo;
import galberio.halibrary.network.Network.addDevice;
import galberio.halibrary.network.Network.alarmChanged;
import galberio.halibrary.network.Network.alarmRemoved;
import galberio.halibrary.network.Network.allRecentActionRemoved;
import galberio.halibrary.network.Network.allSceneRemoved;
import galberio.halibrary.network.Network.allSmartAlgorithmRemoved;
import galberio.halibrary.network.Network.allfosCameraRemoved;
import galberio.halibrary.network.Network.cameraMediaURL;
import galberio.halibrary.network.Network.cameraMove;
import galberio.halibrary.network.Network.cameraStopStreaming;
import galberio.halibrary.network.Network.clearAlarm;
import galberio.halibrary.network.Network.deleteAlarm;
import galberio.halibrary.network.Network.deleteAlarmLog;
import galberio.halibrary.network.Network.discoveringChange;
import galberio.halibrary.network.Network.endPointNameUpdated;
import galberio.halibrary.network.Network.endPointRoomUpdated;
import galberio.halibrary.network.Network.executeNetvoxZBtoIRcommand;
import galberio.halibrary.network.Network.fosCameraRemoved;
import galberio.halibrary.network.Network.getAddDevice;
import galberio.halibrary.network.Network.getCameraHDMediaURL;
import galberio.halibrary.network.Network.getCameraMediaURL;
import galberio.halibrary.network.Network.getMobileFtpParams;
import galberio.halibrary.network.Network.getMyAIList;
import galberio.halibrary.network.Network.getMyAlarmList;
import galberio.halibrary.network.Network.getMyAlarmsLogTab3List;
import galberio.halibrary.network.Network.getMyElectroReport;
import galberio.halibrary.network.Network.getMyEndPointList;
import galberio.halibrary.network.Network.getMyFosCameraList;
import galberio.halibrary.network.Network.getMyIASZonesList;
import galberio.halibrary.network.Network.getMyRecentActions;
import galberio.halibrary.network.Network.getMySceneList;
import galberio.halibrary.network.Network.getPaymentsData;
import galberio.halibrary.network.Network.getReport;
import galberio.halibrary.network.Network.hideEndPoint;
import galberio.halibrary.network.Network.iasZonesRemoved;
import galberio.halibrary.network.Network.iasZonesRemovedAll;
import galberio.halibrary.network.Network.leaveNetwork;
import galberio.halibrary.network.Network.mobileFtpParams;
import galberio.halibrary.network.Network.newSmartActionAdd;
import galberio.halibrary.network.Network.newSmartActionUpd;
import galberio.halibrary.network.Network.newSmartAlgorithmAdd;
import galberio.halibrary.network.Network.newSmartAlgorithmUpd;
import galberio.halibrary.network.Network.newSmartConditionAdd;
import galberio.halibrary.network.Network.newSmartConditionUpd;
import galberio.halibrary.network.Network.newSmartScheduleAdd;
import galberio.halibrary.network.Network.newSmartScheduleUpd;
import galberio.halibrary.network.Network.paymentsData;
import galberio.halibrary.network.Network.recentActionRemoved;
import galberio.halibrary.network.Network.removeRecentAction;
import galberio.halibrary.network.Network.removeSmartAction;
import galberio.halibrary.network.Network.removeSmartCondition;
import galberio.halibrary.network.Network.removeSmartSchedule;
import galberio.halibrary.network.Network.requestGCMRegId;
import galberio.halibrary.network.Network.requestGCMRegIdAnswer;
import galberio.halibrary.network.Network.sceneExecuted;
import galberio.halibrary.network.Network.sceneRemoved;
import galberio.halibrary.network.Network.setAddDevice;
import galberio.halibrary.network.Network.setElectrometerPrimary;
import galberio.halibrary.network.Network.setFosCameraMotionDetect;
import galberio.halibrary.network.Network.setFosCameraSoundDetect;
import galberio.halibrary.network.Network.setFosCameraUseFTP;
import galberio.halibrary.network.Network.setParams;
import galberio.halibrary.network.Network.showToast;
import galberio.halibrary.network.Network.smartActionUpdEnable;
import galberio.halibrary.network.Network.smartAlgorithmRemoved;
import galberio.halibrary.network.Network.smartAlgorithmUpdEnable;
import galberio.halibrary.network.Network.smartConditionUpdEnable;
import galberio.halibrary.network.Network.smartScheduleUpdEnable;
import galberio.halibrary.network.Network.testEndPoint;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds only static members, so callers never create an instance; they read the constants and call
 * register once per endpoint.
 */
public class Network {
    // This class is a convenient place to keep things common to both the client and server.


    public static final int port = 54555;
    /**
     * Both values are compile-time int constants, so javac copies them into every class that reads
     * them; after changing either one, recompile every class that uses it, on both the client and
     * the server side, or old values stay baked in.
     */
    public static final int connectionTimeout = 54555;

    // This registers objects that are going to be sent over the network.
    public static void register (EndPoint endPoint) {

            // The endpoint serializes with exactly one format, so only one branch runs per call: a
            // Kryo endpoint gets numeric IDs and a JSON endpoint gets string tags. An endpoint set
            // up for one format gets nothing from the other branch.
            if (endPoint.isKryo()) {
                // The Kryo instance belongs to the endpoint and is changed in place, so these
                // registrations stay for as long as that Kryo object lives. Calling register again
                // on the same endpoint repeats each class-to-ID pairing.
                Kryo kryo = endPoint.getKryo();
                // Kryo writes the registered ID in place of the class name, so each class must
                // carry the same number on both peers. Moving a line makes no difference, but
                // changing a number breaks decoding against any peer still using the old one.
                // Array classes such as byte[] and short[] are registered separately from their
                // element types.
                kryo.register(byte[].class, 15);
                kryo.register(short[].class, 16);
                kryo.register(String[].class, 17);
                // String and the String[] array above get explicit IDs in this table so that any
                // field or value of these types is written with a number from the shared range.
                kryo.register(String.class, 18);
                kryo.register(Object.class, 19);
                // For an ArrayList that is not tied to one element class, Kryo writes the class of
                // each element too, so every concrete element class that travels in a list also
                // needs its own registration further down.
                kryo.register(ArrayList.class, 20);
                // Types from the ZCL packages that appear inside messages get IDs next to the
                // basic Java types, so a ZCL frame object and its frame direction and type values
                // can all be written by number.
                kryo.register(FRM_DIR.class, 21);
                kryo.register(FRM_TYPE.class, 22);
                kryo.register(ZCL.class, 23);
                kryo.register(ZCL_CLUST_SPEC.class, 24);
                // Date is registered so that timestamp fields inside the model objects below are
                // written by ID rather than by class name.
                kryo.register(Date.class, 25);
                // Attribute values and IAS zone log entries come before the cluster classes; each
                // class reached while walking an object graph needs an ID, not only the top-level
                // message.
                kryo.register(myMobileAttributeValue.class, 26);
                kryo.register(myMobileIASZoneLog.class, 27);
                // The cluster model classes get a consecutive run of IDs here; later cluster
                // classes are added further down with higher numbers, so their place in the list
                // tells nothing about how they relate to these.
                kryo.register(myCluster_0006.class, 29);
                kryo.register(myCluster_0008.class, 30);
                kryo.register(myCluster_0101.class, 31);
                kryo.register(myCluster_0402.class, 32);
                kryo.register(myCluster_0500.class, 33);
                kryo.register(myCluster_0702.class, 34);
                kryo.register(myCluster_0201.class, 35);
                kryo.register(myCluster_0300.class, 36);
                kryo.register(myCluster_0003.class, 37);
                // RemoteObject, the server and encryption type classes, ServerInfo and HAConnect
                // share a block of consecutive IDs.
                kryo.register(RemoteObject.class, 38);
                kryo.register(SERVER_TYPE.class, 39);
                kryo.register(ENCRYPTION_TYPE.class, 40);
                kryo.register(ServerInfo.class, 41);
                kryo.register(HAConnect.class, 42);
                // The endpoint list message and the myMobileEndPoint class are registered side by
                // side; if either were missing, Kryo could not write or read an object graph that
                // contains both.
                kryo.register(MyMobileEndPointList.class, 43);
                kryo.register(myMobileEndPoint.class, 44);
                kryo.register(getMyEndPointList.class, 45);
                kryo.register(MyMobileEndPointDeviceRemoved.class, 46);
                kryo.register(MyMobileEndPointAllRemoved.class, 47);
                // Both the ZBtoIR model class and, further down, the command class
                // executeNetvoxZBtoIRcommand must be registered for IR objects to travel.
                kryo.register(myMobileNetvoxIR_ZBtoIR.class, 48);
                // The exec_ classes come from the shared library package, not from the Network
                // nested classes, and still need IDs here like any other sent type.
                kryo.register(exec_ActiveIASZoneMobile.class, 50);
                kryo.register(exec_ZCL_CLUST_SPEC.class, 51);
                // Scene classes take the consecutive run from 52 to 58: the list, the scene model,
                // the request, two removal notices, the activation request and its executed
                // notice.
                kryo.register(MyMobileSceneList.class, 52);
                kryo.register(myMobileScenes.class, 53);
                kryo.register(getMySceneList.class, 54);
                kryo.register(sceneRemoved.class, 55);
                kryo.register(allSceneRemoved.class, 56);
                kryo.register(exec_ActivateScene.class, 57);
                kryo.register(sceneExecuted.class, 58);
                // The Tab3 alarm log list, its request and three removal variants share IDs 59 to
                // 64; each removal variant is a separate class and so needs its own number.
                kryo.register(MyMobileAlarmsLogTab3List.class, 59);
                kryo.register(myMobileAlarm.class, 60);
                kryo.register(getMyAlarmsLogTab3List.class, 61);
                kryo.register(MyMobileAlarmsLogRemoved.class, 62);
                kryo.register(AllMyMobileAlarmsLogRemoved.class, 63);
                kryo.register(MyMobileAlarmsLogRemovedByMyEPId.class, 64);
                // IAS zone list, zone model, request, removal notices, activation by zone id and
                // the executed notice take IDs 65 to 71.
                kryo.register(MyMobileIASZonesList.class, 65);
                kryo.register(myMobileIASZones.class, 66);
                kryo.register(getMyIASZonesList.class, 67);
                kryo.register(iasZonesRemoved.class, 68);
                kryo.register(iasZonesRemovedAll.class, 69);
                kryo.register(exec_ActiveIASZoneMobileByZoneId.class, 70);
                kryo.register(IASZoneExecuted.class, 71);
                // The alarm list group takes IDs 72 to 75: the list message, the alarm model, its
                // request and the removal notice.
                kryo.register(MyMobileAlarmList.class, 72);
                kryo.register(myMobileAlarm.class, 73);
                kryo.register(getMyAlarmList.class, 74);
                kryo.register(alarmRemoved.class, 75);
                // The electricity report request and the meter model class take IDs 76 and 77.
                kryo.register(getMyElectroReport.class, 76);
                kryo.register(myMobileElectro_Meter.class, 77);
                // Recent-actions classes take IDs 78 to 83, covering the request, the model,
                // execution and the three removal forms.
                kryo.register(getMyRecentActions.class, 78);
                kryo.register(myMobileRecentActions.class, 79);
                kryo.register(exec_RecentActions.class, 80);
                kryo.register(removeRecentAction.class, 81);
                kryo.register(recentActionRemoved.class, 82);
                kryo.register(allRecentActionRemoved.class, 83);
                // The short-named classes are used as they stand; on the wire under Kryo only
                // their numbers 84 to 91 appear, so renaming a class is harmless as long as it
                // keeps its ID.
                kryo.register(RDQ.class, 84);
                kryo.register(RDA.class, 85);
                kryo.register(ADQ.class, 86);
                kryo.register(ADA.class, 87);
                kryo.register(SCR.class, 88);
                kryo.register(SCA.class, 89);
                kryo.register(SGCMRID.class, 90);
                kryo.register(RTC.class, 91);
                // The request for a registration id and its answer are a pair of classes; both
                // ends need both IDs, since one side writes the request and the other writes the
                // answer.
                kryo.register(requestGCMRegId.class, 92);
                kryo.register(requestGCMRegIdAnswer.class, 93);
                // DDI, the IR command, CallBackStatus and the two iOS device-token classes take
                // IDs 94 to 98.
                kryo.register(DDI.class, 94);
                kryo.register(executeNetvoxZBtoIRcommand.class, 95);
                kryo.register(CallBackStatus.class, 96);
                kryo.register(IOSSendDeviceToken.class, 97);
                kryo.register(IOSDeviceTokenSaved.class, 98);
                // Camera classes take IDs 99 to 112: the camera model, SDP and setup-and-play
                // messages, media URL requests and replies, movement, FTP parameters,
                // stop-streaming and the list and removal messages.
                kryo.register(myMobileFosCamera.class, 99);
                kryo.register(CameraSDP.class, 100);
                kryo.register(CameraSetupAndPlayRequest.class, 101);
                kryo.register(CameraSetupAndPlayResponse.class, 102);
                kryo.register(getCameraMediaURL.class, 103);
                kryo.register(cameraMediaURL.class, 104);
                kryo.register(getCameraHDMediaURL.class, 105);
                kryo.register(cameraMove.class, 106);
                kryo.register(getMobileFtpParams.class, 107);
                kryo.register(mobileFtpParams.class, 108);
                kryo.register(cameraStopStreaming.class, 109);
                kryo.register(getMyFosCameraList.class, 110);
                kryo.register(fosCameraRemoved.class, 111);
                kryo.register(allfosCameraRemoved.class, 112);
                // int[] is registered apart from byte[] and short[] because Kryo treats every
                // array type as its own class with its own ID.
                kryo.register(int[].class, 113);
                // RR and RA, the primary electricity meter setting, the write-attribute exec class
                // and the three add-device classes take IDs 114 to 120.
                kryo.register(RR.class, 114);
                kryo.register(RA.class, 115);
                kryo.register(setElectrometerPrimary.class, 116);
                kryo.register(exec_ZCL_WRITE_ATTR.class, 117);
                kryo.register(setAddDevice.class, 118);
                kryo.register(getAddDevice.class, 119);
                kryo.register(addDevice.class, 120);
                // Camera detection and FTP settings come before another run of cluster classes,
                // IDs 121 to 128; the order of lines only sets which number each class gets.
                kryo.register(setFosCameraMotionDetect.class, 121);
                kryo.register(setFosCameraUseFTP.class, 122);
                kryo.register(myCluster_netvoxIR.class, 123);
                kryo.register(myCluster_0400.class, 124);
                kryo.register(myCluster_0403.class, 125);
                kryo.register(myCluster_0404.class, 126);
                kryo.register(myCluster_0405.class, 127);
                kryo.register(myCluster_0406.class, 128);
                // The discovering-change notice, the DB attribute setter, hideEndPoint and
                // leaveNetwork take IDs 129 to 132.
                kryo.register(discoveringChange.class, 129);
                kryo.register(exec_DB_ATTR_SET_VALUE.class, 130);
                kryo.register(hideEndPoint.class, 131);
                kryo.register(leaveNetwork.class, 132);
                kryo.register(myCluster_0000.class, 133);
                // ZCL_ATTR, ZCL_ATTRIB_TYPE and ZCL_WRITE_ATTR are registered together because a
                // write-attribute object can contain attribute and attribute-type values, and each
                // class inside the graph needs an ID.
                kryo.register(ZCL_ATTR.class, 134);
                kryo.register(ZCL_ATTRIB_TYPE.class, 135);
                kryo.register(ZCL_WRITE_ATTR.class, 136);
                // Alarm-related classes follow: the endpoint alarm model, cluster-specific alarm
                // masks, the alarm type, clear and change notices, two cluster classes and the
                // alarm source.
                kryo.register(myMobileEndPointAlarm.class, 137);
                kryo.register(ALARM_MASK_0500.class, 138);
                kryo.register(ALARM_MASK_0702.class, 139);
                kryo.register(ALARM_MASK_0001.class, 140);
                kryo.register(ALARM_TYPE.class, 141);
                kryo.register(clearAlarm.class, 142);
                kryo.register(alarmChanged.class, 143);
                kryo.register(myCluster_0001.class, 144);
                kryo.register(myCluster_0000.class, 145);
                kryo.register(ALARM_SOURCE.class, 146);
                // The alarm log model, the two delete requests and the endpoint name and room
                // update notices take IDs 147 to 151.
                kryo.register(myMobileAlarmLog.class, 147);
                kryo.register(deleteAlarm.class, 148);
                kryo.register(deleteAlarmLog.class, 149);
                kryo.register(endPointNameUpdated.class, 150);
                kryo.register(endPointRoomUpdated.class, 151);
                // Cluster 0501 and its alarm mask are registered next to each other, followed by
                // the attribute log classes, the report request, the read-attribute exec class and
                // RC.
                kryo.register(myCluster_0501.class, 152);
                kryo.register(ALARM_MASK_0501.class, 153);
                kryo.register(myMobileAttributeLog.class, 154);
                kryo.register(myMobileAttributeLogOneRecord.class, 155);
                kryo.register(getReport.class, 156);
                kryo.register(exec_ZCL_READ_ATTR.class,157);
                kryo.register(RC.class,158);
                // MSG and MSGACK are separate classes, so each needs its own ID; both peers must
                // agree on 159 and 160 for one to recognise the other's message and
                // acknowledgement.
                kryo.register(MSG.class,159);
                kryo.register(MSGACK.class,160);
                kryo.register(DSR.class,161);
                kryo.register(CIPP.class,162);
                // Cluster 0100, camera functionality and storage classes, setParams, showToast,
                // the missing-device mask, endpoint params, the camera enumerations, the shade
                // status mask, the arm/disarm mask, ALARM_MASK and the payments request and reply
                // take IDs 163 to 178.
                kryo.register(myCluster_0100.class,163);
                kryo.register(CAMERA_FUNCTIONALITY.class,164);
                kryo.register(setFosCameraSoundDetect.class,165);
                kryo.register(CAMERA_STORAGE.class,166);
                kryo.register(setParams.class,167);
                kryo.register(showToast.class,168);
                kryo.register(ALARM_MASK_MISSING_DEVICE.class,169);
                kryo.register(ENDPOINT_PARAMS.class,170);
                kryo.register(CAMERA_INTERFACE_ENUM.class,171);
                kryo.register(CAMERA_STORAGE_ENUM.class,172);
                kryo.register(CAMERA_STORAGE_MODE_ENUM.class,173);
                kryo.register(CLUSTER_0100_SHADE_STATUS_MASK.class,174);
                kryo.register(ALARM_MASK_ARMDISARM.class,175);
                kryo.register(ALARM_MASK.class,176);
                kryo.register(getPaymentsData.class,177);
                kryo.register(paymentsData.class,178);




                // Numbering picks up at 179 after the blank lines, so these controller mask
                // classes do not clash with any ID above.
                kryo.register(ALARM_MASK_CONTROLLER.class,179);
                kryo.register(ALIVE_MASK_CONTROLLER.class,180);

                // The thermostat set-mode exec class takes 181, the last ID before the smart
                // control block.
                kryo.register(exec_ZCL_CLIMAX_THERMOSTAT_SET_MODE.class,181);

                //#########################  SMART CONTROL ############################################################

                kryo.register(getMyAIList.class,182);
                // Smart control model classes follow getMyAIList: the algorithm, action and both
                // condition classes, the action type, two exec classes and the comparison class,
                // IDs 183 to 190.
                kryo.register(SmartAlgorithm.class,183);
                kryo.register(SmartAction.class,184);
                kryo.register(SmartControlCondition.class,185);
                kryo.register(SmartCondition.class,186);
                kryo.register(ACTION_TYPE.class,187);
                kryo.register(exec_SmartControlAction.class,188);
                kryo.register(exec_SmartControlAlgorithm.class,189);
                kryo.register(COMPARE_CONDITION.class,190);
                // Two removal notices for smart algorithms, one for a single algorithm and one for
                // all, take 191 and 192.
                kryo.register(smartAlgorithmRemoved.class,191);
                kryo.register(allSmartAlgorithmRemoved.class,192);

                // Add messages for algorithm, condition, action and schedule take 193 to 196 in
                // that order; the matching update messages below keep the same order with numbers
                // four higher.
                kryo.register(newSmartAlgorithmAdd.class,193);
                kryo.register(newSmartConditionAdd.class,194);
                kryo.register(newSmartActionAdd.class,195);
                kryo.register(newSmartScheduleAdd.class,196);

                // Update messages take 197 to 200, each one four above its add counterpart, for
                // example newSmartConditionAdd 194 and newSmartConditionUpd 198.
                kryo.register(newSmartAlgorithmUpd.class,197);
                kryo.register(newSmartConditionUpd.class,198);
                kryo.register(newSmartActionUpd.class,199);
                kryo.register(newSmartScheduleUpd.class,200);

                // Enable-flag updates take 201 to 204, again in algorithm, condition, action,
                // schedule order.
                kryo.register(smartAlgorithmUpdEnable.class,201);
                kryo.register(smartConditionUpdEnable.class,202);
                kryo.register(smartActionUpdEnable.class,203);
                kryo.register(smartScheduleUpdEnable.class,204);

                // Removal messages start at 206; Kryo does not need IDs to be contiguous, only the
                // class-to-ID pairing has to agree on both peers.
                kryo.register(removeSmartCondition.class,206);
                kryo.register(removeSmartAction.class,207);
                kryo.register(removeSmartSchedule.class,208);

            }else{
                // No numeric IDs exist here: each tag is a string that replaces the fully
                // qualified class name in the JSON type field, and jsonbeans maps the tag back to
                // the class when reading. A class without a tag is written under its full Java
                // name instead, which ties the wire format to the package layout.
                Json json = endPoint.getJson();

                // Arrays, strings, dates and lists are not tagged in this branch; the tags cover
                // the message and model classes whose type must be named in the JSON text.
                json.addClassTag("myMobileAttributeValue", myMobileAttributeValue.class);
                // Most tags equal the simple class name, so for example a myCluster_0006 object is
                // written with the type name myCluster_0006; matching is on the exact string,
                // including case.
                json.addClassTag("myCluster_0006", myCluster_0006.class);
                json.addClassTag("myCluster_0008", myCluster_0008.class);

                json.addClassTag("myCluster_0101", myCluster_0101.class);
                json.addClassTag("myCluster_0402", myCluster_0402.class);
                json.addClassTag("myCluster_0500", myCluster_0500.class);
                json.addClassTag("myCluster_0702", myCluster_0702.class);

                json.addClassTag("myCluster_0201", myCluster_0201.class);
                json.addClassTag("myCluster_0300", myCluster_0300.class);
                json.addClassTag("myCluster_0003", myCluster_0003.class);

                // Connection classes are tagged under their own simple names, so a peer writing
                // HAConnect or ServerInfo must use exactly those strings in the type field.
                json.addClassTag("RemoteObject", RemoteObject.class);

                json.addClassTag("SERVER_TYPE", SERVER_TYPE.class);
                json.addClassTag("ENCRYPTION_TYPE", ENCRYPTION_TYPE.class);
                json.addClassTag("ServerInfo", ServerInfo.class);
                json.addClassTag("HAConnect", HAConnect.class);

                // Endpoint list classes share the same tags as their class names; a peer that
                // writes JSON by hand must use these strings or the reader cannot resolve the
                // type.
                json.addClassTag("MyMobileEndPointList", MyMobileEndPointList.class);
                json.addClassTag("myMobileEndPoint", myMobileEndPoint.class);
                json.addClassTag("getMyEndPointList", getMyEndPointList.class);
                json.addClassTag("MyMobileEndPointDeviceRemoved", MyMobileEndPointDeviceRemoved.class);
                json.addClassTag("MyMobileEndPointAllRemoved", MyMobileEndPointAllRemoved.class);

                json.addClassTag("myMobileNetvoxIR_ZBtoIR", myMobileNetvoxIR_ZBtoIR.class);

                // The exec_ classes from the library package get short tags as well, so the JSON
                // does not carry their package path.
                json.addClassTag("exec_ActiveIASZoneMobile", exec_ActiveIASZoneMobile.class);
                json.addClassTag("exec_ZCL_CLUST_SPEC", exec_ZCL_CLUST_SPEC.class);

                // Scene classes are tagged with their simple names; unlike the Kryo branch, order
                // and position here have no meaning, only the string.
                json.addClassTag("MyMobileSceneList", MyMobileSceneList.class);
                json.addClassTag("myMobileScenes", myMobileScenes.class);
                json.addClassTag("getMySceneList", getMySceneList.class);
                json.addClassTag("sceneRemoved", sceneRemoved.class);
                json.addClassTag("allSceneRemoved", allSceneRemoved.class);
                json.addClassTag("exec_ActivateScene", exec_ActivateScene.class);
                json.addClassTag("sceneExecuted", sceneExecuted.class);

                // Alarm log list classes are tagged under their simple names, which are case
                // sensitive, so MyMobileAlarmsLogRemoved and myMobileAlarm differ in their first
                // letter exactly as in the class names.
                json.addClassTag("MyMobileAlarmsLogTab3List", MyMobileAlarmsLogTab3List.class);
                json.addClassTag("getMyAlarmsLogTab3List", getMyAlarmsLogTab3List.class);
                json.addClassTag("MyMobileAlarmsLogRemoved", MyMobileAlarmsLogRemoved.class);
                json.addClassTag("AllMyMobileAlarmsLogRemoved", AllMyMobileAlarmsLogRemoved.class);
                json.addClassTag("MyMobileAlarmsLogRemovedByMyEPId", MyMobileAlarmsLogRemovedByMyEPId.class);

                // IAS zone classes are tagged; tags must be unique per class, and each string here
                // appears once.
                json.addClassTag("MyMobileIASZonesList", MyMobileIASZonesList.class);
                json.addClassTag("myMobileIASZones", myMobileIASZones.class);
                json.addClassTag("getMyIASZonesList", getMyIASZonesList.class);
                json.addClassTag("iasZonesRemoved", iasZonesRemoved.class);
                json.addClassTag("iasZonesRemovedAll", iasZonesRemovedAll.class);
                json.addClassTag("exec_ActiveIASZoneMobileByZoneId", exec_ActiveIASZoneMobileByZoneId.class);
                json.addClassTag("IASZoneExecuted", IASZoneExecuted.class);

                // Alarm list classes, including the myMobileAlarm model, are tagged by their
                // simple names.
                json.addClassTag("MyMobileAlarmList", MyMobileAlarmList.class);
                json.addClassTag("myMobileAlarm", myMobileAlarm.class);
                json.addClassTag("getMyAlarmList", getMyAlarmList.class);
                json.addClassTag("alarmRemoved", alarmRemoved.class);

                // Electricity report request and meter model tags.
                json.addClassTag("getMyElectroReport", getMyElectroReport.class);
                json.addClassTag("myMobileElectro_Meter", myMobileElectro_Meter.class);

                // Recent-actions tags; the string is what a JSON peer compares, so renaming a Java
                // class does not change the wire form as long as its tag stays.
                json.addClassTag("getMyRecentActions", getMyRecentActions.class);
                json.addClassTag("myMobileRecentActions", myMobileRecentActions.class);
                json.addClassTag("exec_RecentActions", exec_RecentActions.class);
                json.addClassTag("removeRecentAction", removeRecentAction.class);
                json.addClassTag("recentActionRemoved", recentActionRemoved.class);
                json.addClassTag("allRecentActionRemoved",allRecentActionRemoved.class);

                // The short-named classes keep the same short strings as tags, so for example an
                // RDQ object is written with the type name RDQ.
                json.addClassTag("RDQ",RDQ.class);
                json.addClassTag("RDA",RDA.class);
                json.addClassTag("ADQ",ADQ.class);
                json.addClassTag("ADA",ADA.class);
                json.addClassTag("SCR", SCR.class);
                json.addClassTag("SCA", SCA.class);
                json.addClassTag("SGCMRID", SGCMRID.class);
                json.addClassTag("RTC", RTC.class);
                json.addClassTag("requestGCMRegId", requestGCMRegId.class);
                json.addClassTag("requestGCMRegIdAnswer", requestGCMRegIdAnswer.class);

                // DDI and the IR command class are tagged next to each other in this branch,
                // without the numeric gap rules of Kryo.
                json.addClassTag("DDI", DDI.class);
                json.addClassTag("executeNetvoxZBtoIRcommand", executeNetvoxZBtoIRcommand.class);

                // CallBackStatus and the two iOS device-token classes keep their simple names as
                // tags.
                json.addClassTag("CallBackStatus", CallBackStatus.class);

                json.addClassTag("IOSSendDeviceToken", IOSSendDeviceToken.class);
                json.addClassTag("IOSDeviceTokenSaved", IOSDeviceTokenSaved.class);

                // The camera model tag comes before the group of camera message tags, which
                // includes streaming, movement and FTP parameter classes.
                json.addClassTag("myMobileFosCamera", myMobileFosCamera.class);


                // Camera session messages use their class names as tags, from CameraSDP through
                // the media URL and stop-streaming classes.
                json.addClassTag("CameraSDP", CameraSDP.class);
                json.addClassTag("CameraSetupAndPlayRequest", CameraSetupAndPlayRequest.class);
                json.addClassTag("CameraSetupAndPlayResponse", CameraSetupAndPlayResponse.class);
                json.addClassTag("getCameraMediaURL", getCameraMediaURL.class);
                json.addClassTag("cameraMediaURL", cameraMediaURL.class);
                json.addClassTag("getCameraHDMediaURL", getCameraHDMediaURL.class);
                json.addClassTag("cameraStopStreaming", cameraStopStreaming.class);
                json.addClassTag("cameraMove", cameraMove.class);
                json.addClassTag("getMobileFtpParams", getMobileFtpParams.class);
                json.addClassTag("mobileFtpParams", mobileFtpParams.class);
                json.addClassTag("testEndPoint", testEndPoint.class);
                json.addClassTag("getMyFosCameraList", getMyFosCameraList.class);
                json.addClassTag("fosCameraRemoved", fosCameraRemoved.class);
                json.addClassTag("allfosCameraRemoved", allfosCameraRemoved.class);


                // RR and RA keep their two-letter names as tags.
                json.addClassTag("RR", RR.class);
                json.addClassTag("RA", RA.class);

                // Electricity meter, write-attribute and add-device classes, and the camera motion
                // and FTP settings, are tagged by their simple names.
                json.addClassTag("setElectrometerPrimary", setElectrometerPrimary.class);
                json.addClassTag("exec_ZCL_WRITE_ATTR", exec_ZCL_WRITE_ATTR.class);
                json.addClassTag("setAddDevice", setAddDevice.class);
                json.addClassTag("getAddDevice", getAddDevice.class);
                json.addClassTag("addDevice", addDevice.class);
                json.addClassTag("setFosCameraMotionDetect",setFosCameraMotionDetect.class);
                json.addClassTag("setFosCameraUseFTP",setFosCameraUseFTP.class);

                // Cluster classes added later are tagged here by their simple names, like the
                // earlier cluster tags.
                json.addClassTag("myCluster_netvoxIR", myCluster_netvoxIR.class);
                json.addClassTag("myCluster_0400", myCluster_0400.class);
                json.addClassTag("myCluster_0403", myCluster_0403.class);
                json.addClassTag("myCluster_0404", myCluster_0404.class);
                json.addClassTag("myCluster_0405", myCluster_0405.class);
                json.addClassTag("myCluster_0406", myCluster_0406.class);
                // Discovery, DB attribute setter, hide, leave and thermostat set-mode classes are
                // tagged by their simple names.
                json.addClassTag("discoveringChange", discoveringChange.class);
                json.addClassTag("exec_DB_ATTR_SET_VALUE", exec_DB_ATTR_SET_VALUE.class);
                json.addClassTag("hideEndPoint",hideEndPoint.class);
                json.addClassTag("leaveNetwork", leaveNetwork.class);
                json.addClassTag("exec_ZCL_CLIMAX_THERMOSTAT_SET_MODE", exec_ZCL_CLIMAX_THERMOSTAT_SET_MODE.class);

                // ZCL attribute classes are tagged so that attribute values nested inside
                // write-attribute objects carry short type names.
                json.addClassTag("ZCL_ATTR", ZCL_ATTR.class);
                json.addClassTag("ZCL_ATTRIB_TYPE", ZCL_ATTRIB_TYPE.class);
                json.addClassTag("ZCL_WRITE_ATTR", ZCL_WRITE_ATTR.class);

                // Alarm-related classes are tagged; as in the Kryo branch, every concrete class
                // that can appear nested in an alarm object needs its own entry to avoid a full
                // class name in the JSON.
                json.addClassTag("myMobileEndPointAlarm", myMobileEndPointAlarm.class);
                json.addClassTag("ALARM_MASK_0500", ALARM_MASK_0500.class);
                json.addClassTag("ALARM_MASK_0702", ALARM_MASK_0702.class);
                json.addClassTag("ALARM_TYPE", ALARM_TYPE.class);
                json.addClassTag("clearAlarm", clearAlarm.class);
                json.addClassTag("alarmChanged", alarmChanged.class);
                json.addClassTag("myCluster_0000", myCluster_0000.class);
                json.addClassTag("myCluster_0001", myCluster_0001.class);

                // Alarm source, alarm log and the two delete requests keep their simple names as
                // tags.
                json.addClassTag("ALARM_SOURCE", ALARM_SOURCE.class);
                json.addClassTag("myMobileAlarmLog", myMobileAlarmLog.class);
                json.addClassTag("deleteAlarm", deleteAlarm.class);
                json.addClassTag("deleteAlarmLog", deleteAlarmLog.class);

                // Endpoint update notices, cluster 0501 and its alarm mask keep their simple names
                // as tags.
                json.addClassTag("endPointNameUpdated", endPointNameUpdated.class);
                json.addClassTag("endPointRoomUpdated", endPointRoomUpdated.class);
                json.addClassTag("myCluster_0501", myCluster_0501.class);
                json.addClassTag("ALARM_MASK_0501", ALARM_MASK_0501.class);

                // Attribute log classes and the report request are tagged, so report objects and
                // their nested records resolve by short name.
                json.addClassTag("myMobileAttributeLog", myMobileAttributeLog.class);
                json.addClassTag("myMobileAttributeLogOneRecord", myMobileAttributeLogOneRecord.class);
                json.addClassTag("getReport", getReport.class);

                // The read-attribute exec class gets a short tag like the write-attribute one.
                json.addClassTag("exec_ZCL_READ_ATTR", exec_ZCL_READ_ATTR.class);

                // RC, MSG, MSGACK, DSR and CIPP keep their short names as tags.
                json.addClassTag("RC", RC.class);
                json.addClassTag("MSG", MSG.class);
                json.addClassTag("MSGACK", MSGACK.class);
                json.addClassTag("DSR", DSR.class);
                json.addClassTag("CIPP", CIPP.class);
                json.addClassTag("myCluster_0100", myCluster_0100.class);
                // Camera functionality, storage and enumeration classes, setParams, showToast and
                // the endpoint parameters are tagged by their simple names.
                json.addClassTag("CAMERA_FUNCTIONALITY", CAMERA_FUNCTIONALITY.class);
                json.addClassTag("setFosCameraSoundDetect", setFosCameraSoundDetect.class);
                json.addClassTag("CAMERA_STORAGE", CAMERA_STORAGE.class);
                json.addClassTag("setParams", setParams.class);
                json.addClassTag("showToast", showToast.class);
                json.addClassTag("ALARM_MASK_MISSING_DEVICE", ALARM_MASK_MISSING_DEVICE.class);
                json.addClassTag("ENDPOINT_PARAMS", ENDPOINT_PARAMS.class);
                json.addClassTag("CAMERA_INTERFACE_ENUM", CAMERA_INTERFACE_ENUM.class);
                json.addClassTag("CAMERA_STORAGE_ENUM", CAMERA_STORAGE_ENUM.class);
                json.addClassTag("CAMERA_STORAGE_MODE_ENUM", CAMERA_STORAGE_MODE_ENUM.class);
                json.addClassTag("CLUSTER_0100_SHADE_STATUS_MASK", CLUSTER_0100_SHADE_STATUS_MASK.class);
                json.addClassTag("ALARM_MASK_ARMDISARM", ALARM_MASK_ARMDISARM.class);
                json.addClassTag("ALARM_MASK", ALARM_MASK.class);
                // The payments request and reply are tagged as a pair, since one end writes each.
                json.addClassTag("getPaymentsData", getPaymentsData.class);
                json.addClassTag("paymentsData", paymentsData.class);


                // Controller alarm and alive masks are tagged by their simple names.
                json.addClassTag("ALARM_MASK_CONTROLLER", ALARM_MASK_CONTROLLER.class);
                json.addClassTag("ALIVE_MASK_CONTROLLER", ALIVE_MASK_CONTROLLER.class);

                //#########################  SMART CONTROL ############################################################


                json.addClassTag("getMyAIList", getMyAIList.class);
                // Here the tags differ from the class names: a SmartAlgorithm is written with the
                // type name myMobileSmartAlgorithm, and a peer must send that string, not
                // SmartAlgorithm, for it to be read back as this class.
                json.addClassTag("myMobileSmartAlgorithm", SmartAlgorithm.class);
                json.addClassTag("myMobileSmartAction", SmartAction.class);
                json.addClassTag("myMobileSmartCondition", SmartControlCondition.class);
                // SmartCondition is tagged myMobileSmartSchedule while SmartControlCondition above
                // is tagged myMobileSmartCondition, so the tag for SmartCondition is not its own
                // name with a prefix; go by this pairing when reading or writing these objects.
                json.addClassTag("myMobileSmartSchedule", SmartCondition.class);
                // From the action type onward the smart control tags go back to matching their
                // simple class names.
                json.addClassTag("ACTION_TYPE",ACTION_TYPE.class);
                json.addClassTag("exec_SmartControlAction",exec_SmartControlAction.class);
                json.addClassTag("exec_SmartControlAlgorithm",exec_SmartControlAlgorithm.class);
                json.addClassTag("COMPARE_CONDITION",COMPARE_CONDITION.class);

                // Removal notices for one or all smart algorithms keep their simple names as tags.
                json.addClassTag("smartAlgorithmRemoved", smartAlgorithmRemoved.class);
                json.addClassTag("allSmartAlgorithmRemoved", allSmartAlgorithmRemoved.class);


                // Add messages keep their simple names as tags, even though the model classes they
                // relate to use the myMobileSmart prefix.
                json.addClassTag("newSmartAlgorithmAdd", newSmartAlgorithmAdd.class);
                json.addClassTag("newSmartConditionAdd", newSmartConditionAdd.class);
                json.addClassTag("newSmartActionAdd", newSmartActionAdd.class);
                json.addClassTag("newSmartScheduleAdd", newSmartScheduleAdd.class);

                // Update messages are tagged by their simple names, matching the add messages in
                // form.
                json.addClassTag("newSmartAlgorithmUpd", newSmartAlgorithmUpd.class);
                json.addClassTag("newSmartConditionUpd", newSmartConditionUpd.class);
                json.addClassTag("newSmartActionUpd", newSmartActionUpd.class);
                json.addClassTag("newSmartScheduleUpd", newSmartScheduleUpd.class);

                // Enable-flag updates are tagged by their simple names.
                json.addClassTag("smartAlgorithmUpdEnable", smartAlgorithmUpdEnable.class);
                json.addClassTag("smartConditionUpdEnable", smartConditionUpdEnable.class);
                json.addClassTag("smartActionUpdEnable", smartActionUpdEnable.class);
                json.addClassTag("smartScheduleUpdEnable", smartScheduleUpdEnable.class);

                // Removal requests for condition, action and schedule are the last tags set up
                // before register returns.
                json.addClassTag("removeSmartCondition", removeSmartCondition.class);
                json.addClassTag("removeSmartAction", removeSmartAction.class);
                json.addClassTag("removeSmartSchedule", removeSmartSchedule.class);

            }


    }

}
