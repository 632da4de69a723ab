/*
 * Decodes a sequence byte and a length byte, then copies that many following bytes into data.
 */
package galberio.ha.cc2530znp.vendor.specific.commands;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class IrMacroMapSynRequest extends ZclCopy {
    public byte sequence;
    public byte length;
    public byte[] data;

    public IrMacroMapSynRequest(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.sequence = this.m_payload[0];
        this.length = this.m_payload[1];
        // The length is unsigned, so 0x80 copies 128 bytes. The payload must hold 2 + length
        // bytes.
        this.data = new byte[this.length & 0xff];
        System.arraycopy(this.m_payload, 2, this.data, 0, this.data.length);
    }
}
