/*
 * Decodes a sequence byte, a two-byte address from bytes 1–2, an endpoint, and a length byte
 * followed by that many data bytes starting at byte 5.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

// byte array payload
public class WriteMacroRequest extends ZclCopy {
    public byte sequence;
    public short address;
    public byte endpoint;
    public byte length;
    public byte[] data;

    public WriteMacroRequest(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.sequence = this.m_payload[0];
        this.address = ByteUtils.toShort(this.m_payload[1], this.m_payload[2]);
        this.endpoint = this.m_payload[3];
        this.length = this.m_payload[4];
        // The length is unsigned, so 0xFF means 255 data bytes, and the payload must hold 5 +
        // length bytes.
        this.data = new byte[this.length & 0xff];
        System.arraycopy(this.m_payload, 5, this.data, 0, this.data.length);
    }
}
