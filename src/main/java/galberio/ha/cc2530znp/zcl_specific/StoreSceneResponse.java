/*
 * Decodes a store scene response from a received frame: status byte, group id from the next two
 * bytes, then scene id.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class StoreSceneResponse extends ClusterSpecificFrame{
        
    public byte Status;
    public short GroupId;
    public byte SceneId;
    
    public StoreSceneResponse(ZCL pFrame){
        
        super(pFrame);
        
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
        
        // Reads fixed offsets 0 to 3, so a payload shorter than four bytes throws
        // ArrayIndexOutOfBoundsException.
        Status = m_payload[0];
        GroupId = ByteUtils.toShort(m_payload[1], m_payload[2]);        
        SceneId = m_payload[3];
    }
    
}
