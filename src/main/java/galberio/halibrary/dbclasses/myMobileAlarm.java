/*
 * Carries one alarm as public fields. They are filled either one by one or through the full
 * constructor, which turns storage-shaped inputs into plain field values. getName picks a display
 * label from the endpoint id and name, reading fallback labels from the given context's string
 * resources.
 */
package galberio.halibrary.dbclasses;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.alarms.ALARM_SOURCE;

import java.sql.Timestamp;

public class myMobileAlarm {
    public myMobileAlarm() {}

    public myMobileAlarm(int _id, int myEndPointsId, ALARM_SOURCE alarmSource, short clusterID, byte[] zoneStatus, byte[] extendedStatus, byte[] alarmMask, Timestamp timestamp, int status, String endPointName, String endPointRoom, Short zoneType, Byte meteringType, int endPointType, Integer isIasZoneActive) {
        this.Id = _id;
        this.myEndPointsId = myEndPointsId;
        this.AlarmSource = alarmSource;
        this.ClusterID = clusterID;
        this.ZoneStatus = zoneStatus;
        // Only the first byte of extendedStatus is kept, so the array must hold at least one byte.
        this.ExtendedStatus = extendedStatus[0];
        this.AlarmMask = alarmMask;
        // Stored as epoch milliseconds, so timestamp must not be null.
        this.Timestamp = timestamp.getTime();
        this.Status = status;
        this.endPointName = endPointName;
        this.endPointRoom = endPointRoom;
        this.ZoneType = zoneType;
        this.MeteringType = meteringType;
        this.EndPointType = endPointType;
        // A null or zero flag becomes false, and any other value, for example 1, becomes true.
        this.IsIASZoneActive = isIasZoneActive != null && isIasZoneActive != 0;
    }

    public int Id;

    public int myEndPointsId;

    public ALARM_SOURCE AlarmSource;
    public short ClusterID;
    public byte[] ZoneStatus;
    public byte ExtendedStatus;
    public byte[] AlarmMask;
    public long Timestamp;
    public int Status;

    public Short ZoneType;
    public Byte MeteringType;

    public String endPointName;
    public String endPointRoom;
    public int EndPointType;
    public Boolean IsIASZoneActive;

    public String getName(Context ctx) {
        // An endpoint id of -1 returns the controller label. Otherwise a null or empty name
        // returns the undiscovered-device label, so the caller never gets a blank name.
        if(myEndPointsId == -1)
            return ctx.getResources().getString(HalibraryResourceIds.StringIds.alarmlog_filter_dialog_houseper_controller);
        else if(endPointName == null || endPointName.isEmpty())
            return ctx.getResources().getString(HalibraryResourceIds.StringIds.alarms_undiscovered_device);
        else
            return endPointName;
    }
}
