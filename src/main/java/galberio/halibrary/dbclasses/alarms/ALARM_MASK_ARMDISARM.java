/*
 * Holds the arm and disarm flags as bits 0x01 and 0x02 of a status short and converts between the
 * short and two booleans. The static methods return the fixed arm and disarm notification text
 * from resources.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.R;

public class ALARM_MASK_ARMDISARM
{
    public static final int ARM_MASK        = 1; // 2^0
    public static final int DISARM_MASK     = 2; // 2^1

    public boolean ARM = false;
    public boolean DISARM = false;

    public ALARM_MASK_ARMDISARM() {}

    public ALARM_MASK_ARMDISARM(short alarm_mask_armdisarm_status)
    {
        ARM = ((alarm_mask_armdisarm_status & ARM_MASK)  != 0);
        DISARM = ((alarm_mask_armdisarm_status & DISARM_MASK)  != 0);
    }

    public ALARM_MASK_ARMDISARM(boolean arm, boolean disarm)
    {
        ARM = arm;
        DISARM = disarm;
    }

    /**
     * Both flags set give 0x03, and neither gives 0.
     */
    public short getStatus()
    {
        return (short)((ARM ? ARM_MASK : 0) | (DISARM ? DISARM_MASK : 0));
    }

    public static String getArmStr(Context context)
    {
        return context.getResources().getString(R.string.config_alarms_arm_notification_string);
    }

    public static String getDisarmStr(Context context)
    {
        return context.getResources().getString(R.string.config_alarms_disarm_notification_string);
    }

}
