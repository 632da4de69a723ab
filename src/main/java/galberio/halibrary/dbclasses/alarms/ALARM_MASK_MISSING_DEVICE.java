/*
 * Carries a single missing-device flag in bit 0x01 of a status short. Bytes from a
 * SYSTEM_GENERATED source are decoded into the flag and re-encoded, and getPrimaryAlarm maps the
 * flag onto the ALARM_MASK supervision field. The union, new and intersect helpers and the text
 * method follow the same pattern as the other mask classes, reduced to one flag.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.R;
import galberio.halibrary.bytes.ConversionUtils;

// missing device
public class ALARM_MASK_MISSING_DEVICE
{
    public static final int MISSING_DEVICE_MASK     = 0x01; // 2^0

    public boolean MISSING_DEVICE = false;

    public ALARM_MASK_MISSING_DEVICE() {}

    public ALARM_MASK_MISSING_DEVICE(short alarm_mask_status)
    {
        MISSING_DEVICE = ((alarm_mask_status & MISSING_DEVICE_MASK)  != 0);
    }

    public ALARM_MASK_MISSING_DEVICE(boolean missing_device)
    {
        MISSING_DEVICE = missing_device;
    }

    public short getStatus()
    {
        return (short)(MISSING_DEVICE ? MISSING_DEVICE_MASK : 0);
    }

    /**
     * Sets MISSIONG_SUPERVISION_REPORT on the ALARM_MASK when the device is flagged missing, and
     * otherwise returns an ALARM_MASK with no fields set here.
     */
    public ALARM_MASK getPrimaryAlarm()
    {
        ALARM_MASK alarm_mask = new ALARM_MASK();

        if(MISSING_DEVICE)
            alarm_mask.MISSIONG_SUPERVISION_REPORT = true;

        return alarm_mask;
    }

    /**
     * Only a SYSTEM_GENERATED source is handled. The packet passes through the two-byte check of
     * the overload, and re-encoding keeps only bit 0x01, so 0x0003 comes back as 0x0001.
     */
    public static byte[] getAlarmMask(ALARM_SOURCE source, byte[] packet_notification)
    {
        if(packet_notification==null || packet_notification.length<1)
            return null;

        ALARM_MASK_MISSING_DEVICE result_alarm_mask;

        if (source == ALARM_SOURCE.SYSTEM_GENERATED)
        {
            result_alarm_mask = getAlarmMask(packet_notification);
            if(result_alarm_mask==null)
                return null;

            return ConversionUtils.shortToBytes(result_alarm_mask.getStatus());
        }

        return null;
    }

    /**
     * A null, empty or one-byte payload returns null instead of a mask.
     */
    public static ALARM_MASK_MISSING_DEVICE getAlarmMask(byte[] payload)
    {
        if(payload==null || payload.length<=1)
            return null;

        return new ALARM_MASK_MISSING_DEVICE(ConversionUtils.bytesToShort(payload));
    }

    public static ALARM_MASK_MISSING_DEVICE getUnionAlarmMask(ALARM_MASK_MISSING_DEVICE a, ALARM_MASK_MISSING_DEVICE b)
    {
        ALARM_MASK_MISSING_DEVICE result = new ALARM_MASK_MISSING_DEVICE();

        if(a.MISSING_DEVICE || b.MISSING_DEVICE)
            result.MISSING_DEVICE = true;

        return result;
    }

    public static ALARM_MASK_MISSING_DEVICE getNewAlarmMask(ALARM_MASK_MISSING_DEVICE a, ALARM_MASK_MISSING_DEVICE b)
    {
        ALARM_MASK_MISSING_DEVICE result = new ALARM_MASK_MISSING_DEVICE();

        if(!a.MISSING_DEVICE && b.MISSING_DEVICE)
            result.MISSING_DEVICE = true;

        return result;
    }

    public static ALARM_MASK_MISSING_DEVICE getIntersectAlarmMask(ALARM_MASK_MISSING_DEVICE a, ALARM_MASK_MISSING_DEVICE b)
    {
        ALARM_MASK_MISSING_DEVICE result = new ALARM_MASK_MISSING_DEVICE();

        if(a.MISSING_DEVICE && b.MISSING_DEVICE)
            result.MISSING_DEVICE = true;

        return result;
    }

    public static String getAliveStr(Context context)
    {
        return ALARM_MASK.getAliveStr_default(context);
    }

    /**
     * Gives either the missing-device text or an empty string. The trim step removes the ", " that
     * follows the single label.
     */
    public static String getAlarmStr(Context context, ALARM_MASK_MISSING_DEVICE alarm_mask)
    {
        String result = "";

        if(alarm_mask.MISSING_DEVICE)
            result += context.getResources().getString(R.string.kryonet_missing_device_status) + ", ";

        if(result.length()>2)
            result = result.substring(0, result.length()-2);

        return result;
    }
}
