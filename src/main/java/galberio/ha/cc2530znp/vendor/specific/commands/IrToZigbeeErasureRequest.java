/*
 * Decodes a two-byte IR index from the start of the payload, passing byte 1, then byte 0, to
 * toShort. Fewer than two bytes throws.
 */
package galberio.ha.cc2530znp.vendor.specific.commands;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class IrToZigbeeErasureRequest extends ZclCopy {
    public short irIndex;

    public IrToZigbeeErasureRequest(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.irIndex = ByteUtils.toShort(this.m_payload[1], this.m_payload[0]);
    }
}
