/*
 * Part of the stand-in home controller (see HomeController). What the controller holds, in
 * memory, loaded from the data file named at its start: its name, id and key, the registered
 * phones, the ZigBee endpoints with their attribute values, scenes, IAS zones, alarms and the
 * alarm log, recent actions, cameras, electricity meter days, attribute logs and smart
 * algorithms. It builds the app's wire objects from that state (an endpoint is rebuilt from its
 * attribute values each time, its alarm masks come from the active alarms) and applies changes
 * to it. The data file's format is described in the README.
 */
package standin;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.AttributeSnapshot;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0001;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0501;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0702;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_CONTROLLER;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_MISSING_DEVICE;
import galberio.halibrary.dbclasses.alarms.ALARM_SOURCE;
import galberio.halibrary.dbclasses.endpoints.ENDPOINT_PARAMS;
import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.dbclasses.myMobileAttributeLog;
import galberio.halibrary.dbclasses.myMobileAttributeLogOneRecord;
import galberio.halibrary.dbclasses.myMobileElectro_Meter;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileEndPointAlarm;
import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileNetvoxIR_ZBtoIR;
import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HomeState {

    /** One endpoint: its fixed fields, as the data file gives them, and its attribute values. */
    public static class Device {
        public myMobileEndPoint base;
        public final LinkedHashMap<String, AttributeSnapshot> attributes = new LinkedHashMap<>();
        public ArrayList<myMobileNetvoxIR_ZBtoIR> irCodes;
    }

    /** A scene and the attribute values it sets. */
    public static class Scene {
        public myMobileScenes scene;
        public final List<exec_DB_ATTR_SET_VALUE> sets = new ArrayList<>();
    }

    public String name;
    public String deviceId;
    public String sharedKey;
    public String timeZone;
    public boolean acceptRegistration;
    public final List<String> phones = new ArrayList<>();
    public int permitJoinSeconds;
    public int joinAfterSeconds;
    public String payments;
    public File recordingsFolder;
    public String recordingsUser;
    public String recordingsPassword;

    public final List<Device> devices = new ArrayList<>();
    public final List<Device> joining = new ArrayList<>();
    public final List<Scene> scenes = new ArrayList<>();
    public List<myMobileIASZones> zones;
    public List<myMobileAlarm> alarms;
    public List<myMobileAlarmLog> alarmLog;
    public List<myMobileRecentActions> recentActions;
    public List<myMobileFosCamera> cameras;
    /** The recordings folder of a camera, by its endpoint id, relative to recordingsFolder. */
    public final LinkedHashMap<Integer, String> recordingPaths = new LinkedHashMap<>();
    public List<myMobileElectro_Meter> meterDays;
    public final List<myMobileAttributeLog> attributeLogs = new ArrayList<>();
    public List<SmartAlgorithm> algorithms;

    public long permitJoinUntil;
    public String permitJoinBy;

    public static HomeState load(File dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), Charset.forName("UTF-8")));
        HomeState state = new HomeState();
        JSONObject controller = data.getJSONObject("controller");
        state.name = controller.getString("name");
        state.deviceId = controller.getString("deviceId");
        state.sharedKey = controller.getString("sharedKey");
        state.timeZone = controller.optString("timeZone", null);
        state.acceptRegistration = controller.optBoolean("acceptRegistration", true);
        JSONArray phones = controller.optJSONArray("phones");
        for (int i = 0; phones != null && i < phones.length(); i++)
            state.phones.add(phones.getString(i));
        state.permitJoinSeconds = controller.optInt("permitJoinSeconds", 60);
        state.joinAfterSeconds = controller.optInt("joinAfterSeconds", 5);

        JSONObject payments = data.optJSONObject("payments");
        StringBuilder body = new StringBuilder();
        for (Iterator<String> keys = payments == null ? new ArrayList<String>().iterator() : payments.keys(); keys.hasNext(); ) {
            String key = keys.next();
            body.append(body.length() == 0 ? "" : "&").append(encode(key)).append('=').append(encode(payments.getString(key)));
        }
        state.payments = body.toString();

        JSONObject recordings = data.optJSONObject("recordings");
        if (recordings != null) {
            state.recordingsFolder = new File(dataFile.getAbsoluteFile().getParentFile(), recordings.getString("folder"));
            state.recordingsUser = recordings.getString("user");
            state.recordingsPassword = recordings.getString("password");
        }

        readDevices(data.optJSONArray("endpoints"), state.devices);
        readDevices(data.optJSONArray("joining"), state.joining);
        JSONArray scenes = data.optJSONArray("scenes");
        for (int i = 0; scenes != null && i < scenes.length(); i++) {
            Scene scene = new Scene();
            scene.scene = JsonFields.read(scenes.getJSONObject(i), myMobileScenes.class);
            JSONArray sets = scenes.getJSONObject(i).optJSONArray("sets");
            for (int j = 0; sets != null && j < sets.length(); j++) {
                AttributeSnapshot value = attribute(sets.getJSONObject(j));
                scene.sets.add(new exec_DB_ATTR_SET_VALUE(sets.getJSONObject(j).getInt("endpoint"), (short) 0, (byte) 0,
                        value.ClusterId, value.AttributeId, value.ManCode, value.Value));
            }
            state.scenes.add(scene);
        }
        state.zones = JsonFields.readList(data.optJSONArray("zones"), myMobileIASZones.class);
        state.alarms = JsonFields.readList(data.optJSONArray("alarms"), myMobileAlarm.class);
        state.alarmLog = JsonFields.readList(data.optJSONArray("alarmLog"), myMobileAlarmLog.class);
        state.recentActions = JsonFields.readList(data.optJSONArray("recentActions"), myMobileRecentActions.class);
        JSONArray cameras = data.optJSONArray("cameras");
        state.cameras = JsonFields.readList(cameras, myMobileFosCamera.class);
        for (int i = 0; cameras != null && i < cameras.length(); i++)
            if (cameras.getJSONObject(i).has("recordings"))
                state.recordingPaths.put(state.cameras.get(i).myEndPointsId, cameras.getJSONObject(i).getString("recordings"));
        state.meterDays = JsonFields.readList(data.optJSONArray("meterDays"), myMobileElectro_Meter.class);
        for (myMobileElectro_Meter day : state.meterDays)
            day.dateStr = JsonFields.day(JsonFields.time(day.dateStr));
        JSONArray logs = data.optJSONArray("attributeLogs");
        for (int i = 0; logs != null && i < logs.length(); i++) {
            myMobileAttributeLog log = JsonFields.read(logs.getJSONObject(i), myMobileAttributeLog.class);
            log.recordsList = new ArrayList<>();
            JSONArray records = logs.getJSONObject(i).getJSONArray("records");
            for (int j = 0; j < records.length(); j++)
                log.recordsList.add(new myMobileAttributeLogOneRecord(records.getJSONArray(j).getDouble(1),
                        JsonFields.time(records.getJSONArray(j).getString(0))));
            state.attributeLogs.add(log);
        }
        state.algorithms = JsonFields.readList(data.optJSONArray("algorithms"), SmartAlgorithm.class);
        return state;
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void readDevices(JSONArray array, List<Device> devices) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            Device device = new Device();
            device.base = JsonFields.read(json, myMobileEndPoint.class);
            JSONArray attributes = json.optJSONArray("attributes");
            for (int j = 0; attributes != null && j < attributes.length(); j++)
                put(device, attribute(attributes.getJSONObject(j)));
            if (json.has("irCodes"))
                device.irCodes = JsonFields.readList(json.getJSONArray("irCodes"), myMobileNetvoxIR_ZBtoIR.class);
            devices.add(device);
        }
    }

    /** An attribute value of the data file: cluster, attribute, optional manufacturer and date, and its value as
     * "hex" (the bytes as ZigBee sends them, least significant first), "text", or "value" in "size" bytes. */
    static AttributeSnapshot attribute(JSONObject json) throws JSONException {
        AttributeSnapshot attribute = new AttributeSnapshot();
        attribute.ClusterId = (short) JsonFields.number(json.get("cluster"));
        attribute.AttributeId = (short) JsonFields.number(json.get("attribute"));
        attribute.ManCode = json.has("manufacturer") ? (short) JsonFields.number(json.get("manufacturer")) : null;
        if (json.has("hex")) {
            attribute.Value = JsonFields.hex(json.getString("hex"));
        } else if (json.has("text")) {
            attribute.Value = json.getString("text").getBytes(Charset.forName("UTF-8"));
        } else {
            long value = JsonFields.number(json.get("value"));
            attribute.Value = new byte[json.optInt("size", 1)];
            for (int i = 0; i < attribute.Value.length; i++)
                attribute.Value[i] = (byte) (value >> (8 * i));
        }
        attribute.readDate = new Date(json.has("date") ? JsonFields.time(json.getString("date")) : System.currentTimeMillis());
        return attribute;
    }

    static void put(Device device, AttributeSnapshot attribute) {
        device.attributes.put(attribute.ClusterId + ":" + attribute.AttributeId + ":" + attribute.ManCode, attribute);
    }

    // ------------------------------------------------------------ lookups

    public Device device(int id) {
        for (Device device : devices)
            if (device.base.Id == id)
                return device;
        return null;
    }

    public Device device(short nwkAddress, byte endPoint) {
        for (Device device : devices)
            if (device.base.NwkAddress == nwkAddress && device.base.EndPoint == endPoint)
                return device;
        return null;
    }

    public Scene scene(int id) {
        for (Scene scene : scenes)
            if (scene.scene.Id == id)
                return scene;
        return null;
    }

    public myMobileIASZones zone(int id) {
        for (myMobileIASZones zone : zones)
            if (zone.Id == id)
                return zone;
        return null;
    }

    public myMobileFosCamera camera(int myEndPointsId) {
        for (myMobileFosCamera camera : cameras)
            if (camera.myEndPointsId == myEndPointsId)
                return camera;
        return null;
    }

    public SmartAlgorithm algorithm(int id) {
        for (SmartAlgorithm algorithm : algorithms)
            if (algorithm.Id == id)
                return algorithm;
        return null;
    }

    public Attribute valueOf(Device device, int clusterId, int attributeId) {
        AttributeSnapshot snapshot = device.attributes.get((short) clusterId + ":" + (short) attributeId + ":null");
        return snapshot == null ? null : new Attribute(snapshot);
    }

    /** An attribute value read as an unsigned number (ZigBee byte order). */
    public static class Attribute {
        public final long number;

        Attribute(AttributeSnapshot snapshot) {
            long value = 0;
            for (int i = snapshot.Value.length - 1; i >= 0; i--)
                value = (value << 8) | (snapshot.Value[i] & 0xff);
            number = value;
        }
    }

    // ------------------------------------------------------------ wire objects

    /** The endpoint as the app receives it: built from its attribute values by the app's own constructor. */
    public myMobileEndPoint endPoint(Device device) {
        myMobileEndPoint b = device.base;
        return new myMobileEndPoint(b.Id, b.myNodesId, new byte[]{b.EndPoint}, ConversionUtils.shortToBytes(b.ProfileId),
                ConversionUtils.shortToBytes(b.DeviceId), b.InClustList == null ? 0 : b.InClustList.length, shortBytes(b.InClustList),
                b.OutClustList == null ? 0 : b.OutClustList.length, shortBytes(b.OutClustList), b.DeviceName, b.GroupId, b.GroupName,
                b.ProfileName, b.Type, b.MACAddress, ConversionUtils.shortToBytes(b.NwkAddress),
                b.ManifactureCode == null ? null : ConversionUtils.shortToBytes(b.ManifactureCode), b.DiscoveryComplete,
                b.nodeDiscoveryComplete, b.RoomId, b.RoomName, b.Name, b.IsIASZoneActive ? 1 : 0, b.IsElectrometerPrimary ? 1 : 0,
                new byte[]{b.DeviceVersion}, device.irCodes, camera(b.Id), new ArrayList<>(device.attributes.values()),
                b.Discovering, b.isHidden, b.isRouter ? 1 : 0, b.srcEP, b.params == null ? new ENDPOINT_PARAMS() : b.params,
                alarmMasks(b.Id));
    }

    private static byte[] shortBytes(short[] values) {
        if (values == null)
            return null;
        byte[] bytes = new byte[2 * values.length];
        for (int i = 0; i < values.length; i++)
            System.arraycopy(ConversionUtils.shortToBytes(values[i]), 0, bytes, 2 * i, 2);
        return bytes;
    }

    /** The endpoint's alarm masks: the union, per kind, of its active alarms (Status other than 0). */
    public myMobileEndPointAlarm alarmMasks(int myEndPointsId) {
        myMobileEndPointAlarm masks = null;
        for (myMobileAlarm alarm : alarms) {
            if (alarm.myEndPointsId != myEndPointsId || alarm.Status == 0)
                continue;
            if (masks == null)
                masks = new myMobileEndPointAlarm();
            Short boxed = ConversionUtils.bytesToShortBoxed(alarm.AlarmMask);
            short mask = boxed == null ? 0 : boxed;
            switch (alarm.ClusterID) {
                case 0x0500:
                    masks.alarm_0500 = new ALARM_MASK_0500((short) (mask | (masks.alarm_0500 == null ? 0 : masks.alarm_0500.getStatus())));
                    masks.alarm_0500_Date = alarm.Timestamp;
                    break;
                case 0x0702:
                    masks.alarm_0702 = new ALARM_MASK_0702((short) (mask | (masks.alarm_0702 == null ? 0 : masks.alarm_0702.getStatus())));
                    masks.alarm_0702_Date = alarm.Timestamp;
                    break;
                case 0x0001:
                    masks.alarm_0001 = new ALARM_MASK_0001((short) (mask | (masks.alarm_0001 == null ? 0 : masks.alarm_0001.getStatus())));
                    masks.alarm_0001_Date = alarm.Timestamp;
                    break;
                case 0x0501:
                    masks.alarm_0501 = new ALARM_MASK_0501((short) (mask | (masks.alarm_0501 == null ? 0 : masks.alarm_0501.getStatus())));
                    masks.alarm_0501_Date = alarm.Timestamp;
                    break;
                case 0:
                    if (alarm.AlarmSource == ALARM_SOURCE.CONTROLLER) {
                        masks.alarm_controller = new ALARM_MASK_CONTROLLER((short) (mask | (masks.alarm_controller == null ? 0 : masks.alarm_controller.getStatus())));
                        masks.alarm_controller_Date = alarm.Timestamp;
                    } else {
                        masks.alarm_missing_device = new ALARM_MASK_MISSING_DEVICE((short) (mask | (masks.alarm_missing_device == null ? 0 : masks.alarm_missing_device.getStatus())));
                        masks.alarm_missing_device_Date = alarm.Timestamp;
                    }
                    break;
            }
        }
        return masks;
    }

    /** Fills an alarm's endpoint name, room and zone state from the endpoint it belongs to. */
    public myMobileAlarm describe(myMobileAlarm alarm) {
        Device device = device(alarm.myEndPointsId);
        if (device != null) {
            alarm.endPointName = device.base.Name;
            alarm.endPointRoom = device.base.RoomName;
            alarm.IsIASZoneActive = device.base.IsIASZoneActive;
        }
        return alarm;
    }

    public myMobileAlarmLog describe(myMobileAlarmLog log) {
        Device device = device(log.myEndPointsId);
        if (device != null) {
            log.endPointName = device.base.Name;
            log.endPointRoom = device.base.RoomName;
            log.IsIASZoneActive = device.base.IsIASZoneActive;
        }
        return log;
    }

    /** A zone with its count of armed endpoints. */
    public myMobileIASZones describe(myMobileIASZones zone) {
        if (zone.epList == null)
            zone.epList = new int[0];
        if (zone.epShowDialogList == null)
            zone.epShowDialogList = new byte[zone.epList.length];
        zone.activeEpCnt = 0;
        for (int id : zone.epList) {
            Device device = device(id);
            if (device != null && device.base.IsIASZoneActive)
                zone.activeEpCnt++;
        }
        return zone;
    }

    /** The zones an endpoint belongs to. */
    public List<myMobileIASZones> zonesOf(int myEndPointsId) {
        List<myMobileIASZones> result = new ArrayList<>();
        for (myMobileIASZones zone : zones)
            for (int id : zone.epList == null ? new int[0] : zone.epList)
                if (id == myEndPointsId)
                    result.add(zone);
        return result;
    }

    /** The meter's record of one day ("yyyy-MM-dd"): the stored one, or zeros for a day with none. The
     * running day is marked active. */
    public myMobileElectro_Meter meterDay(int meterId, int answerId, String day) {
        myMobileElectro_Meter stored = null;
        for (myMobileElectro_Meter meter : meterDays)
            if (meter.Id == meterId && meter.dateStr.equals(day))
                stored = meter;
        boolean today = day.equals(JsonFields.day(System.currentTimeMillis()));
        if (stored == null)
            return new myMobileElectro_Meter(answerId, "%.3f", "kWh", day, 0, 0, 0, 0, 0, 0, today);
        return new myMobileElectro_Meter(answerId, stored.format, stored.UnitOfMeasure, day, stored.Val0, stored.Val1, stored.Val2,
                stored.mVal0, stored.mVal1, stored.mVal2, today);
    }

    /** The primary electricity meter's endpoint id, or -1 without one. */
    public int primaryMeter() {
        for (Device device : devices)
            if (device.base.IsElectrometerPrimary)
                return device.base.Id;
        return -1;
    }

    // ------------------------------------------------------------ changes

    /** Stores the attribute values (dated now); returns the endpoints they changed. */
    public Set<Device> apply(List<exec_DB_ATTR_SET_VALUE> values) {
        Set<Device> changed = new LinkedHashSet<>();
        if (values == null)
            return changed;
        for (exec_DB_ATTR_SET_VALUE value : values) {
            Device device = device(value.myMobileEndpointId);
            if (device == null || value.Value == null)
                continue;
            AttributeSnapshot attribute = new AttributeSnapshot();
            attribute.ClusterId = value.ClusterId;
            attribute.AttributeId = value.AttributeId;
            attribute.ManCode = value.ManufactureCode;
            attribute.Value = value.Value;
            attribute.readDate = new Date();
            put(device, attribute);
            changed.add(device);
        }
        return changed;
    }

    /** Records that a phone ran an action (kinds 1-9 of the app's recent actions): a new entry, or the
     * same entry with a new date; returns it as that phone receives it. */
    public myMobileRecentActions recordAction(String phone, int typeId, int myId, String caption, String info, String action) {
        myMobileRecentActions found = null;
        int lastId = 0;
        for (myMobileRecentActions recent : recentActions) {
            lastId = Math.max(lastId, recent.Id);
            if (recent.TypeId == typeId && recent.myId == myId && (recent.DeviceId == null || recent.DeviceId.equals(phone)))
                found = recent;
        }
        if (found == null) {
            found = new myMobileRecentActions(lastId + 1, phones.indexOf(phone) + 1, typeId, myId, 0, caption, info, action, phone);
            recentActions.add(found);
        }
        found.lastDate = System.currentTimeMillis();
        found.Caption = caption;
        found.Info = info;
        return forPhone(found, phone);
    }

    /** A recent action as one phone receives it: the app takes only those that carry its own id. */
    public static myMobileRecentActions forPhone(myMobileRecentActions recent, String phone) {
        return new myMobileRecentActions(recent.Id, recent.RemoteAutorizationId, recent.TypeId, recent.myId, recent.lastDate,
                recent.Caption, recent.Info, recent.Action, phone);
    }

    public myMobileRecentActions recentAction(int id) {
        for (myMobileRecentActions recent : recentActions)
            if (recent.Id == id)
                return recent;
        return null;
    }
}
