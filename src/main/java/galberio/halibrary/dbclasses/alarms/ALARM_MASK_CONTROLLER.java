/*
 * Decodes a controller alarm status short into three flags, packs them back, and maps them onto
 * ALARM_MASK and display text. getAlarmMask(ALARM_SOURCE, byte[]) normalizes raw controller bytes
 * to a status that holds only the known bits. The union, new and intersect helpers combine two
 * decoded masks flag by flag into a new instance.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.R;
import galberio.halibrary.bytes.ConversionUtils;

public class ALARM_MASK_CONTROLLER
{
    /**
     * Bit values within the status short: 0x01, 0x02 and 0x04.
     */
    public static final int AC_MAINS_MASK               = 1; // 2^0
    public static final int LOW_BATTERY_MASK            = 2;
    public static final int INSUFFICIENT_SPACE_MASK     = 4;

    public boolean AC_MAINS = false;
    public boolean LOW_BATTERY = false;
    public boolean INSUFFICIENT_SPACE = false;

    public ALARM_MASK_CONTROLLER() {}

    public ALARM_MASK_CONTROLLER(short alarm_mask_status)
    {
        AC_MAINS = ((alarm_mask_status & AC_MAINS_MASK)  != 0);
        LOW_BATTERY = ((alarm_mask_status & LOW_BATTERY_MASK)  != 0);
        INSUFFICIENT_SPACE = ((alarm_mask_status & INSUFFICIENT_SPACE_MASK)  != 0);
    }

    public ALARM_MASK_CONTROLLER(boolean ac_mains, boolean low_battery, boolean insufficient_space)
    {
        AC_MAINS = ac_mains;
        LOW_BATTERY = low_battery;
        INSUFFICIENT_SPACE = insufficient_space;
    }

    public short getStatus()
    {
        return (short)((AC_MAINS ? AC_MAINS_MASK : 0) | (LOW_BATTERY ? LOW_BATTERY_MASK : 0) | (INSUFFICIENT_SPACE ? INSUFFICIENT_SPACE_MASK : 0));
    }

    /**
     * AC_MAINS maps to AC_MAINS and LOW_BATTERY maps to BATTERY. INSUFFICIENT_SPACE has no field
     * of its own and is reported as TROUBLE.
     */
    public ALARM_MASK getPrimaryAlarm()
    {
        ALARM_MASK alarm_mask = new ALARM_MASK();

        if(AC_MAINS)
            alarm_mask.AC_MAINS = true;

        if(LOW_BATTERY)
            alarm_mask.BATTERY = true;

        if(INSUFFICIENT_SPACE)
            alarm_mask.TROUBLE=true;

        return alarm_mask;
    }

    /**
     * Only a CONTROLLER source is decoded, and any other source gives null. A failed conversion,
     * signalled by a null Short, also gives null. The known flags are copied onto a fresh
     * instance, so only they survive re-encoding: a status of 0x000F comes back as 0x0007, because
     * the 0x08 bit is dropped.
     */
    public static byte[] getAlarmMask(ALARM_SOURCE source, byte[] packet_notification)
    {
        if(packet_notification==null || packet_notification.length<1)
            return null;

        ALARM_MASK_CONTROLLER source_alarm_mask;
        ALARM_MASK_CONTROLLER controller_alarm_mask = new ALARM_MASK_CONTROLLER();

        if (source == ALARM_SOURCE.CONTROLLER)
        {
            Short controller_alarm_status = ConversionUtils.bytesToShort(packet_notification);
            if(controller_alarm_status==null)
                return null;

            source_alarm_mask = new ALARM_MASK_CONTROLLER(controller_alarm_status.shortValue());

            if(source_alarm_mask.AC_MAINS) controller_alarm_mask.AC_MAINS=true;
            if(source_alarm_mask.LOW_BATTERY) controller_alarm_mask.LOW_BATTERY = true;
            if(source_alarm_mask.INSUFFICIENT_SPACE) controller_alarm_mask.INSUFFICIENT_SPACE = true;

            return ConversionUtils.shortToBytes(controller_alarm_mask.getStatus());
        }

        return null;
    }

    /**
     * Requires at least two bytes; a null, empty or one-byte payload returns null.
     */
    public static ALARM_MASK_CONTROLLER getAlarmMask(byte[] payload_ControllerAlarmStatus)
    {
        if(payload_ControllerAlarmStatus==null || payload_ControllerAlarmStatus.length<=1)
            return null;

        return new ALARM_MASK_CONTROLLER(ConversionUtils.bytesToShort(payload_ControllerAlarmStatus));
    }

    public static ALARM_MASK_CONTROLLER getUnionAlarmMask(ALARM_MASK_CONTROLLER a, ALARM_MASK_CONTROLLER b)
    {
        ALARM_MASK_CONTROLLER result = new ALARM_MASK_CONTROLLER();

        if(a.AC_MAINS || b.AC_MAINS)
            result.AC_MAINS = true;

        if(a.LOW_BATTERY || b.LOW_BATTERY)
            result.LOW_BATTERY = true;

        if(a.INSUFFICIENT_SPACE || b.INSUFFICIENT_SPACE)
            result.INSUFFICIENT_SPACE = true;

        return result;
    }

    /**
     * Reports only the flags that are set in b and not in a, which is b AND NOT a, bit by bit.
     */
    public static ALARM_MASK_CONTROLLER getNewAlarmMask(ALARM_MASK_CONTROLLER a, ALARM_MASK_CONTROLLER b)
    {
        ALARM_MASK_CONTROLLER result = new ALARM_MASK_CONTROLLER();

        if(!a.AC_MAINS && b.AC_MAINS)
            result.AC_MAINS = true;

        if(!a.LOW_BATTERY && b.LOW_BATTERY)
            result.LOW_BATTERY = true;

        if(!a.INSUFFICIENT_SPACE && b.INSUFFICIENT_SPACE)
            result.INSUFFICIENT_SPACE = true;

        return result;
    }

    public static ALARM_MASK_CONTROLLER getIntersectAlarmMask(ALARM_MASK_CONTROLLER a, ALARM_MASK_CONTROLLER b)
    {
        ALARM_MASK_CONTROLLER result = new ALARM_MASK_CONTROLLER();

        if(a.AC_MAINS && b.AC_MAINS)
            result.AC_MAINS = true;

        if(a.LOW_BATTERY && b.LOW_BATTERY)
            result.LOW_BATTERY = true;

        if(a.INSUFFICIENT_SPACE && b.INSUFFICIENT_SPACE)
            result.INSUFFICIENT_SPACE = true;

        return result;
    }

    /**
     * Reads the flags directly, so the mask must not be null. The labels follow in bit order, each
     * with ", " after it, and the final separator is trimmed off.
     */
    public static String getAlarmStr(Context context, ALARM_MASK_CONTROLLER alarm_mask_gateway)
    {
        String result = "";

        if(alarm_mask_gateway.AC_MAINS)
            result += context.getResources().getString(R.string.kryonet_iaszone_controller_ac_mains) + ", ";

        if(alarm_mask_gateway.LOW_BATTERY)
            result += context.getResources().getString(R.string.kryonet_iaszone_controller_low_battery) + ", ";

        if(alarm_mask_gateway.INSUFFICIENT_SPACE)
            result += context.getResources().getString(R.string.kryonet_iaszone_controller_insufficient_space) + ", ";

        if(result.length()>2)
            result = result.substring(0, result.length()-2);

        return result;
    }
}
