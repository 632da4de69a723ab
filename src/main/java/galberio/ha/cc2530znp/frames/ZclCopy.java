/*
 * Creates a ZCL that takes the frame type, response flag, manufacturer fields, direction,
 * transaction ID, command and cluster ID of another ZCL.
 */
package galberio.ha.cc2530znp.frames;

import galberio.ha.cc2530znp.zcl.ZCL;

public class ZclCopy extends ZCL {
    public ZclCopy(ZCL zcl) {
        this.m_frameType = zcl.m_frameType;
        this.m_disableResponse = zcl.m_disableResponse;
        this.m_manufacture = zcl.m_manufacture;
        this.m_manufacture_exists = zcl.m_manufacture_exists;
        this.m_dir = zcl.m_dir;
        this.transactionID = zcl.transactionID;
        this.m_cmd = zcl.m_cmd;
        this.m_cluster_id = zcl.m_cluster_id;
    }
}
