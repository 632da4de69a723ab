/*
 * Decodes a six-byte confirm: Status from byte 0, address from bytes 1–2, a flag at byte 3 and a
 * value from bytes 4–5.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.zcl.ZCL;

public class FlashIrToZigbeeAirDownloadingIrLernConfirm extends ZclCopy {
    public Status status;
    public short address;
    public byte flag;
    public short value;

    public FlashIrToZigbeeAirDownloadingIrLernConfirm(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.status = Status.fromValue(this.m_payload[0]);
        // Both shorts pass the higher-indexed byte to toShort first, so address and value use the
        // same byte order. A payload under six bytes throws.
        this.address = ByteUtils.toShort(this.m_payload[2], this.m_payload[1]);
        this.flag = this.m_payload[3];
        this.value = ByteUtils.toShort(this.m_payload[5], this.m_payload[4]);
    }
}
