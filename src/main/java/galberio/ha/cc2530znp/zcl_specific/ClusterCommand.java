package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class ClusterCommand extends ClusterSpecificFrame{
    
    public byte command;
    public short ClusterId;
       
    public ClusterCommand(ZCL pFrame){
        super(pFrame);
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
    
        command = m_payload[0];
        ClusterId = ByteUtils.toShort(m_payload[1], m_payload[2]);
    }
    
}
