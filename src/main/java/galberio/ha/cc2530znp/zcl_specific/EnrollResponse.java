/*
 * Decodes a zone enroll response from a received frame: byte 0 is the response code and byte 1 the
 * zone id.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_ENROLL_RESPONSE_CODE;

public class EnrollResponse extends ClusterSpecificFrame{
    
    public ZCL_ENROLL_RESPONSE_CODE enrollResponseCode;
    public byte zoneId;
    
    public EnrollResponse(ZCL pFrame){
        super(pFrame);
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
        // The payload needs at least two bytes; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        enrollResponseCode = ZCL_ENROLL_RESPONSE_CODE.fromByte(m_payload[0]);
        zoneId = m_payload[1];
    }
}
