/*
 * Decodes an address, a length-prefixed byte block and a checksum, then kind, index, size and a
 * size-long data block. Everything after the first block is located relative to its length.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class FlashIrToZigbeeAirDownloadingIrLernRequest extends ZclCopy {
    public short address;
    public byte length;
    public byte[] bytes;
    public byte checksum;
    public byte kind;
    public byte index;
    public byte size;
    public byte[] m_data;

    public FlashIrToZigbeeAirDownloadingIrLernRequest(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.address = ByteUtils.toShort(this.m_payload[1], this.m_payload[0]);
        this.length = this.m_payload[2];
        // Masking with 0xff makes a length byte of 0x90 mean 144, not -112, so the array size is
        // never negative.
        bytes = new byte[this.length & 0xff];
        System.arraycopy(this.m_payload, 3, this.bytes, 0, bytes.length);
        this.checksum = this.m_payload[3 + bytes.length];
        // For length 3, the checksum is at byte 6, kind 7, index 8, size 9, and data starts at 10.
        // The payload needs 7 + length + size bytes.
        this.kind = this.m_payload[4 + bytes.length];
        this.index = this.m_payload[5 + bytes.length];
        this.size = this.m_payload[6 + bytes.length];
        m_data = new byte[this.size & 0xff];
        System.arraycopy(this.m_payload, 7 + bytes.length, this.m_data, 0, this.m_data.length);
    }
}
