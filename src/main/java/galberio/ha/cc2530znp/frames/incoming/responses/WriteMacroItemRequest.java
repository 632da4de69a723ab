/*
 * Decodes a macro item. Sequence, address, endpoint, an eight-byte EUI64 and a profile flag sit at
 * fixed offsets, followed by a command byte and a counted command payload. Cluster id, option,
 * three extra bytes and a trailer come after, with offsets that shift by the payload count.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.bytes.Bytes8;
import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.zcl.ZCL;

public class WriteMacroItemRequest extends ZclCopy {
    public byte sequence;
    public short address;
    public byte endpoint;
    public Bytes8 eui64;
    public byte profileFlag;
    public CommandPayload commandBlock;
    public short clusterId;
    public byte option;
    public byte[] extra;
    public byte trailer;

    /**
     * Inner class holding a command byte and its own copy of the payload array. A null payload
     * throws NullPointerException.
     */
    public class CommandPayload {
        public byte m_cmd;
        public byte[] m_payload;

        public CommandPayload(byte cmd, byte[] payload) {
            m_cmd = cmd;
            m_payload = new byte[payload.length];
            System.arraycopy(payload, 0, m_payload, 0, payload.length);
        }
    }

    public WriteMacroItemRequest(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.sequence = this.m_payload[0];
        // Here toShort gets the lower index first (1, then 2); clusterId below follows the same
        // order.
        this.address = ByteUtils.toShort(this.m_payload[1], this.m_payload[2]);
        this.endpoint = this.m_payload[3];
        this.eui64 = new Bytes8(this.m_payload[4], this.m_payload[5], this.m_payload[6],
                this.m_payload[7], this.m_payload[8], this.m_payload[9], this.m_payload[10], this.m_payload[11]);
        // Byte 13 is not read; decoding resumes at byte 14.
        this.profileFlag = this.m_payload[12];
        // Byte 14 becomes CommandPayload's m_cmd, and byte 15 is the unsigned count of command
        // payload bytes.
        byte length = this.m_payload[14];
        int size = this.m_payload[15] & 0xff; // as unsigned byte
        byte[] payload = new byte[size];
        System.arraycopy(this.m_payload, 16, payload, 0, payload.length);
        this.commandBlock = new CommandPayload(length, payload);
        // With size 4, clusterId comes from bytes 20–21, option from 22, extra from 23–25 and the
        // trailer from 26. The frame therefore needs 23 + size bytes.
        this.clusterId = ByteUtils.toShort(this.m_payload[16+size], this.m_payload[17+size]);
        this.option = this.m_payload[18+size];
        this.extra = new byte[3];
        System.arraycopy(this.m_payload, 19+size, this.extra, 0, this.extra.length);
        this.trailer = this.m_payload[22+size];
    }
}
