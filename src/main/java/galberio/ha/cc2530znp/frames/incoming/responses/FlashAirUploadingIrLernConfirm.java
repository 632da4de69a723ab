/*
 * Decodes a leading status, an address, a length-prefixed block of bytes, a checksum, then kind,
 * index, size and size data bytes. Every offset after byte 3 moves with the block length.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.zcl.ZCL;

public class FlashAirUploadingIrLernConfirm extends ZclCopy {
    Status status;
    public short address;
    public byte length;
    public byte[] bytes;
    public byte checksum;
    public byte kind;
    public byte index;
    public byte size;
    public byte[] m_data;

    public FlashAirUploadingIrLernConfirm(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.status = Status.fromValue(this.m_payload[0]);
        this.address = ByteUtils.toShort(this.m_payload[2], this.m_payload[1]);
        this.length = this.m_payload[3];
        // The unsigned length drives all following offsets. With len 2, the checksum is byte 6,
        // kind 7, index 8, size 9, and data begins at 10.
        int len = this.length & 0xff;
        bytes = new byte[len];
        System.arraycopy(this.m_payload, 4, bytes, 0, len);
        this.checksum = this.m_payload[4+len];
        this.kind = this.m_payload[5+len];
        this.index = this.m_payload[6+len];
        this.size = this.m_payload[7+len];
        m_data = new byte[this.size & 0xff];
        // Requires 8 + len + size payload bytes; fewer throw ArrayIndexOutOfBoundsException.
        System.arraycopy(this.m_payload, 8+len, this.m_data, 0, this.m_data.length);
    }
}
