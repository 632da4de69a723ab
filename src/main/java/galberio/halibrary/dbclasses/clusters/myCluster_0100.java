/*
 * Holds shade configuration values: physical closed limit, motor step size, a status bit field,
 * closed limit and mode. It turns status and mode into text. Each of the four status getters wraps
 * Status in a new CLUSTER_0100_SHADE_STATUS_MASK and returns one of its description strings, so
 * the text always follows the current Status.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

public class myCluster_0100  {
    public Short PhysicalClosedLimit;
    public Byte MotorStepSize;
    /**
     * The status getters decode this field through CLUSTER_0100_SHADE_STATUS_MASK.
     */
    public byte Status;
    public short ClosedLimit;
    public byte Mode;
    public myCluster_0100() {
        super();
    }
    public myCluster_0100(Short physicalClosedLimit, Byte motorStepSize, byte status, short closedLimit, byte mode) {
        super();
        this.PhysicalClosedLimit = physicalClosedLimit;
        this.MotorStepSize = motorStepSize;
        this.Status = status;
        this.ClosedLimit = closedLimit;
        this.Mode = mode;
    }
    public String getShadeOperationalDescription(Context ctx) {
        CLUSTER_0100_SHADE_STATUS_MASK cl0100_mask = new CLUSTER_0100_SHADE_STATUS_MASK(this.Status);
        return cl0100_mask.getShadeOperationalDescriptionStr(ctx);
    }
    public String getShadeAdjustingDescription(Context ctx) {
        CLUSTER_0100_SHADE_STATUS_MASK cl0100_mask = new CLUSTER_0100_SHADE_STATUS_MASK(this.Status);
        return cl0100_mask.getShadeAdjustingDescriptionStr(ctx);
    }
    public String getShadeDirectionDescription(Context ctx) {
        CLUSTER_0100_SHADE_STATUS_MASK cl0100_mask = new CLUSTER_0100_SHADE_STATUS_MASK(this.Status);
        return cl0100_mask.getShadeDirectionDescriptionStr(ctx);
    }
    public String getMotorDirectionDescription(Context ctx) {
        CLUSTER_0100_SHADE_STATUS_MASK cl0100_mask = new CLUSTER_0100_SHADE_STATUS_MASK(this.Status);
        return cl0100_mask.getMotorDirectionDescriptionStr(ctx);
    }
    public String getModeDescription(Context ctx) {
        String res = "";

        // Only modes 0x00 (normal) and 0x01 (configure) have text; any other mode returns an empty
        // string.
        switch (this.Mode) {
            case 0x00:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_mode_value_normal);
                break;
            case 0x01:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0100_mode_value_configure);
                break;
        }
        return res;
    }
}
