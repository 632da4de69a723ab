/*
 * Copies a ZCL frame's payload and splits it into consecutive two-byte attribute identifiers,
 * converting each pair with ByteUtils.toShort.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

public class AttrIdList extends StandardFrame {

    private short[] attrIds;

    public AttrIdList(ZCL zcl) {
        super(zcl);
        this.m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, this.m_payload, 0, this.m_payload.length);

        // Integer division drops a trailing odd byte, so a 5-byte payload yields two identifiers.
        attrIds = new short[zcl.m_payload.length / 2];
        for (int i = 0; i < zcl.m_payload.length / 2; i++) {
            attrIds[i] = ByteUtils.toShort(zcl.m_payload[i * 2], zcl.m_payload[i * 2 + 1]);
        }
    }
}
