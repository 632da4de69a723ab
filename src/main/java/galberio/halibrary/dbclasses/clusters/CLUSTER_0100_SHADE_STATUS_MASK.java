/*
 * Holds the four flags of a shade status byte for cluster 0x0100 as booleans and converts between
 * them and the byte: bit 0 operational, bit 1 adjusting, bit 2 shade direction, bit 3 motor
 * direction. Each flag also gives a localized string, yes or no for the first two and opening or
 * closing for the two direction flags.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

public class CLUSTER_0100_SHADE_STATUS_MASK {
    public static final int SHADE_OPERATIONAL_MASK=0b00000001;
    public static final int SHADE_ADJUSTING_MASK=0b00000010;
    public static final int SHADE_DIRECTION_MASK=0b00000100;
    public static final int MOTOR_DIRECTION_MASK=0b00001000;
    public boolean SHADE_OPERATIONAL=false;
    public boolean SHADE_ADJUSTING=false;
    public boolean SHADE_DIRECTION=false;
    public boolean MOTOR_DIRECTION=false;
    /**
     * Sets one bit per true flag, so bits 4 to 7 are always zero; for example, operational and
     * shade direction true give 0b00000101, which is 5.
     */
    public byte getStatus()
    {
        int rez=0;
        if (SHADE_OPERATIONAL) rez=rez|SHADE_OPERATIONAL_MASK;
        if (SHADE_ADJUSTING) rez=rez|SHADE_ADJUSTING_MASK;
        if (SHADE_DIRECTION) rez=rez|SHADE_DIRECTION_MASK;
        if (MOTOR_DIRECTION) rez=rez|MOTOR_DIRECTION_MASK;
        return (byte)rez;
    }
    public String getShadeOperationalDescriptionStr(Context ctx)
    {
        return SHADE_OPERATIONAL
                ? ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_yes)
                :ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_no)
                ;
    }
    public String getShadeAdjustingDescriptionStr(Context ctx)
    {
        return SHADE_ADJUSTING
                ? ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_yes)
                :ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_no)
                ;

    }
    public String getShadeDirectionDescriptionStr(Context ctx)
    {
        // True reads as opening and false as closing; the motor direction text below uses the same
        // mapping.
        return SHADE_DIRECTION
                ? ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_opening)
                :ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_closing)
                ;
    }

    public String getMotorDirectionDescriptionStr(Context ctx)
    {
        return MOTOR_DIRECTION
                ? ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_opening)
                :ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_status_value_closing)
                ;
    }
    /**
     * All flags stay false, matching a status byte of 0.
     */
    public CLUSTER_0100_SHADE_STATUS_MASK(){;}
    /**
     * Bits above bit 3 are ignored, so an object built from (byte)0xFF sets all four flags, and
     * getStatus then returns 0x0F.
     */
    public CLUSTER_0100_SHADE_STATUS_MASK(byte mask)
    {
        this.SHADE_OPERATIONAL = ((mask & SHADE_OPERATIONAL_MASK)!=0);
        this.SHADE_ADJUSTING   = ((mask & SHADE_ADJUSTING_MASK)!=0);
        this.SHADE_DIRECTION   = ((mask & SHADE_DIRECTION_MASK)!=0);
        this.MOTOR_DIRECTION   = ((mask & MOTOR_DIRECTION_MASK)!=0);
    }
    public CLUSTER_0100_SHADE_STATUS_MASK(boolean shadeOperational,boolean shadeAdjusting,boolean shade_direction,boolean motor_direction)
    {
        this.SHADE_OPERATIONAL = shadeOperational;
        this.SHADE_ADJUSTING   = shadeAdjusting;
        this.SHADE_DIRECTION   = shade_direction;
        this.MOTOR_DIRECTION   = motor_direction;
    }

}
