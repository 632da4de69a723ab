/*
 * Holds three emergency-style flags (emergency, fire, panic) as booleans and packs them into a
 * short, one bit each, using the same shape of helpers as the zone mask. Incoming command bytes
 * are turned into stored mask bytes, stored bytes are decoded back into instances, and two masks
 * can be combined by union, intersection or newly raised flags. getPrimaryAlarm maps any set flag
 * to the single ALARM category, and getAlarmStr renders the flags as comma-joined resource text.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;

public class ALARM_MASK_0501 {
    public boolean    EMERGENCY=false;
    public boolean    FIRE=false;
    public boolean    PANIC=false;
    /**
     * Bits 0 to 2, so the packed value never exceeds 0x0007.
     */
    public static final int EMERGENCY_MASK = 0x0001;
    public static final int FIRE_MASK = 0x0002;
    public static final int PANIC_MASK = 0x0004;

    public ALARM_MASK_0501(){
    }

    public ALARM_MASK_0501(short mask){
        this.EMERGENCY = (mask&EMERGENCY_MASK) !=0;
        this.FIRE = (mask&FIRE_MASK) !=0;
        this.PANIC = (mask&PANIC_MASK) !=0;
    }
    public ALARM_MASK_0501(boolean EMERGENCY, boolean FIRE, boolean PANIC){
        this.EMERGENCY = EMERGENCY;
        this.FIRE = FIRE;
        this.PANIC = PANIC;
    }

    /**
     * For example, FIRE and PANIC give 0x0002 | 0x0004 = 0x0006.
     */
    public short getStatus(){ return (short) ((this.EMERGENCY ? EMERGENCY_MASK : 0) |
                                                (this.FIRE ? FIRE_MASK : 0) |
                                                (this.PANIC ? PANIC_MASK : 0));}

    public ALARM_MASK getPrimaryAlarm(){
        ALARM_MASK result = new ALARM_MASK();
        if(EMERGENCY || FIRE || PANIC){
            result.ALARM = true;
        }
        return result;
    }

    /**
     * Only the first byte of data is inspected, and it selects at most one flag. Any other byte
     * value still returns the encoding of an all-false mask, while any other source returns null.
     */
    public static byte[] getAlarmMask(ALARM_SOURCE source, byte[] data){
        if(data==null || data.length < 1) return null;

        ALARM_MASK_0501 alarmMask = new ALARM_MASK_0501();
        if(source==ALARM_SOURCE.IASACE_COMMANDS_RECIEVED) {
            switch (data[0]) {
                case 0x02:
                    alarmMask.EMERGENCY = true;
                    break;
                case 0x03:
                    alarmMask.FIRE = true;
                    break;
                case 0x04:
                    alarmMask.PANIC = true;
                    break;
            }
            return ConversionUtils.shortToBytes(alarmMask.getStatus());
        } else return null;
    }

    /**
     * Needs at least two bytes; shorter or null input returns null.
     */
    public static ALARM_MASK_0501 getAlarmMask(byte[] data){
        if(data==null || data.length <=1) return null;

        return new ALARM_MASK_0501(ConversionUtils.bytesToShort(data));
    }

    public static ALARM_MASK_0501 getUnionAlarmMask(ALARM_MASK_0501 firstMask, ALARM_MASK_0501 secondMask){
        ALARM_MASK_0501 result = new ALARM_MASK_0501();

        if(firstMask.EMERGENCY || secondMask.EMERGENCY) result.EMERGENCY=true;
        if(firstMask.FIRE || secondMask.FIRE) result.FIRE=true;
        if(firstMask.PANIC || secondMask.PANIC) result.PANIC=true;

        return result;
    }

    /**
     * Returns the flags set in updateMask but not in baseMask, for example base 0x0001 with update
     * 0x0003 gives 0x0002.
     */
    public static ALARM_MASK_0501 getNewAlarmMask(ALARM_MASK_0501 baseMask, ALARM_MASK_0501 updateMask){
        ALARM_MASK_0501 result = new ALARM_MASK_0501();

        if(!baseMask.EMERGENCY && updateMask.EMERGENCY) result.EMERGENCY = true;
        if(!baseMask.FIRE && updateMask.FIRE) result.FIRE = true;
        if(!baseMask.PANIC && updateMask.PANIC) result.PANIC = true;

        return result;
    }

    public static ALARM_MASK_0501 getIntersectAlarmMask(ALARM_MASK_0501 firstMask, ALARM_MASK_0501 secondMask){
        ALARM_MASK_0501 result = new ALARM_MASK_0501();

        if(firstMask.EMERGENCY && secondMask.EMERGENCY) result.EMERGENCY=true;
        if(firstMask.FIRE && secondMask.FIRE) result.FIRE=true;
        if(firstMask.PANIC && secondMask.PANIC) result.PANIC=true;

        return result;
    }

    public static String getAliveStr(Context context){
        return ALARM_MASK.getAliveStr_default(context);
    }

    public static String getAlarmStr(Context context, ALARM_MASK_0501 alarmMask){
        String result = "";
        if(alarmMask.EMERGENCY) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_0501_emergency)+ ", ";
        if (alarmMask.FIRE) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_0501_fire)+ ", ";
        if(alarmMask.PANIC) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_0501_panic)+ ", ";

        // Drops the trailing ", " left by the last appended label; an empty mask stays "".
        if(result.length() > 2) result = result.substring(0,result.length()-2);

        return result;
    }

}
