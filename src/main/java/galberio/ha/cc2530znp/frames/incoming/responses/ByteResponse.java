/*
 * Copies the payload of a received frame and exposes its first byte as value; an empty payload
 * throws on that read.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class ByteResponse extends ZclCopy
{
    public byte value;

    public ByteResponse(ZCL zcl)
    {
        super(zcl);

        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        value = m_payload[0];
    }

}
