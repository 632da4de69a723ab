/*
 * Copies a received payload, takes byte 0 as an index and maps byte 1 to a Status; payloads under
 * two bytes throw ArrayIndexOutOfBoundsException.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.zcl.ZCL;

public class ByteStatusResponse extends ZclCopy
{
    public byte index;
    public Status status;

    public ByteStatusResponse(ZCL zcl)
    {
        super(zcl);

        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        index = m_payload[0];
        status = Status.fromValue(m_payload[1]);
    }

}
