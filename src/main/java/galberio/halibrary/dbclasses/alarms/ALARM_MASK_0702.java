/*
 * Decodes an eight-bit alarm status word into one boolean per bit, packs the flags back into a
 * status word, and turns them into a coarser ALARM_MASK and into display text. Raw notification
 * bytes enter through getAlarmMask, become a short via ConversionUtils, and are split into fields
 * by the short constructor. getStatus reverses that split, so the byte form can be rebuilt from
 * the fields. The static union, new and intersect helpers compare two decoded masks flag by flag
 * and build a fresh instance. getAlarmStr joins resource strings for each set flag, and the error,
 * failure and quality text can be refined by an optional notification code.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.R;
import galberio.halibrary.bytes.ConversionUtils;

public class ALARM_MASK_0702
{
    /**
     * Each constant is a single bit of the status word, from 0x01 up to 0x80, so all eight flags
     * fit in the low byte and never overlap.
     */
    public static final int ERROR_MASK          = 0x01;

    public static final int BATTERY_MASK        = 0x02;

    public static final int TAMPER_MASK         = 0x04;

    public static final int FAILURE_MASK        = 0x08; // Meter Failure

    public static final int QUALITY_MASK        = 0x10; // Supply Quality

    public static final int LEAK_MASK           = 0x20;

    public static final int DISCONNECT_MASK     = 0x0040;

    public static final int FLOW_MASK = 0x0080;

    /**
     * All flags start false, so a no-argument instance has status 0; the set helpers below start
     * from such an instance and only turn flags on.
     */
    public boolean ERROR       = false;
    public boolean BATTERY     = false;
    public boolean TAMPER      = false;
    public boolean FAILURE     = false; // Meter Failure
    public boolean QUALITY     = false; // Supply Quality
    public boolean LEAK        = false;
    public boolean DISCONNECT  = false;
    public boolean FLOW        = false;

    public ALARM_MASK_0702() {}

    /**
     * Each flag tests its own bit and any higher bits are ignored: 0x0106 sets BATTERY (0x02) and
     * TAMPER (0x04), drops 0x0100, and getStatus then gives back 0x0006.
     */
    public ALARM_MASK_0702(short alarm_mask_0702_status)
    {
        ERROR = ((alarm_mask_0702_status & ERROR_MASK)  != 0);
        BATTERY = ((alarm_mask_0702_status & BATTERY_MASK) != 0);
        TAMPER = ((alarm_mask_0702_status & TAMPER_MASK) != 0);
        FAILURE = ((alarm_mask_0702_status & FAILURE_MASK) != 0);

        QUALITY= ((alarm_mask_0702_status & QUALITY_MASK) != 0);
        LEAK= ((alarm_mask_0702_status & LEAK_MASK) != 0);
        DISCONNECT = ((alarm_mask_0702_status & DISCONNECT_MASK)!=0);

        FLOW = ((alarm_mask_0702_status & FLOW_MASK) != 0);
    }

    /**
     * Arguments are in bit order, from error at 0x01 to flow at 0x80.
     */
    public ALARM_MASK_0702(boolean error, boolean battery, boolean
            tamper, boolean failure, boolean quality, boolean leak, boolean disconnect,
                           boolean flow)
    {
        ERROR = error;
        BATTERY = battery;
        TAMPER = tamper;
        FAILURE = failure;
        QUALITY = quality;
        LEAK = leak;
        DISCONNECT = disconnect;
        FLOW = flow;
    }

    /**
     * ORs the bit of every true flag: ERROR and FLOW give 0x01 | 0x80 = 0x81; with no flags set
     * the result is 0.
     */
    public short getStatus()
    {
        return (short) (
            (ERROR ? ERROR_MASK: 0) |
            (BATTERY ? BATTERY_MASK: 0) |
            (TAMPER ? TAMPER_MASK : 0) |
            (FAILURE ? FAILURE_MASK : 0) |
            (QUALITY ? QUALITY_MASK : 0) |
            (LEAK ? LEAK_MASK : 0) |
            (DISCONNECT ? DISCONNECT_MASK : 0)  |
            (FLOW ? FLOW_MASK : 0));
    }

    /**
     * Only a REPORT_ATTRIBUTE_0702_0200 source is decoded, and every other source returns null.
     * The check here rejects only an empty array, but the overload also returns null for a single
     * byte, so a one-byte packet also ends as null. Because the bytes are rebuilt from getStatus,
     * any bits outside the eight known flags are dropped.
     */
    public static byte[] getAlarmMask(ALARM_SOURCE source, byte[] packet_notification)
    {
        if(packet_notification==null || packet_notification.length<1)
            return null;

        if (source == ALARM_SOURCE.REPORT_ATTRIBUTE_0702_0200)
        {
            ALARM_MASK_0702 alarm_mask_0702 = getAlarmMask(packet_notification);
            return alarm_mask_0702==null ? null : ConversionUtils.shortToBytes(alarm_mask_0702.getStatus());
        }

        return null;
    }


    /**
     * Needs at least two bytes before converting; a null, empty or one-byte payload yields null
     * instead of a mask.
     */
    public static ALARM_MASK_0702 getAlarmMask(byte[] payload_0702AlarmStatus)
    {
        if(payload_0702AlarmStatus==null || payload_0702AlarmStatus.length<=1)
            return null;

        return new ALARM_MASK_0702(ConversionUtils.bytesToShort(payload_0702AlarmStatus));
    }

    /**
     * Folds the eight flags into three ALARM_MASK fields: BATTERY and TAMPER carry over directly,
     * and any of the other six flags sets ALARM. For example, LEAK alone gives only ALARM, and
     * BATTERY with FLOW gives BATTERY and ALARM.
     */
    public ALARM_MASK getPrimaryAlarm()
    {
        ALARM_MASK alarm_mask = new ALARM_MASK();

        if(BATTERY)
            alarm_mask.BATTERY = true;

        if(TAMPER)
            alarm_mask.TAMPER = true;

        if(ERROR || FAILURE || QUALITY || LEAK || DISCONNECT
                || FLOW)
            alarm_mask.ALARM = true;

        return alarm_mask;
    }

    /**
     * Flag-wise OR: a result flag is set when either input has it. Both arguments are read
     * directly, so neither may be null.
     */
    public static ALARM_MASK_0702 getUnionAlarmMask(ALARM_MASK_0702 a, ALARM_MASK_0702 b)
    {
        ALARM_MASK_0702 result = new ALARM_MASK_0702();

        if(a.ERROR || b.ERROR)
            result.ERROR = true;

        if(a.BATTERY || b.BATTERY)
            result.BATTERY = true;

        if(a.TAMPER || b.TAMPER)
            result.TAMPER = true;

        if(a.FAILURE || b.FAILURE)
            result.FAILURE = true;

        if(a.QUALITY || b.QUALITY)
            result.QUALITY = true;

        if(a.LEAK || b.LEAK)
            result.LEAK = true;

        if(a.DISCONNECT || b.DISCONNECT)
            result.DISCONNECT = true;

        if(a.FLOW || b.FLOW)
            result.FLOW = true;

        return result;
    }

    /**
     * Keeps only the flags that are set in b but not in a. For example, a with BATTERY and b with
     * BATTERY and LEAK give LEAK alone. A flag that clears from a to b is not reported.
     */
    public static ALARM_MASK_0702 getNewAlarmMask(ALARM_MASK_0702 a, ALARM_MASK_0702 b)
    {
        ALARM_MASK_0702 result = new ALARM_MASK_0702();

        if(!a.ERROR && b.ERROR)
            result.ERROR = true;

        if(!a.BATTERY && b.BATTERY)
            result.BATTERY = true;

        if(!a.TAMPER && b.TAMPER)
            result.TAMPER = true;

        if(!a.FAILURE && b.FAILURE)
            result.FAILURE = true;

        if(!a.QUALITY && b.QUALITY)
            result.QUALITY = true;

        if(!a.LEAK && b.LEAK)
            result.LEAK = true;

        if(!a.DISCONNECT && b.DISCONNECT)
            result.DISCONNECT = true;

        if(!a.FLOW && b.FLOW)
            result.FLOW = true;

        return result;
    }

    /**
     * Flag-wise AND: a result flag is set only when both inputs have it.
     */
    public static ALARM_MASK_0702 getIntersectAlarmMask(ALARM_MASK_0702 a, ALARM_MASK_0702 b)
    {
        ALARM_MASK_0702 result = new ALARM_MASK_0702();

        if(a.ERROR && b.ERROR)
            result.ERROR = true;

        if(a.BATTERY && b.BATTERY)
            result.BATTERY = true;

        if(a.TAMPER && b.TAMPER)
            result.TAMPER = true;

        if(a.FAILURE && b.FAILURE)
            result.FAILURE = true;

        if(a.QUALITY && b.QUALITY)
            result.QUALITY = true;

        if(a.LEAK && b.LEAK)
            result.LEAK = true;

        if(a.DISCONNECT && b.DISCONNECT)
            result.DISCONNECT = true;

        if(a.FLOW && b.FLOW)
            result.FLOW = true;

        return result;
    }

    /**
     * Uses the shared default text from ALARM_MASK instead of a meter-specific string.
     */
    public static String getAliveStr(Context context)
    {
        return ALARM_MASK.getAliveStr_default(context);
    }

    /**
     * A null mask gives an empty string. The notification code reaches only the error, failure and
     * quality lookups, and the other flags always use fixed resource strings.
     */
    public static String getAlarmStr(Context context, ALARM_MASK_0702 alarm_mask_0702, Byte alarm_notification_code)
    {
        String result = "";

        if(alarm_mask_0702==null)
            return result;

        // Each label is followed by ", " so labels can be appended in bit order without first
        // checking whether one was already added.
        if(alarm_mask_0702.ERROR)
            result += getAlarm_Error(context, alarm_notification_code) + ", ";

        if(alarm_mask_0702.BATTERY)
            result += context.getResources().getString(R.string.kryonet_iaszone_battery) + ", ";

        if(alarm_mask_0702.TAMPER)
            result += context.getResources().getString(R.string.kryonet_iaszone_tamper) + ", ";

        if(alarm_mask_0702.FAILURE)
            result += getAlarm_Failure(context, alarm_notification_code) + ", ";

        if(alarm_mask_0702.QUALITY)
            result += getAlarm_Quality(context, alarm_notification_code) + ", ";

        if(alarm_mask_0702.LEAK)
            result += context.getResources().getString(R.string.kryonet_metering_status_leak_default) + ", ";

        if(alarm_mask_0702.DISCONNECT)
            result += context.getResources().getString(R.string.kryonet_metering_status_disconnect_default) + ", ";

        if(alarm_mask_0702.FLOW)
            result += context.getResources().getString(R.string.kryonet_metering_status_flow_default) + ", ";

        // Removes the final ", ": BATTERY and LEAK build "battery, leak, " and end as "battery,
        // leak". With no flags set the string stays empty and is not trimmed.
        if(result.length()>2)
            result = result.substring(0, result.length()-2);

        return result;
    }

    /**
     * Starts from the default error text. A null code returns that text unchanged, and a code that
     * matches no case below also keeps it.
     */
    public static String getAlarm_Error(Context context, Byte alarm_notification_code)
    {
        String alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_default);

        if(alarm_notification_code==null)
            return alarm_error;

        // Switching on a Byte unboxes it to a byte, which is why the null check must come first.
        switch (alarm_notification_code)
        {
            case 0x00: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_0); break;
            case 0x01: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_1); break;
            case 0x02: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_2); break;
            case 0x03: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_3); break;
            case 0x04: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_4); break;
            case 0x05: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_5); break;
            case 0x06: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_6); break;
            // byte is signed in Java, so 0x80 to 0x85 do not fit as plain literals and have to be
            // cast, for example (byte)0x80 is -128.
            case (byte)0x80: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_128); break;
            case (byte)0x81: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_129); break;
            case (byte)0x82: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_130); break;
            case (byte)0x83: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_131); break;
            case (byte)0x84: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_132); break;
            case (byte)0x85: alarm_error = context.getResources().getString(R.string.kryonet_metering_status_error_133); break;
        }

        return alarm_error;
    }


    /**
     * Follows the same pattern as getAlarm_Error: a null or unmatched code keeps the default
     * failure text.
     */
    public static String getAlarm_Failure(Context context, Byte alarm_notification_code)
    {
        String alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_default);

        if(alarm_notification_code==null)
            return alarm_failure;

        switch (alarm_notification_code)
        {
            case 0x00: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_0); break;
            case 0x01: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_1); break;
            case 0x02: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_2); break;
            case 0x03: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_3); break;
            case 0x04: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_4); break;
            case 0x05: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_5); break;
            case 0x06: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_6); break;
            case (byte)0x80: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_128); break;
            case (byte)0x81: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_129); break;
            case (byte)0x82: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_130); break;
            case (byte)0x83: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_131); break;
            case (byte)0x84: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_132); break;
            case (byte)0x85: alarm_failure = context.getResources().getString(R.string.kryonet_metering_status_failure_133); break;
        }

        return alarm_failure;
    }

    /**
     * Follows the same pattern as getAlarm_Error, using the quality strings.
     */
    public static String getAlarm_Quality(Context context, Byte alarm_notification_code)
    {
        String alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_default);

        if(alarm_notification_code==null)
            return alarm_quality;

        switch (alarm_notification_code)
        {
            case 0x00: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_0); break;
            case 0x01: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_1); break;
            case 0x02: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_2); break;
            case 0x03: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_3); break;
            case 0x04: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_4); break;
            case 0x05: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_5); break;
            case 0x06: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_6); break;
            case (byte)0x80: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_128); break;
            case (byte)0x81: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_129); break;
            case (byte)0x82: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_130); break;
            case (byte)0x83: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_131); break;
            case (byte)0x84: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_132); break;
            case (byte)0x85: alarm_quality = context.getResources().getString(R.string.kryonet_metering_status_quality_133); break;
        }

        return alarm_quality;
    }
}
