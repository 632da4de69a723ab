/*
 * Decodes an arm request payload: mode, code length, code bytes, and a zone id read from the last
 * byte.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.zcl.ZCL;

public class ArmRequest extends ClusterSpecificFrame{

    public ARM_MODE armMode;
    public byte[] armCode;
    public byte zoneId;
    
    public ArmRequest(ZCL pFrame){
        super(pFrame);
                
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
        
        armMode = ARM_MODE.fromByte(m_payload[0]);
        
        int len = m_payload[1] & 0xFF;
        // The length byte is capped at the bytes after index 1, so payload [1, 4, a, b, c, d, 7]
        // gives a four byte code and zone 7, while a claimed length of 10 there gives 5 bytes.
        int available = Math.max(0, m_payload.length - 2);
        if (len > available) {
            len = available;
        }
        armCode = new byte[len];
        System.arraycopy(m_payload, 2, armCode, 0, len);
        
        zoneId = m_payload[m_payload.length-1];
    }
    
}
