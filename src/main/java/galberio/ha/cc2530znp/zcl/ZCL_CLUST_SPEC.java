/*
 * Builds cluster-specific ZCL frames by setting the inherited header fields directly: direction,
 * default-response flag, command and payload, with or without a manufacturer code. The byte-array
 * form only copies a payload, and Parse returns it when it cannot identify a command.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.FRM_TYPE;

// Cluster-specific ZCL command
public class ZCL_CLUST_SPEC extends ZCL {

    public ZCL_CLUST_SPEC() {
        super();
    }

    public ZCL_CLUST_SPEC(FRM_DIR direction, boolean disable_default_response, short manufacture_id, byte cmd, byte[] payload) {
        m_dir = direction;
        m_frameType = FRM_TYPE.ZCL_FRM_TYPE_CLUST_SPEC;
        m_disableResponse = disable_default_response;

        m_cmd = cmd;
        m_manufacture = manufacture_id;
        m_manufacture_exists = true;
        m_payload = payload;
    }

    public ZCL_CLUST_SPEC(FRM_DIR direction, boolean disable_default_response, byte cmd, byte[] payload) {
        m_dir = direction;
        m_frameType = FRM_TYPE.ZCL_FRM_TYPE_CLUST_SPEC;
        m_disableResponse = disable_default_response;

        m_cmd = cmd;
        m_manufacture = 0;
        m_manufacture_exists = false;
        m_payload = payload;
    }

    /**
     * All header fields keep their defaults here, so the frame type stays null.
     */
    public ZCL_CLUST_SPEC(byte[] data) {
        m_payload = new byte[data.length];
        System.arraycopy(data, 0, m_payload, 0, m_payload.length);
    }

}
