/*
 * Decodes a cluster-specific alarm frame: an alarm code byte at 0 and a cluster id from bytes 1–2.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class AlarmCommand extends ClusterSpecificFrame{
    
    public byte alarmCode;
    public short ClusterId;
       
    public AlarmCommand(ZCL pFrame){
        super(pFrame);
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
    
        alarmCode = m_payload[0];
        // The bytes go to toShort in order 1, then 2. Fewer than three payload bytes throws.
        ClusterId = ByteUtils.toShort(m_payload[1], m_payload[2]);
    }
    
}
