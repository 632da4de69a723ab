/*
 * Parses an attribute payload into endpoint, cluster ID, a length-prefixed data block and two
 * optional trailing bytes, reading from a private copy of the source payload.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class AttributeResponse extends ZclCopy
{
    public byte endpoint;
    public short clusterId;
    public byte dataLength;
    public byte[] data;
    public byte flags;
    public byte dataType;

    public AttributeResponse(ZCL zcl)
    {
        super(zcl);

        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);

        endpoint = m_payload[0];
        clusterId = ByteUtils.toShort(m_payload[2], m_payload[1]);
        dataLength = m_payload[3];
        // The length byte is read unsigned and capped at the bytes left after the 4-byte header:
        // 10 bytes with length 0xC8 give min(200, 6) = 6.
        data = new byte[Math.min(0xff & dataLength, m_payload.length - 4)];

        System.arraycopy(m_payload, 4, data, 0, data.length);

        // flags and dataType are read only if two bytes follow the data; otherwise they keep their
        // default 0.
        if (m_payload.length >= 6 + data.length)
        {
            flags = m_payload[4 + data.length];
            dataType = m_payload[5 + data.length];
        }
    }

}
