/*
 * Reads the two fields of a default response, the command id and the status, from the first two
 * payload bytes.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_STATUS;

public class DefaultResponse extends StandardFrame {
    public byte commandId;
    public ZCL_STATUS status;

    public DefaultResponse(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        // A payload shorter than two bytes throws ArrayIndexOutOfBoundsException.
        commandId = zcl.m_payload[0];
        status = ZCL_STATUS.fromInt(zcl.m_payload[1]);
    }
}
