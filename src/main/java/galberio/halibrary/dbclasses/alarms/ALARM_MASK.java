/*
 * Holds the eight generic alarm flags as booleans and converts them to and from the low 8 bits of
 * a short status word. It also routes raw alarm payloads to the per-cluster mask classes by
 * cluster id, and picks the notification text shown when an alive message arrives. Each flag has a
 * matching bit constant, and the short constructor and getStatus use the same constants, so a
 * decode followed by an encode gives back the low byte.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.HalibraryResourceIds;

public class ALARM_MASK {

    public static final int ALARM_MASK = (byte)0x01;
    public static final int BATTERY_MASK = (byte)0x02;
    public static final int AC_MAINS_MASK = (byte)0x04;
    public static final int TAMPER_MASK = (byte)0x08;
    public static final int TROUBLE_MASK = (byte)0x10;
    public static final int MISSIONG_SUPERVISION_REPORT_MASK = (byte)0x20;
    public static final int RESERVED_6_MASK = (byte)0x40;
    /**
     * 0x80 has no byte cast because (byte)0x80 is -128. Its sign-extended high bits would then
     * fill the upper byte of every status built in getStatus.
     */
    public static final int RESERVED_7_MASK = 0x80;

    public boolean ALARM = false;
    public boolean BATTERY = false;
    public boolean AC_MAINS = false;
    public boolean TAMPER = false;
    public boolean TROUBLE = false;
    public boolean MISSIONG_SUPERVISION_REPORT = false;
    public boolean RESERVED_6 = false;
    public boolean RESERVED_7 = false;

    public ALARM_MASK() {}
    /**
     * Only bits 0 to 7 are read, and higher bits of status are ignored. For example, 0x0009 sets
     * ALARM (0x01) and TAMPER (0x08) and leaves the other six false.
     */
    public ALARM_MASK(short status) {
        ALARM = ((status & ALARM_MASK) != 0)?true:false;
        BATTERY = ((status & BATTERY_MASK) != 0)?true:false;
        AC_MAINS = ((status & AC_MAINS_MASK) != 0)?true:false;
        TAMPER = ((status & TAMPER_MASK) != 0)?true:false;
        TROUBLE = ((status & TROUBLE_MASK) != 0)?true:false;
        MISSIONG_SUPERVISION_REPORT = ((status & MISSIONG_SUPERVISION_REPORT_MASK) != 0)?true:false;
        RESERVED_6 = ((status & RESERVED_6_MASK) != 0)?true:false;
        RESERVED_7 = ((status & RESERVED_7_MASK) != 0)?true:false;
    }
    public ALARM_MASK(boolean alarm, boolean battery, boolean acmains, boolean tamper, boolean trouble,
                      boolean missingSuppervision, boolean reserved6, boolean reserved7) {
        ALARM = alarm;
        BATTERY = battery;
        AC_MAINS = acmains;
        TAMPER = tamper;
        TROUBLE = trouble;
        MISSIONG_SUPERVISION_REPORT = missingSuppervision;
        RESERVED_6 = reserved6;
        RESERVED_7 = reserved7;
    }

    public short getStatus() {
        // ORs the bit of every true flag, so the result always lies in 0..0xFF. For example, ALARM
        // plus TROUBLE gives 0x01 | 0x10 = 0x11.
        return (short)((ALARM?ALARM_MASK:0x00) | (BATTERY?BATTERY_MASK:0x00) | (AC_MAINS?AC_MAINS_MASK:0x00) |
                (TAMPER?TAMPER_MASK:0x00) | (TROUBLE?TROUBLE_MASK:0x00) | (MISSIONG_SUPERVISION_REPORT?
                MISSIONG_SUPERVISION_REPORT_MASK:0x00) | (RESERVED_6?RESERVED_6_MASK:0x00) |
                (RESERVED_7?RESERVED_7_MASK:0x00));
    }

    /**
     * Builds a fresh mask in which a flag is set if either input has it, covering all eight flags.
     * Neither argument may be null.
     */
    public static ALARM_MASK getUnionAlarmMask(ALARM_MASK mask1, ALARM_MASK mask2) {
        ALARM_MASK resultAlarm = new ALARM_MASK();
        if (mask1.ALARM || mask2.ALARM) { resultAlarm.ALARM = true; }
        if (mask1.BATTERY || mask2.BATTERY) { resultAlarm.BATTERY = true; }
        if (mask1.AC_MAINS || mask2.AC_MAINS) { resultAlarm.AC_MAINS = true; }
        if (mask1.TAMPER || mask2.TAMPER) { resultAlarm.TAMPER = true; }
        if (mask1.TROUBLE || mask2.TROUBLE) { resultAlarm.TROUBLE = true; }
        if (mask1.MISSIONG_SUPERVISION_REPORT || mask2.MISSIONG_SUPERVISION_REPORT) { resultAlarm.MISSIONG_SUPERVISION_REPORT = true; }
        if (mask1.RESERVED_6 || mask2.RESERVED_6) { resultAlarm.RESERVED_6 = true; }
        if (mask1.RESERVED_7 || mask2.RESERVED_7) { resultAlarm.RESERVED_7 = true; }
        return resultAlarm;
    }

    //calculate Mask for Hali Alarms
    public static byte[] getAlarmMask_XXXX(ALARM_SOURCE source, short clusterId, byte[] _data) {
        // Cluster 0 is split again by source into the controller, controller-alive and
        // missing-device handlers. The other four listed clusters each go to their own class.
        switch (clusterId) {
            case 0x0000: {
                if (source == ALARM_SOURCE.CONTROLLER)
                    return ALARM_MASK_CONTROLLER.getAlarmMask(source, _data);
                else if (source == ALARM_SOURCE.CONTROLLER_ALIVE)
                    return ALIVE_MASK_CONTROLLER.getAlarmMask(source, _data);
                else
                    return ALARM_MASK_MISSING_DEVICE.getAlarmMask(source, _data);
            }
            case 0x0001: { return ALARM_MASK_0001.getAlarmMask(source, _data); }
            case 0x0500: { return ALARM_MASK_0500.getAlarmMask(source, _data); }
            case 0x0501: { return ALARM_MASK_0501.getAlarmMask(source, _data); }
            case 0x0702: { return ALARM_MASK_0702.getAlarmMask(source, _data); }
        }
        // Any cluster id not listed gets null, so callers must expect no mask.
        return null;
    }

    //get Notification string
    public static String getAliveStr(Context _context, ALARM_SOURCE source, short clusterId,
                                     byte[] data) {
        // Only an alive message from cluster 0 decodes its payload as a short. Every other
        // combination gets the generic alive text.
        if (clusterId == 0x0000 && source == ALARM_SOURCE.CONTROLLER_ALIVE) {
            return ALIVE_MASK_CONTROLLER.getAliveStr(_context,
                    new ALIVE_MASK_CONTROLLER(ConversionUtils.bytesToShortBoxed(data).shortValue()));
        }
        return getAliveStr_default(_context);
    }

    public static String getAliveStr_default(Context _context) {
        // Looks up a localized string resource through the given context.
        return _context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alive);
    }
}
