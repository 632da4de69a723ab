/*
 * Decodes a zone status change notification: a 16-bit zone status from bytes 0 and 1 and an
 * extended status byte at index 2, so the payload needs at least three bytes.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class ZoneStatusChange extends ClusterSpecificFrame{
    
    public short zoneStatus;
    public byte extendedStatus;
    
    public ZoneStatusChange(ZCL pFrame){
        super(pFrame);
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
        zoneStatus = ByteUtils.toShort(m_payload[0], m_payload[1]);
        extendedStatus = m_payload[2];
    }
    
}
