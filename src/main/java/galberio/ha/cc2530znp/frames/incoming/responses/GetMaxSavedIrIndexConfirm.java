/*
 * Decodes a selector byte and a two-byte value from bytes 1–2, passed to toShort as 2 then 1. The
 * value is read whatever the selector is.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class GetMaxSavedIrIndexConfirm extends ZclCopy {
    public byte selector;
    public short value;

    public GetMaxSavedIrIndexConfirm(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.selector = this.m_payload[0];
        // Needs three payload bytes, or ArrayIndexOutOfBoundsException is thrown.
        this.value = ByteUtils.toShort(this.m_payload[2], this.m_payload[1]);
    }
}
