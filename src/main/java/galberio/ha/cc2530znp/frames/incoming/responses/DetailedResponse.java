/*
 * Parses a status, endpoint, 16-bit address and length-prefixed data block, then an optional
 * trailer of flags, cluster ID, attribute ID, data type and a second length-prefixed block, all
 * from a private copy of the payload.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class DetailedResponse extends ZclCopy
{
    public Status status;
    public byte endpoint;
    public short address;
    public byte dataLength;
    public byte[] data;
    public byte flags;
    public short clusterId;
    public byte attributeId;
    public byte dataType;
    public byte extraLength;
    public byte[] m_data;

    public DetailedResponse(ZCL zcl)
    {
        super(zcl);

        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        status = Status.fromValue(m_payload[0]);
        endpoint = m_payload[1];
        address = ByteUtils.toShort(m_payload[3], m_payload[2]);
        dataLength = m_payload[4];
        // The unsigned length byte is capped at the bytes remaining after offset 5, so an
        // overstated length cannot read past the end.
        data = new byte[Math.min(0xff & dataLength, m_payload.length - 5)];

        System.arraycopy(m_payload, 5, data, 0, data.length);

        // The trailer needs six fixed bytes after the data; with 3 data bytes in 20, flags sits at
        // 8, extraLength at 13 and m_data takes min(extra, 6).
        if (m_payload.length >= 11 + data.length)
        {
            flags = m_payload[5 + data.length];
            clusterId = ByteUtils.toShort(m_payload[7 + data.length], m_payload[6 + data.length]);
            attributeId = m_payload[8 + data.length];
            dataType = m_payload[9 + data.length];
            extraLength = m_payload[10 + data.length];
            m_data = new byte[Math.min(0xff & extraLength, m_payload.length - 11 - data.length)];

            System.arraycopy(m_payload, 11 + data.length, m_data, 0, m_data.length);
        }
        else
        {
            // Keeps m_data non-null when the trailer is absent; the other trailer fields stay
            // zero.
            m_data = new byte[0];
        }
    }

}
