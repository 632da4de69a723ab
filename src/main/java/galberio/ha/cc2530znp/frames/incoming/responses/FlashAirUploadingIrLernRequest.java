/*
 * Reads a selector byte, then one of two layouts: selector 0 carries mode and index, and selector
 * 1 carries a two-byte value and an index.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class FlashAirUploadingIrLernRequest extends ZclCopy {
    public byte selector;
    public byte mode;
    public byte index;
    public short value;

    public FlashAirUploadingIrLernRequest(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.selector = this.m_payload[0];
        // Any other selector leaves mode, index and value at their default 0.
        if (this.selector == 0) {
            this.mode = this.m_payload[1];
            this.index = this.m_payload[2];
        } else if (this.selector == 1) {
            // The value takes bytes 1–2 (passed as 2, then 1), which pushes index to byte 3.
            this.value = ByteUtils.toShort(this.m_payload[2], this.m_payload[1]);
            this.index = this.m_payload[3];
        }
    }
}
