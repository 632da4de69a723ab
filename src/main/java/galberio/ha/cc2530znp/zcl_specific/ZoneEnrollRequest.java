/*
 * Decodes a zone enroll request: bytes 0 and 1 form the zone type code and bytes 2 and 3 the
 * manufacturer code, each pair combined by ByteUtils.toShort.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_ZONE_TYPE;

public class ZoneEnrollRequest extends ClusterSpecificFrame{
    
    public ZCL_ZONE_TYPE zoneType;
    public short manufacturerCode;
    
    public ZoneEnrollRequest(ZCL pFrame){
        super(pFrame);         
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
        // The two bytes become a short, which ZCL_ZONE_TYPE.fromShort maps to a zone type; the
        // payload needs four bytes.
        zoneType = ZCL_ZONE_TYPE.fromShort(ByteUtils.toShort(m_payload[0], m_payload[1]));
        manufacturerCode = ByteUtils.toShort(m_payload[2], m_payload[3]);               
    }
}
