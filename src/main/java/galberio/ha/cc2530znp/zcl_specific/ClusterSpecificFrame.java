/*
 * Base for cluster-specific ZCL commands, built either as a new outgoing frame or from a frame
 * that was already parsed.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.FRM_TYPE;

public class ClusterSpecificFrame extends ZCL {

    /**
     * Marks the frame cluster-specific with no manufacturer code; cluster id, command and
     * transaction number are not set here.
     */
    public ClusterSpecificFrame(FRM_DIR dir, boolean disableResponse) {
        m_frameType = FRM_TYPE.ZCL_FRM_TYPE_CLUST_SPEC;
        m_disableResponse = disableResponse;
        m_manufacture = 0;
        m_manufacture_exists = false;
        m_dir = dir;
    }

    /**
     * Copies header fields only; each subclass copies the payload itself before decoding it.
     */
    public ClusterSpecificFrame(ZCL pFrame) {
        m_frameType = pFrame.m_frameType;
        m_disableResponse = pFrame.m_disableResponse;
        m_manufacture = pFrame.m_manufacture;
        m_manufacture_exists = pFrame.m_manufacture_exists;
        m_dir = pFrame.m_dir;
        transactionID = pFrame.transactionID;
        m_cmd = pFrame.m_cmd;
        m_cluster_id = pFrame.m_cluster_id;
    }
    
    
    
    
}
