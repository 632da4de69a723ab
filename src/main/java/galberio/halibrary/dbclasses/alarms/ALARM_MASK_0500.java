/*
 * Holds the eleven status flags of an IAS Zone alarm as public booleans and converts them to and
 * from a 16-bit short in which each flag owns one bit. Raw data enters through the two
 * getAlarmMask helpers: one builds stored mask bytes from a zone notification or a system event,
 * and the other turns stored bytes back into an instance. The static union, intersection and
 * new-flag helpers combine two instances flag by flag. getPrimaryAlarm folds the flags into the
 * broader ALARM_MASK categories, and the string helpers render the set flags as resource text
 * joined with commas.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.ha.cc2530znp.zclcodes.IasZoneStatus;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;

/*
* This class represents an alarm mask for the IAS Zone cluster (0x0500)
* */

public class ALARM_MASK_0500 {

    /**
     * One distinct bit per flag, from bit 0 up to bit 10, so the highest possible combined value
     * is 0x07FF, which fits in a short without touching the sign bit.
     */
    public static final int ALARM_1_MASK = 0x0001;
    public static final int ALARM_2_MASK = 0x0002;
    public static final int TAMPER_MASK = 0x0004;
    public static final int BATTERY_MASK = 0x0008;
    public static final int SUPERVISION_REPORTS_MASK = 0x0010;
    public static final int RESTORE_REPORTS_MASK = 0x0020;
    public static final int TROUBLE_MASK =   0x0040;
    public static final int AC_MAINS_MASK =   0x0080;
    public static final int TEST_MASK =   0x0100;
    public static final int BATTERY_DEFECT_MASK =   0x0200;
    public static final int MISSING_SUPERVISION_REPORTS_MASK =   0x0400;

    /**
     * Each boolean mirrors the bit of the same name above; all start false, so an instance from
     * the no-argument constructor encodes to 0.
     */
    public boolean    ALARM_1=false;
    public boolean    ALARM_2=false;
    public boolean    TAMPER=false;
    public boolean    BATTERY=false;
    public boolean    SUPERVISION_REPORTS=false;
    public boolean    RESTORE_REPORTS=false;
    public boolean    TROUBLE=false;
    public boolean    AC_MAINS=false;
    public boolean    TEST=false;
    public boolean    BATTERY_DEFECT=false;
    public boolean    MISSING_SUPERVISION_REPORTS =false;

    /**
     * Builds an all-false mask that the static helpers fill in flag by flag.
     */
    public ALARM_MASK_0500(){

    }

    /**
     * Decodes a packed value by testing each bit on its own; bits above 0x0400 are ignored. For
     * example, 0x0208 sets only BATTERY (0x0008) and BATTERY_DEFECT (0x0200).
     */
    public ALARM_MASK_0500(short mask){

        this.ALARM_1 = (mask&ALARM_1_MASK) !=0;
        this.ALARM_2 = (mask&ALARM_2_MASK) !=0;
        this.TAMPER = (mask&TAMPER_MASK) !=0;
        this.BATTERY = (mask&BATTERY_MASK) !=0;
        this.SUPERVISION_REPORTS = (mask&SUPERVISION_REPORTS_MASK) !=0;
        this.RESTORE_REPORTS = (mask&RESTORE_REPORTS_MASK) !=0;
        this.TROUBLE = (mask&TROUBLE_MASK) !=0;
        this.AC_MAINS = (mask&AC_MAINS_MASK) !=0;
        this.TEST = (mask&TEST_MASK) !=0;
        this.BATTERY_DEFECT = (mask&BATTERY_DEFECT_MASK) !=0;
        this.MISSING_SUPERVISION_REPORTS = (mask&MISSING_SUPERVISION_REPORTS_MASK) !=0;

    }

    /**
     * The arguments follow the bit order of the constants, from ALARM_1 up to the
     * missing-supervision flag.
     */
    public ALARM_MASK_0500(boolean ALARM_1, boolean ALARM_2, boolean TAMPER,
                          boolean BATTERY, boolean SUPERVISION_REPORTS, boolean RESTORE_REPORTS,
                          boolean TROUBLE, boolean AC_MAINS, boolean TEST,
                          boolean BATTERY_DEFECT, boolean missingSupervisionReports) {
        this.ALARM_1 = ALARM_1;
        this.ALARM_2 = ALARM_2;
        this.TAMPER = TAMPER;
        this.BATTERY = BATTERY;
        this.SUPERVISION_REPORTS = SUPERVISION_REPORTS;
        this.RESTORE_REPORTS = RESTORE_REPORTS;
        this.TROUBLE = TROUBLE;
        this.AC_MAINS = AC_MAINS;
        this.TEST = TEST;
        this.BATTERY_DEFECT = BATTERY_DEFECT;
        this.MISSING_SUPERVISION_REPORTS = missingSupervisionReports;
    }

    /**
     * Inverse of the short constructor: ORs in the bit of each true flag. ALARM_1 plus TAMPER
     * gives 0x0001 | 0x0004 = 0x0005, and new ALARM_MASK_0500(getStatus()) reproduces the same
     * flags.
     */
    public short getStatus(){
        return (short) ((this.ALARM_1 ? ALARM_1_MASK : 0) |
                (this.ALARM_2 ? ALARM_2_MASK : 0) |
                (this.TAMPER ? TAMPER_MASK : 0) |
                (this.BATTERY ? BATTERY_MASK : 0) |
                (this.SUPERVISION_REPORTS ? SUPERVISION_REPORTS_MASK : 0) |
                (this.RESTORE_REPORTS ? RESTORE_REPORTS_MASK : 0) |
                (this.TROUBLE ? TROUBLE_MASK : 0) |
                (this.AC_MAINS ? AC_MAINS_MASK : 0) |
                (this.TEST ? TEST_MASK : 0) |
                (this.BATTERY_DEFECT ? BATTERY_DEFECT_MASK : 0) |
                (this.MISSING_SUPERVISION_REPORTS ? MISSING_SUPERVISION_REPORTS_MASK : 0) );
    }

    //Map this mask to a more general classification, for example:
    // ALARM instead of ALARM1,ALARM2,TEST
    // BATTERY instead of BATTERY or BATTERY_DEFECT
    public ALARM_MASK getPrimaryAlarm(){
        ALARM_MASK result = new ALARM_MASK();
        // ALARM_1, ALARM_2 and TEST all collapse into one ALARM category, and both battery flags
        // collapse into BATTERY. SUPERVISION_REPORTS and RESTORE_REPORTS have no counterpart and
        // are dropped here.
        if(ALARM_1 || ALARM_2 || TEST) result.ALARM = true;
        if(BATTERY || BATTERY_DEFECT) result.BATTERY = true;
        if(TAMPER) result.TAMPER = true;
        if(TROUBLE) result.TROUBLE = true;
        if(AC_MAINS) result.AC_MAINS = true;
        if(MISSING_SUPERVISION_REPORTS) result.MISSIONG_SUPERVISION_REPORT = true;
        return result;
    }

    /**
     * Produces the stored byte form of a mask from an incoming event. It returns null for null or
     * empty data, for a source other than the two handled, or when the notification payload cannot
     * be read as a short.
     */
    public static byte[] getAlarmMask(ALARM_SOURCE source, byte[] data){
        if(data==null || data.length <1) return null;

        ALARM_MASK_0500 alarmMask = new ALARM_MASK_0500();

        // Copies eight of the zone status flags one by one. The supervision, restore and
        // missing-supervision bits are never set on this path, whatever the payload holds.
        if(source==ALARM_SOURCE.IASZONES_NOTIFICATION) {
            // bytesToShort returns a boxed Short, and null here makes the whole call return null
            // instead of an empty mask.
            Short value = ConversionUtils.bytesToShort(data);
            if (value != null) {
                IasZoneStatus zoneMask = new IasZoneStatus((short) value);
                if (zoneMask.ALARM_1) alarmMask.ALARM_1 = true;
                if (zoneMask.ALARM_2) alarmMask.ALARM_2 = true;
                if (zoneMask.TAMPER) alarmMask.TAMPER = true;
                if (zoneMask.BATTERY) alarmMask.BATTERY = true;
                if (zoneMask.TROUBLE) alarmMask.TROUBLE = true;
                if (zoneMask.AC_MAINS) alarmMask.AC_MAINS = true;
                if (zoneMask.TEST) alarmMask.TEST = true;
                if (zoneMask.BATTERY_DEFECT) alarmMask.BATTERY_DEFECT = true;
                return ConversionUtils.shortToBytes(alarmMask.getStatus());
            } else return null;

        }else if(source==ALARM_SOURCE.SYSTEM_GENERATED){
            // A system-generated event ignores the contents of data. It still needs at least one
            // byte to get past the length check above, and it always yields only the 0x0400 bit.
            alarmMask.MISSING_SUPERVISION_REPORTS=true;
            return ConversionUtils.shortToBytes(alarmMask.getStatus());
        }else return null;

    }

    /**
     * Reads stored bytes back into an instance. Unlike the event variant, it needs at least two
     * bytes, so a one-byte array returns null.
     */
    public static ALARM_MASK_0500 getAlarmMask(byte[] data){
        if(data==null || data.length <=1) return null;

        return new ALARM_MASK_0500(ConversionUtils.bytesToShort(data));
    }

    /**
     * Bitwise OR done flag by flag: a flag is set in the result if either mask has it. Both
     * arguments must be non-null because their fields are read directly.
     */
    public static ALARM_MASK_0500 getUnionAlarmMask(ALARM_MASK_0500 firstMask, ALARM_MASK_0500 secondMask){
        ALARM_MASK_0500 result = new ALARM_MASK_0500();

        if(firstMask.ALARM_1 || secondMask.ALARM_1) result.ALARM_1=true;
        if(firstMask.ALARM_2 || secondMask.ALARM_2) result.ALARM_2=true;
        if(firstMask.TAMPER || secondMask.TAMPER) result.TAMPER=true;
        if(firstMask.BATTERY || secondMask.BATTERY) result.BATTERY=true;
        if(firstMask.SUPERVISION_REPORTS || secondMask.SUPERVISION_REPORTS) result.SUPERVISION_REPORTS=true;
        if(firstMask.RESTORE_REPORTS || secondMask.RESTORE_REPORTS) result.RESTORE_REPORTS=true;
        if(firstMask.TROUBLE || secondMask.TROUBLE) result.TROUBLE=true;
        if(firstMask.AC_MAINS || secondMask.AC_MAINS) result.AC_MAINS=true;
        if(firstMask.TEST || secondMask.TEST) result.TEST=true;
        if(firstMask.BATTERY_DEFECT || secondMask.BATTERY_DEFECT) result.BATTERY_DEFECT=true;
        if(firstMask.MISSING_SUPERVISION_REPORTS || secondMask.MISSING_SUPERVISION_REPORTS) result.MISSING_SUPERVISION_REPORTS=true;

        return result;
    }

    /**
     * Keeps only the flags that are set in updateMask but not in baseMask, that is, the newly
     * raised alarms. For example, base 0x0005 with update 0x0007 yields 0x0002, and a flag that
     * clears in the update never appears.
     */
    public static ALARM_MASK_0500 getNewAlarmMask(ALARM_MASK_0500 baseMask, ALARM_MASK_0500 updateMask){
        ALARM_MASK_0500 result = new ALARM_MASK_0500();

        if(!baseMask.ALARM_1 && updateMask.ALARM_1) result.ALARM_1=true;
        if(!baseMask.ALARM_2 && updateMask.ALARM_2) result.ALARM_2=true;
        if(!baseMask.TAMPER && updateMask.TAMPER) result.TAMPER=true;
        if(!baseMask.BATTERY && updateMask.BATTERY) result.BATTERY=true;
        if(!baseMask.SUPERVISION_REPORTS && updateMask.SUPERVISION_REPORTS) result.SUPERVISION_REPORTS=true;
        if(!baseMask.RESTORE_REPORTS && updateMask.RESTORE_REPORTS) result.RESTORE_REPORTS=true;
        if(!baseMask.TROUBLE && updateMask.TROUBLE) result.TROUBLE=true;
        if(!baseMask.AC_MAINS && updateMask.AC_MAINS) result.AC_MAINS=true;
        if(!baseMask.TEST && updateMask.TEST) result.TEST=true;
        if(!baseMask.BATTERY_DEFECT && updateMask.BATTERY_DEFECT) result.BATTERY_DEFECT=true;
        if(!baseMask.MISSING_SUPERVISION_REPORTS  && updateMask.MISSING_SUPERVISION_REPORTS) result.MISSING_SUPERVISION_REPORTS=true;

        return result;
    }

    /**
     * Bitwise AND done flag by flag: only flags set in both masks survive. For example, 0x0005
     * with 0x0006 yields 0x0004.
     */
    public static ALARM_MASK_0500 getIntersectAlarmMask(ALARM_MASK_0500 firstMask, ALARM_MASK_0500 secondMask){
        ALARM_MASK_0500 result = new ALARM_MASK_0500();

        if(firstMask.ALARM_1 && secondMask.ALARM_1) result.ALARM_1=true;
        if(firstMask.ALARM_2 && secondMask.ALARM_2) result.ALARM_2=true;
        if(firstMask.TAMPER && secondMask.TAMPER) result.TAMPER=true;
        if(firstMask.BATTERY && secondMask.BATTERY) result.BATTERY=true;
        if(firstMask.SUPERVISION_REPORTS && secondMask.SUPERVISION_REPORTS) result.SUPERVISION_REPORTS=true;
        if(firstMask.RESTORE_REPORTS && secondMask.RESTORE_REPORTS) result.RESTORE_REPORTS=true;
        if(firstMask.TROUBLE && secondMask.TROUBLE) result.TROUBLE=true;
        if(firstMask.AC_MAINS && secondMask.AC_MAINS) result.AC_MAINS=true;
        if(firstMask.TEST && secondMask.TEST) result.TEST=true;
        if(firstMask.BATTERY_DEFECT && secondMask.BATTERY_DEFECT) result.BATTERY_DEFECT=true;
        if(firstMask.MISSING_SUPERVISION_REPORTS  && secondMask.MISSING_SUPERVISION_REPORTS) result.MISSING_SUPERVISION_REPORTS=true;

        return result;
    }



    /**
     * Delegates to the shared default text in ALARM_MASK, so this cluster adds no wording of its
     * own.
     */
    public static String getAliveStr(Context context){
        return ALARM_MASK.getAliveStr_default(context);
    }

    /**
     * Builds a comma-separated label list in a fixed order that differs from the bit order:
     * battery comes before tamper, and test comes after battery defect. SUPERVISION_REPORTS and
     * RESTORE_REPORTS are never rendered. An all-false mask yields an empty string.
     */
    public static String getAlarmStr(Context context, ALARM_MASK_0500 alarmMask,
                                     Short alarm1Code2, int productId){
        String result = "";
        // The same code value is passed to both the alarm-1 and the alarm-2 lookup, so one code
        // selects the wording for both.
        if(alarmMask.ALARM_1) result = result + getAlarm1(context, alarm1Code2, productId) + ", ";
        if (alarmMask.ALARM_2) result = result + getAlarm2(context, alarm1Code2, productId)+ ", ";
        if(alarmMask.BATTERY) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_battery)+ ", ";
        if(alarmMask.TAMPER) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_tamper)+ ", ";
        if(alarmMask.TROUBLE) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_trouble)+ ", ";
        if(alarmMask.AC_MAINS) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_ac_mains)+ ", ";
        if(alarmMask.BATTERY_DEFECT) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_battery_defect)+ ", ";
        if(alarmMask.TEST) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_test)+ ", ";
        if(alarmMask.MISSING_SUPERVISION_REPORTS) result = result +
                context.getResources().getString(HalibraryResourceIds.StringIds.kryonet_iaszone_missing_supervission_report)+ ", ";

        // Each label is appended with a trailing ", ", and this strips the last one. For example,
        // "A, B, " becomes "A, B". An empty result is left as it is.
        if(result.length() > 2) result = result.substring(0,result.length()-2);

        return result;
    }


    /**
     * Chooses the alarm-1 text. Product id 2 wins over any code; otherwise a known code picks its
     * own string, and a null or unlisted code falls back to the default string.
     */
    public static String getAlarm1(Context context, Short alarm1Code2, int productId){
        // product id 2 is a camera
        if(productId==2){
            return context.getResources().
                    getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_camera_default);
        }else {
            // The Short is unboxed for the switch, so this null check must come first or the
            // switch would throw.
            if(alarm1Code2!=null){
                switch (alarm1Code2){
                    case 0x0000:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_0000);
                    case 0x000d:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_000d);
                    case 0x0015:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_0015);
                    case 0x0028:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_0028);
                    case 0x002a:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_002a);
                    case 0x002b:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_002b);
                    case 0x002c:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_002c);
                    case 0x002d:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_002d);
                    case 0x010f:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_010f);
                    case 0x0115:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_0115);
                    case 0x021d:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_021d);
                    case 0x0225:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_0225);
                    // Any code outside the listed values uses the same default text as a null
                    // code.
                    default:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_default);
                }
            }else  return context.getResources().
                    getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm1_0500_0001_default);
        }
    }

    /**
     * Mirrors getAlarm1 with the same product and code cases, but selects the alarm-2 strings.
     */
    public static String getAlarm2(Context context, Short alarm1Code2, int productId){
        // product id 2 is a camera
        if(productId==2){
            return context.getResources().
                    getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_camera_default);
        }else {
            if(alarm1Code2!=null){

                switch (alarm1Code2){
                    case 0x0000:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_0000);
                    case 0x000d:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_000d);
                    case 0x0015:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_0015);
                    case 0x0028:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_0028);
                    case 0x002a:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_002a);
                    case 0x002b:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_002b);
                    case 0x002c:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_002c);
                    case 0x002d:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_002d);
                    case 0x010f:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_010f);
                    case 0x0115:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_0115);
                    case 0x021d:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_021d);
                    case 0x0225:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_0225);
                    default:
                        return context.getResources().
                                getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_default);
                }
            }else  return context.getResources().
                    getString(HalibraryResourceIds.StringIds.kryonet_iaszone_alarm2_0500_0001_default);
        }
    }

}
