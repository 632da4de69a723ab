/*
 * Decodes a frame of three header bytes (kind, index, size), followed by size data bytes that are
 * copied out into m_data.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class AirIrApplyRequest extends ZclCopy {
    public byte kind;
    public byte index;
    public byte size;
    public byte[] m_data;

    public AirIrApplyRequest(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.kind = this.m_payload[0];
        this.index = this.m_payload[1];
        this.size = this.m_payload[2];
        // size is read unsigned, so 0xC8 gives 200 data bytes rather than a negative length. The
        // payload must hold 3 + size bytes.
        m_data = new byte[this.size & 0xff];
        System.arraycopy(this.m_payload, 3, this.m_data, 0, this.m_data.length);
    }
}
