/*
 * Base for general ZCL frames. The FRM_DIR constructors set frame type, direction and the response
 * and manufacturer flags for outgoing frames, while the ZCL constructor copies header fields from
 * a received frame so that subclasses can parse its payload.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.FRM_TYPE;

public class StandardFrame extends ZCL {

    public StandardFrame(FRM_DIR dir) {
        this(dir, false);
    }


    public StandardFrame(FRM_DIR m_dir, boolean m_disableResponse) {
        this.m_frameType = FRM_TYPE.ZCL_FRM_TYPE_GENERAL;
        this.m_disableResponse = m_disableResponse;
        this.m_manufacture = 0;
        this.m_manufacture_exists = false;
        this.m_dir = m_dir;
    }

    public StandardFrame(FRM_DIR m_dir, boolean m_disableResponse, short m_manufacture) {
        this.m_frameType = FRM_TYPE.ZCL_FRM_TYPE_GENERAL;
        this.m_disableResponse = m_disableResponse;
        this.m_manufacture = m_manufacture;
        // Only this constructor marks the manufacturer code as present, and the FRM_DIR-only and
        // two-argument constructors clear the flag.
        this.m_manufacture_exists = true;
        this.m_dir = m_dir;
    }

    /**
     * The payload is not copied here, so each parsing subclass copies it itself.
     */
    public StandardFrame(ZCL zcl) {
        super();
        this.m_frameType = zcl.m_frameType;
        this.m_disableResponse = zcl.m_disableResponse;
        this.m_manufacture = zcl.m_manufacture;
        this.m_manufacture_exists = zcl.m_manufacture_exists;
        this.m_dir = zcl.m_dir;
        this.transactionID = zcl.transactionID;
        this.m_cmd = zcl.m_cmd;
        this.m_cluster_id = zcl.m_cluster_id;
    }

    public StandardFrame() {

    }
}
