/*
 * Models the power-status alarm flags, with six named bits plus two reserved ones. It builds these
 * flags from incoming alarm-cluster codes and attribute reports, and stores them as a short
 * through ConversionUtils. Stored masks can be decoded again and compared as sets with union,
 * new-only and intersection helpers, or collapsed into the generic ALARM_MASK. getAlarmStr turns a
 * mask into a comma-separated, localized message. The encoding mirrors ALARM_MASK: each boolean
 * maps to one bit from 0 to 7.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.HalibraryResourceIds;

public class ALARM_MASK_0001 {

    public static final int LOW_VOLTAGE_MASK = (short)(1 << (short)0);
    public static final int HIGHT_VOLTAGE_MASK = (short)(1 << (short)1);
    public static final int BATTERY_SOURCE_1_MASK = (short)(1 << (short)2);
    public static final int BATTERY_SOURCE_2_MASK = (short)(1 << (short)3);
    public static final int BATTERY_SOURCE_3_MASK = (short)(1 << (short)4);
    public static final int BATTERY_LOW_MASK = (short)(1 << (short)5);
    public static final int RESERVED_6_MASK = (short)(1 << (short)6);
    public static final int RESERVED_7_MASK = (short)(1 << (short)7);

    public boolean LOW_VOLTAGE = false;
    public boolean HIGHT_VOLTAGE = false;
    public boolean BATTERY_SOURCE_1 = false;
    public boolean BATTERY_SOURCE_2 = false;
    public boolean BATTERY_SOURCE_3 = false;
    public boolean BATTERY_LOW = false;
    public boolean RESERVED_6 = false;
    public boolean RESERVED_7 = false;

    public ALARM_MASK_0001() { }
    /**
     * Reads only bits 0 to 7 of status. For example, 0x0021 sets LOW_VOLTAGE (bit 0) and
     * BATTERY_LOW (bit 5).
     */
    public ALARM_MASK_0001(short status) {
        LOW_VOLTAGE = ((status & LOW_VOLTAGE_MASK) != 0) ? true : false;
        HIGHT_VOLTAGE = ((status & HIGHT_VOLTAGE_MASK) != 0) ? true : false;
        BATTERY_SOURCE_1 = ((status & BATTERY_SOURCE_1_MASK) != 0) ? true : false;
        BATTERY_SOURCE_2 = ((status & BATTERY_SOURCE_2_MASK) != 0) ? true : false;
        BATTERY_SOURCE_3 = ((status & BATTERY_SOURCE_3_MASK) != 0) ? true : false;
        BATTERY_LOW = ((status & BATTERY_LOW_MASK) != 0) ? true : false;
        RESERVED_6 = ((status & RESERVED_6_MASK) != 0) ? true : false;
        RESERVED_7 = ((status & RESERVED_7_MASK) != 0) ? true : false;
    }
    public ALARM_MASK_0001(boolean low_voltage, boolean hight_voltage, boolean battery_source_1,
                         boolean battery_source_2, boolean battery_source_3, boolean battery_low,
                         boolean reserved6, boolean reserved7) {
        LOW_VOLTAGE = low_voltage;
        HIGHT_VOLTAGE = hight_voltage;
        BATTERY_SOURCE_1 = battery_source_1;
        BATTERY_SOURCE_2 = battery_source_2;
        BATTERY_SOURCE_3 = battery_source_3;
        BATTERY_LOW = battery_low;
        RESERVED_6 = reserved6;
        RESERVED_7 = reserved7;
    }

    public short getStatus() {
        // Packs the flags back into bits 0 to 7, so the result stays within 0..0xFF. For example,
        // BATTERY_SOURCE_1 plus BATTERY_SOURCE_3 gives 0x04 | 0x10 = 0x14.
        return (short)((LOW_VOLTAGE?LOW_VOLTAGE_MASK:0x00) | (HIGHT_VOLTAGE?HIGHT_VOLTAGE_MASK:0x00)
                | (BATTERY_SOURCE_1?BATTERY_SOURCE_1_MASK:0x00)
                | (BATTERY_SOURCE_2?BATTERY_SOURCE_2_MASK:0x00)
                | (BATTERY_SOURCE_3?BATTERY_SOURCE_3_MASK:0x00)
                | (BATTERY_LOW?BATTERY_LOW_MASK:0x00)
                | (RESERVED_6?RESERVED_6_MASK:0x00)
                | (RESERVED_7?RESERVED_7_MASK:0x00));
    }

    /**
     * Folds the detailed flags into the generic mask. Either voltage flag raises AC_MAINS, and any
     * battery flag raises BATTERY. The reserved bits are not carried over.
     */
    public ALARM_MASK getPrimaryAlarm() {
        ALARM_MASK resultAlarm = new ALARM_MASK();
        if (LOW_VOLTAGE || HIGHT_VOLTAGE) resultAlarm.AC_MAINS = true;
        if (BATTERY_SOURCE_1 || BATTERY_SOURCE_2 || BATTERY_SOURCE_3 || BATTERY_LOW)
            resultAlarm.BATTERY = true;
        return resultAlarm;
    }

    //calculate Mask for Hali Alarms
    public static byte[] getAlarmMask(ALARM_SOURCE source, byte[] _data) {
        // Null or empty payloads produce no mask before any source is examined.
        if (_data == null || _data.length < 1)
            return null;
        ALARM_MASK_0001 thisAlarm = new ALARM_MASK_0001();

        if (source == ALARM_SOURCE.ALARM_CLUSTER) {
            // The first byte is an alarm code, and each known code raises exactly one flag. Codes
            // that are not listed fall out of the switch and reach the final return null.
            switch (_data[0]) {
                case 0x00: {
                    thisAlarm.LOW_VOLTAGE = true;
                    return ConversionUtils.shortToBytes(thisAlarm.getStatus());
                }
                case 0x01: {
                    thisAlarm.HIGHT_VOLTAGE = true;
                    return ConversionUtils.shortToBytes(thisAlarm.getStatus());
                }
                case 0x10: {
                    thisAlarm.BATTERY_SOURCE_1 = true;
                    return ConversionUtils.shortToBytes(thisAlarm.getStatus());
                }
                case 0x20: {
                    thisAlarm.BATTERY_SOURCE_2 = true;
                    return ConversionUtils.shortToBytes(thisAlarm.getStatus());
                }
                case 0x30: {
                    thisAlarm.BATTERY_SOURCE_3 = true;
                    return ConversionUtils.shortToBytes(thisAlarm.getStatus());
                }
                // The cast is needed because _data[0] is a signed byte and 0xFF as an int literal
                // is outside its range. This code returns an encoded all-zero status instead of
                // null.
                case (byte) 0xFF: {
                    return ConversionUtils.shortToBytes(thisAlarm.getStatus());
                }
            }
        }
        else if (source == ALARM_SOURCE.REPORT_ATTRIBUTE_0001_0021) {
            if (_data == null && _data.length == 0) {
                return null;
            }
            // Converting to unsigned makes 0xC8 read as 200 instead of -56. Without it, high
            // values would pass the below-20 test as negatives.
            int reportbattlevel = ConversionUtils.toUnsignedInt(_data[0]);
            // Only levels 0 to 19 raise BATTERY_LOW. For example, 0x0F (15) returns the encoded
            // 0x20, while 20 or above reaches the final return null.
            if (reportbattlevel >= 0 && reportbattlevel < 20) {
                thisAlarm.BATTERY_LOW = true;
                return ConversionUtils.shortToBytes(thisAlarm.getStatus());
            }
        }
        else if (source == ALARM_SOURCE.REPORT_ATTRIBUTE_0001_003e) {
            // This report needs three bytes, one per battery source.
            if (_data == null || _data.length < 3) {
                return null;
            }
            // Each byte is tested at a different bit: bit 0 of byte 0, bit 2 of byte 1 and bit 4
            // of byte 2. For example, {0x01, 0x00, 0x10} raises sources 1 and 3 and encodes 0x14.
            if ((_data[0] & 0x01) != 0) {
                thisAlarm.BATTERY_SOURCE_1 = true;
            }
            if ((_data[1] & 0x04) != 0) {
                thisAlarm.BATTERY_SOURCE_2 = true;
            }
            if ((_data[2] & 0x10) != 0) {
                thisAlarm.BATTERY_SOURCE_3 = true;
            }
            // A report with none of the three bits set yields null rather than an encoded zero.
            if (thisAlarm.getStatus() == 0) return null;
            return ConversionUtils.shortToBytes(thisAlarm.getStatus());
        }

        return null;
    }

    /**
     * Decodes a stored mask through bytesToShort. Null input or fewer than two bytes yields null,
     * not an empty mask.
     */
    public static ALARM_MASK_0001 getAlarmMask(byte[] mask) {
        if (mask != null && mask.length > 1) {
            short shmask = ConversionUtils.bytesToShort(mask);
            return new ALARM_MASK_0001(shmask);
        }
        return null;
    }

    /**
     * Only the six named flags are combined, so RESERVED_6 and RESERVED_7 are always false in the
     * result. Both arguments must be non-null.
     */
    public static ALARM_MASK_0001 getUnionAlarmMask(ALARM_MASK_0001 mask1, ALARM_MASK_0001 mask2) {
        ALARM_MASK_0001 resultAlarm = new ALARM_MASK_0001();
        if (mask1.LOW_VOLTAGE || mask2.LOW_VOLTAGE) { resultAlarm.LOW_VOLTAGE = true; }
        if (mask1.HIGHT_VOLTAGE || mask2.HIGHT_VOLTAGE) { resultAlarm.HIGHT_VOLTAGE = true; }
        if (mask1.BATTERY_SOURCE_1 || mask2.BATTERY_SOURCE_1) { resultAlarm.BATTERY_SOURCE_1 = true; }
        if (mask1.BATTERY_SOURCE_2 || mask2.BATTERY_SOURCE_2) { resultAlarm.BATTERY_SOURCE_2 = true; }
        if (mask1.BATTERY_SOURCE_3 || mask2.BATTERY_SOURCE_3) { resultAlarm.BATTERY_SOURCE_3 = true; }
        if (mask1.BATTERY_LOW || mask2.BATTERY_LOW) { resultAlarm.BATTERY_LOW = true; }
        return resultAlarm;
    }

    /**
     * Keeps the flags that are set in mask2 but not in mask1. For example, mask1 with LOW_VOLTAGE
     * and mask2 with LOW_VOLTAGE and BATTERY_LOW give only BATTERY_LOW. Reserved bits are always
     * false in the result.
     */
    public static ALARM_MASK_0001 getNewAlarmMask(ALARM_MASK_0001 mask1, ALARM_MASK_0001 mask2) {
        ALARM_MASK_0001 resultAlarm = new ALARM_MASK_0001();
        if (!mask1.LOW_VOLTAGE && mask2.LOW_VOLTAGE) { resultAlarm.LOW_VOLTAGE = true; }
        if (!mask1.HIGHT_VOLTAGE && mask2.HIGHT_VOLTAGE) { resultAlarm.HIGHT_VOLTAGE = true; }
        if (!mask1.BATTERY_SOURCE_1 && mask2.BATTERY_SOURCE_1) { resultAlarm.BATTERY_SOURCE_1 = true; }
        if (!mask1.BATTERY_SOURCE_2 && mask2.BATTERY_SOURCE_2) { resultAlarm.BATTERY_SOURCE_2 = true; }
        if (!mask1.BATTERY_SOURCE_3 && mask2.BATTERY_SOURCE_3) { resultAlarm.BATTERY_SOURCE_3 = true; }
        if (!mask1.BATTERY_LOW && mask2.BATTERY_LOW) { resultAlarm.BATTERY_LOW = true; }
        return resultAlarm;
    }

    /**
     * Keeps the flags that are set in both masks, again limited to the six named flags.
     */
    public static ALARM_MASK_0001 getIntersectAlarmMask(ALARM_MASK_0001 mask1, ALARM_MASK_0001 mask2) {
        ALARM_MASK_0001 resultAlarm = new ALARM_MASK_0001();
        if (mask1.LOW_VOLTAGE && mask2.LOW_VOLTAGE) { resultAlarm.LOW_VOLTAGE = true; }
        if (mask1.HIGHT_VOLTAGE && mask2.HIGHT_VOLTAGE) { resultAlarm.HIGHT_VOLTAGE = true; }
        if (mask1.BATTERY_SOURCE_1 && mask2.BATTERY_SOURCE_1) { resultAlarm.BATTERY_SOURCE_1 = true; }
        if (mask1.BATTERY_SOURCE_2 && mask2.BATTERY_SOURCE_2) { resultAlarm.BATTERY_SOURCE_2 = true; }
        if (mask1.BATTERY_SOURCE_3 && mask2.BATTERY_SOURCE_3) { resultAlarm.BATTERY_SOURCE_3 = true; }
        if (mask1.BATTERY_LOW && mask2.BATTERY_LOW) { resultAlarm.BATTERY_LOW = true; }
        return resultAlarm;
    }

    // Get Notification string
    public static String getAliveStr(Context _context) {
        return ALARM_MASK.getAliveStr_default(_context);
    }

    /**
     * Appends one localized phrase per set flag, each followed by ", ", in bit order. The reserved
     * flags add no text.
     */
    public static String getAlarmStr(Context _context, ALARM_MASK_0001 mask1) {
        String str = "";
        if (mask1 != null) {
            if (mask1.LOW_VOLTAGE)
                str += _context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_power_status_low_voltage) + ", ";
            if (mask1.HIGHT_VOLTAGE)
                str += _context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_power_status_high_voltage) + ", ";
            if (mask1.BATTERY_SOURCE_1)
                str += _context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_power_status_low_battery_source1) + ", ";
            if (mask1.BATTERY_SOURCE_2)
                str += _context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_power_status_low_battery_source2) + ", ";
            if (mask1.BATTERY_SOURCE_3)
                str += _context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_power_status_low_battery_source3) + ", ";
            if (mask1.BATTERY_LOW)
                str += _context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_power_status_low_battery_percent) + ", ";

            // Drops the trailing ", ". For example, LOW_VOLTAGE plus BATTERY_LOW gives "<low
            // voltage>, <low battery percent>". A null mask, or one with no named flags set,
            // returns an empty string.
            if (str.length() > 2)
                str = str.substring(0, str.length() - 2);
        }
        return str;
    }
}
