/*
 * Holds plain data carriers as public static nested classes, each a set of public fields with no
 * behaviour. They come in families. List requests such as getMySceneList carry startIndex and
 * count, and replies such as MyMobileSceneList hold an ArrayList of database objects. Removal
 * notices carry one id, and field-less classes act as signals whose type alone is the content. The
 * smart-control block at the end repeats add, update, enable and remove shapes for algorithms,
 * conditions, actions and schedules, most with an AndroidId. Every class that defines a
 * convenience constructor also declares an empty one, so default construction stays possible.
 */
package galberio.halibrary.network;

import galberio.halibrary.dbclasses.endpoints.ENDPOINT_PARAMS;
import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;

import java.util.ArrayList;

public class Network {
	/**
	 * Holds only a MAC address as a raw byte array.
	 */
	public static class testEndPoint {
		public byte [] MACAddress;

		public testEndPoint() {	}		
	}

	/**
	 * Names the device by several handles at once: the database endpoint id, typeId, the short
	 * nwkAddress and the MACAddress bytes.
	 */
	public static class leaveNetwork {
		public int myEndPointsId;
		public int typeId;
		public short nwkAddress;
		public byte [] MACAddress;
	}

	public static class hideEndPoint {
		public int myEndPointsId;
		public boolean isHidden;
	}

	/**
	 * Pairs an endpoint id with an ENDPOINT_PARAMS object from the endpoints database classes.
	 */
	public static class setParams {
		public int myEndPointsId;
		public ENDPOINT_PARAMS params;
	}

	public static class RDQ {
		public String ldi;
		public String rdi;
		public String ldn;
		public String gcmrid;
	}

	public static class RDA {
		public boolean s;
		public String d;
		public String n;
		public String k;
	}

	public static class SCA {
		public boolean s;
		public String description;
		public String urls;
	}

	public static class setAddDevice {
		public String android_Id;
	}

	public static class getAddDevice {
		public String android_Id;
	}

	public static class showToast {
		public String msg;
		public String android_Id;

		public showToast() {	}

		/**
		 * Takes msg first, then android_Id.
		 */
		public showToast(String msg, String android_Id) {
			this.msg = msg;
			this.android_Id = android_Id;
		}
	}

	public static class addDevice {
		public String android_Id;
		public int seconds;
	}

	public static class discoveringChange {
		public short nwkAddress;
		public boolean discovering;
	}

	public static class endPointNameUpdated {
		public int myEndPointsId;
		public String Name;

		public endPointNameUpdated() {	}

		public endPointNameUpdated(int myEndPointsId, String Name) {
			this.myEndPointsId = myEndPointsId;
			this.Name = Name;
		}
	}

	public static class SCR {
		public String ldi;
	}

	public static class endPointRoomUpdated {
		public int myEndPointsId;
		public String roomName;

		public endPointRoomUpdated() {	}

		public endPointRoomUpdated(int myEndPointsId, String roomName) {
			this.myEndPointsId = myEndPointsId;
			this.roomName = roomName;
		}
	}

	public static class RC {
		public boolean status;
	}

	public static class HAConnect {
		public String local_id;
		public String local_name;
		public String remote_id;
	}

	//Chat message
	public static class ChatMessage {
		public String text;
	}

	/**
	 * Unlike the other classes, its fields are package-private, so code outside
	 * galberio.halibrary.network cannot read or set className and object directly.
	 */
	public static class RemoteObject {
		String className;
		Object object;
	}

	public static class UpdateNames {
		public String [] names;
	}

	public static class RegisterName {
		public String name;
	}

	public static class ServerInfo {
		public String m_server_name;
		public ENCRYPTION_TYPE m_encryption_type;
		public SERVER_TYPE m_server_type;

		public ServerInfo() {	}

		/**
		 * Arguments arrive as server type, encryption type and name, a different order from the
		 * field declarations.
		 */
		public ServerInfo(SERVER_TYPE server_type, ENCRYPTION_TYPE encryption_type, String name) {
			m_server_type = server_type;
			m_encryption_type = encryption_type;
			m_server_name = name;
		}
	}

	public static class SGCMRID {
		public String rid;
		public String did;
		public boolean is;
	}

	public static class ADA {
		public String did;
		public boolean s;
		public String timeZone;
	}

	public static class MSG {
		public String data;
	}

	public static class RA {
		public String data;
	}

	public static class DDI {
		public String did;
	}

	public static class MSGACK {
		public String data;
	}

	/**
	 * No fields: the class itself is the whole content, as with the other empty classes below.
	 */
	public static class RR {
	}

	public static class RTC {
	}

	/**
	 * Field-less; requestGCMRegIdAnswer below pairs with it and carries DeviceId and RegId.
	 */
	public static class requestGCMRegId {
	}

	public static class requestGCMRegIdAnswer {
		public String DeviceId;
		public String RegId;
	}

	public static class SUIDR {
		public String uid;
	}

	public static class CIPP {
		public String IP;
		public int port;
	}

	public static class ADQ {
		public String ldi;
		public String rdi;
	}

	public static class DSR {
		public int delay;
	}

	public static class deleteAlarmLog {
		public int alarmId;

		public deleteAlarmLog() { }

		public deleteAlarmLog(int alarmId) { this.alarmId = alarmId; }
	}

	public static class deleteAlarm {
		public int alarmId;

		public deleteAlarm() { }

		public deleteAlarm(int alarmId) { this.alarmId = alarmId; }
	}

	public static class clearAlarm {
		public int epId;
		public short ClusterID;

		public clearAlarm() { }

		/**
		 * Takes the endpoint id, then the short ClusterID, matching the field order.
		 */
		public clearAlarm(int epId, short ClusterID) { this.epId = epId; this.ClusterID = ClusterID; }
	}

	/**
	 * Field widths are fixed by type, short for nwk and iri and byte for ep and irs, so callers
	 * must narrow larger values themselves.
	 */
	public static class executeNetvoxZBtoIRcommand {
		public short nwk;
		public byte ep;
		public short iri;
		public byte irs;
	}

	public static class CallBackStatus {
		public short nwkAddress;
		public byte endPoint;
		public int status;
		public int myEndPointId;

		public CallBackStatus() { }

		/**
		 * Sets all four fields in declaration order: nwkAddress, endPoint, status, myEndPointId.
		 */
		public CallBackStatus(short nwkAddress, byte endPoint, int status, int myEndPointId) { this.nwkAddress = nwkAddress; this.endPoint = endPoint; this.status = status; this.myEndPointId = myEndPointId; }
	}

	public static class setFosCameraSoundDetect {
		public int myEndPointId;
		public boolean isChecked;

		public setFosCameraSoundDetect() { }

		public setFosCameraSoundDetect(int myEndPointId, boolean isChecked) { this.myEndPointId = myEndPointId; this.isChecked = isChecked; }
	}

	public static class setFosCameraMotionDetect {
		public int myEndPointId;
		public boolean isChecked;

		public setFosCameraMotionDetect() { }

		public setFosCameraMotionDetect(int myEndPointId, boolean isChecked) { this.myEndPointId = myEndPointId; this.isChecked = isChecked; }
	}

	public static class setElectrometerPrimary {
		public int myEndPointId;
		public byte EndPoint;
		public short nwkAddress;
		public boolean isChecked;

		public setElectrometerPrimary() { }

		public setElectrometerPrimary(int myEndPointId, byte EndPoint, short nwkAddress, boolean isChecked) { this.myEndPointId = myEndPointId; this.EndPoint = EndPoint; this.nwkAddress = nwkAddress; this.isChecked = isChecked; }
	}

	public static class setFosCameraUseFTP {
		public int myEndPointId;
		public boolean isChecked;
		public String android_Id;

		public setFosCameraUseFTP() { }

		public setFosCameraUseFTP(int myEndPointId, boolean isChecked, String android_Id) { this.myEndPointId = myEndPointId; this.isChecked = isChecked; this.android_Id = android_Id; }
	}

	public static class getReport {
		public int myEndPointsId;
		public short ClusterId;
		public short AttributeId;
		public long fromDate;
		public long toDate;
		/**
		 * multiplier and divisor are boxed Long and may stay null, while fromDate and toDate are
		 * primitive longs that default to 0.
		 */
		public Long multiplier;
		public Long divisor;

		public getReport() {	}

		public getReport(int myEndPointsId, short ClusterId, short AttributeId, long fromDate, long toDate, Long multiplier, Long divisor) {this.myEndPointsId = myEndPointsId; this.ClusterId = ClusterId; this.AttributeId = AttributeId; this.fromDate = fromDate; this.toDate = toDate; this.multiplier = multiplier; this.divisor = divisor;	}
	}

	public static class getMyElectroReport {
		 /**
		  * Dates are strings here, unlike the long dates in getReport.
		  */
		 public String fromDate;
		 public String toDate;
		 public int myEndPointsId;
	}

	//получение списка платежей
	public static class paymentsData {
		public byte [] data;

		public paymentsData() { }

		/**
		 * Stores the given array reference itself, not a copy.
		 */
		public paymentsData(byte [] data) { this.data = data; }
	}

	//запрос на получение списка платежей
	public static class getPaymentsData {

	}

	public static class recentActionRemoved {
		public int raId;
	}	
	
	/**
	 * Same single raId field as recentActionRemoved above; only the class tells the two apart.
	 */
	public static class removeRecentAction {
		public int raId;
	}	

	public static class allRecentActionRemoved {
	}

	public static class getMyRecentActions {}

	/**
	 * Holds URL, user, pass, path and port for one endpoint; getMobileFtpParams below carries only
	 * the myEpId.
	 */
	public static class mobileFtpParams {
		public int myEpId;
		public String URL;
		public String user;
		public String pass;
		public String path;
		public int port;
	}

	public static class getMobileFtpParams {
		public int myEpId;
	}

	public static class cameraMove {
		public int myEpId;
		public int movingId;
		public int step;
	}

	public static class cameraStopStreaming {
		public int myEpId;
		public String deviceID;
	}

	public static class getCameraHDMediaURL {
		public int myEpId;
		public String deviceID;
	}

	/**
	 * Adds url to the myEpId and deviceID pair that getCameraMediaURL and getCameraHDMediaURL
	 * carry.
	 */
	public static class cameraMediaURL {
		public int myEpId;
		public String deviceID;
		public String url;
	}

	public static class getCameraMediaURL {
		public int myEpId;
		public String deviceID;
	}

	public static class CameraSDP {
		public String CameraMAC;
		public String CameraSDP;
	}

	public static class CameraSetupAndPlayRequest {
		public String cameraMAC;
		public String HAMobile_device_id;
		public int ProxyServerRTPPort;
		public int ProxyServerRTCPPort;
		public String session_id;
	}

	/**
	 * Shares cameraMAC, HAMobile_device_id and session_id with the request above; the request has
	 * proxy RTP and RTCP ports, this one camera sender ports and isPlaying.
	 */
	public static class CameraSetupAndPlayResponse {
		public String cameraMAC;
		public String HAMobile_device_id;
		public int CameraRTPSenderPort;
		public int CameraRTCPSenderPort;
		public String session_id;
		public boolean isPlaying;
	}

	public static class getMyFosCameraList {
		public int startIndex;
		public int count;
	}

	
	public static class IOSDeviceTokenSaved {}

	public static class IOSSendDeviceToken {
		public String AppVersion;
		public String DeviceId;
		public String Token;
		public String PhoneVersion;
		public String PhoneModel;
		public String Other;
	}
	
	public static class fosCameraRemoved {
		public int camId;
	}
	
	public static class allfosCameraRemoved {
	}

	
	public static class getMyEndPointList {
		public int startIndex;
		public int count;
	}

	
	public static class MyMobileEndPointList {
		/**
		 * Left null unless assigned, since no constructor creates an empty list.
		 */
		public ArrayList <myMobileEndPoint> mEndPointList;
	}
	
	public static class MyMobileEndPointDeviceRemoved {
		public int epId;
	}
	
	public static class MyMobileEndPointAllRemoved {
	}
	
	public static class getMySceneList {
		public int startIndex;
		public int count;
	}

	
	public static class MyMobileSceneList {
		public ArrayList <myMobileScenes> mSceneList;
	}

	
	public static class sceneExecuted {
		public int id;
		public String name;
		public boolean result;
	}

	public static class IASZoneExecuted {
		public int id;
		public String name;
		public boolean activate;
		public boolean result;
	}

	
	public static class sceneRemoved {
		public int scId;
	}	

	
	public static class allSceneRemoved {
	}

	public static class getMyAlarmsLogTab3List {
		public int startIndex;
		public int count;
		/**
		 * Besides startIndex and count it carries two int filters, a status and an endpoint id.
		 */
		public int alarmsLog_filter_status;
		public int alarmsLog_filter_myEndPointsId;
	}
	
	public static class MyMobileAlarmsLogTab3List {
		public ArrayList <myMobileAlarmLog> mAlarmsLogTab3List;
	}
	
	public static class MyMobileAlarmsLogRemoved {
		public int alarmId;
	}
	
	public static class AllMyMobileAlarmsLogRemoved {
	}
	
	public static class MyMobileAlarmsLogRemovedByMyEPId {
		public int myEndpointId;
	}


	public static class getMyIASZonesList {
		public int startIndex;
		public int count;
	}

	
	public static class MyMobileIASZonesList {
		public ArrayList <myMobileIASZones> mMobileIASZones;
	}
	
	public static class iasZonesRemoved {
		public int iasId;
	}	

	
	public static class iasZonesRemovedAll {
	}
	

	public static class getMyAlarmList {
		public int startIndex;
		public int count;
	}

	
	public static class MyMobileAlarmList {
		public ArrayList <myMobileAlarm> mAlarmList;
	}

	
	public static class alarmRemoved {
		public int alarmId;
	}	
	
	
	/**
	 * Pairs the affected endpoint and cluster with a whole alarm list.
	 */
	public static class alarmChanged {
		public int epId;
		public short ClusterID;
		public ArrayList <myMobileAlarm> mAlarmList;
	}
	
//---------------------------AI---------------------------

	public static class getMyAIList {
		public int startIndex;
		public int count;
	}

	public static class MyMobileAIList {
		public ArrayList <SmartAlgorithm> mAIList;
	}

	public static class newSmartAlgorithmAdd {
		public String AndroidId;
		public int smartAlgorithmId;
		public String Name;
		public String Description;
	}

	/**
	 * Same fields as newSmartAlgorithmAdd; only the class separates add from update.
	 */
	public static class newSmartAlgorithmUpd {
		public String AndroidId;
		public int smartAlgorithmId;
		public String Name;
		public String Description;
	}

	public static class newSmartConditionAdd {
		public String AndroidId;
		/**
		 * Conditions travel as SmartControlCondition, while the schedule classes below use
		 * SmartCondition, the type ScheduleAdapter displays.
		 */
		public SmartControlCondition mMobileSmartCondition;
	}

	public static class newSmartConditionUpd {
		public String AndroidId;
		public SmartControlCondition mMobileSmartCondition;
	}

	public static class newSmartActionAdd {
		public String AndroidId;
		public SmartAction mMobileSmartAction;
	}

	public static class newSmartActionUpd {
		public String AndroidId;
		public SmartAction mMobileSmartAction;
	}

	public static class newSmartScheduleAdd {
		public String AndroidId;
		public SmartCondition mMobileSmartSchedule;
	}

	public static class newSmartScheduleUpd {
		public String AndroidId;
		public SmartCondition mMobileSmartSchedule;
	}

	/**
	 * The four UpdEnable classes share one shape: AndroidId, the target Id and the new Enable
	 * flag.
	 */
	public static class smartAlgorithmUpdEnable {
		public String AndroidId;
		public int Id;
		public boolean Enable;
	}

	public static class smartConditionUpdEnable {
		public String AndroidId;
		public int Id;
		public boolean Enable;
	}

	public static class smartActionUpdEnable {
		public String AndroidId;
		public int Id;
		public boolean Enable;
	}

	public static class smartScheduleUpdEnable {
		public String AndroidId;
		public int Id;
		public boolean Enable;
	}

	/**
	 * Removal requests send only the id with AndroidId, whereas smartAlgorithmRemoved below has no
	 * AndroidId.
	 */
	public static class removeSmartCondition {
		public String AndroidId;
		public int Id;
	}

	public static class removeSmartAction {
		public String AndroidId;
		public int Id;
	}

	public static class removeSmartSchedule {
		public String AndroidId;
		public int Id;
	}

	public static class smartAlgorithmRemoved {
		public int smartAlgorithmId;
	}

	public static class allSmartAlgorithmRemoved {
	}

	//---------------------------AI---------------------------
}
