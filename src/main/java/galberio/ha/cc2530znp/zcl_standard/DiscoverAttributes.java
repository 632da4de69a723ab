/*
 * Decodes a start attribute id from bytes 0–1 and a maximum attribute count from byte 2.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class DiscoverAttributes extends StandardFrame {
    public short startAttrId;
    public byte maxAttrIds;

    public DiscoverAttributes(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        // Reads zcl.m_payload rather than the copy, whose contents are identical right after the
        // arraycopy. Three bytes are needed.
        startAttrId =  ByteUtils.toShort(zcl.m_payload[0], zcl.m_payload[1]);
        maxAttrIds = zcl.m_payload[2];
    }
}
