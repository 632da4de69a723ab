/*
 * Builds and parses write-attributes frames. A received frame is walked record by record into a
 * list of ZCL_ATTR, while the array constructors store the given attributes and encode them into
 * m_payload with the command set to WRITE_ATTRIB. data() exposes that same list in both cases, and
 * the subclasses reuse the parsing constructor.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.AttribTypes;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_CMD;

import java.util.ArrayList;
import java.util.List;

public class ZCL_WRITE_ATTR extends StandardFrame {
    private List<ZCL_ATTR> m_data;
    /**
     * Only the list is created here, so m_payload and m_cmd stay unset.
     */
    public ZCL_WRITE_ATTR() {
        m_data = new ArrayList<>();
    }

    public ZCL_WRITE_ATTR(ZCL zcl) {
        super(zcl);
        m_data = new ArrayList<>();
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        int offset = 0;
        // Each record is a two-byte id, a type byte and a value sized by AttribTypes.getLength,
        // and a truncated header throws ArrayIndexOutOfBoundsException.
        while (offset < zcl.m_payload.length) {
            short attr = ByteUtils.toShort(zcl.m_payload[offset], zcl.m_payload[offset+1]);
            offset += 2;
            ZCL_ATTRIB_TYPE zt = ZCL_ATTRIB_TYPE.fromInt(zcl.m_payload[offset++]);
            int len = AttribTypes.getLength(zt);
            if(len > 0){
                byte data[] = new byte[len];
                ByteUtils.copyBytes(zcl.m_payload, offset, data, 0, len);
                offset += len;
                m_data.add(new ZCL_ATTR(attr, zt, data));
            }else if (len == -1){
                // variable length value: a length byte precedes the data
                int vlen = zcl.m_payload[offset] & 0xFF;
                offset += 1;
                // Clamping to the remaining bytes means a length byte of 10 with 4 bytes left
                // copies 4 and ends the loop.
                vlen = Math.min(vlen, zcl.m_payload.length - offset);
                byte data[] = new byte[vlen];
                ByteUtils.copyBytes(zcl.m_payload, offset, data, 0, vlen);
                offset += vlen;
                m_data.add(new ZCL_ATTR(attr, zt, data));
            }else{
                byte data[] = new byte[0];
                m_data.add(new ZCL_ATTR(attr, zt, data));
            }
        }
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<ZCL_ATTR> data() {
        return m_data;
    }

    public ZCL_WRITE_ATTR(ZCL_ATTR[] m_data, FRM_DIR dir ) throws Exception {
        this(m_data, dir, false);
    }

    public ZCL_WRITE_ATTR(ZCL_ATTR[] m_data, FRM_DIR m_dir, boolean dis_response, short m_manufacture) throws Exception {
        super(m_dir, dis_response, m_manufacture);
        packAttributes(m_data);
    }

    public ZCL_WRITE_ATTR(ZCL_ATTR[] m_data, FRM_DIR m_dir, boolean dis_response) throws Exception {
        super(m_dir, dis_response);
        packAttributes(m_data);
    }

    /**
     * The parameter shadows the field, so this.m_data is the list being filled and m_data is the
     * input array.
     */
    private void packAttributes(ZCL_ATTR[] m_data) throws Exception {
        this.m_data = new ArrayList<>();
        m_cmd = ZCL_CMD.WRITE_ATTRIB.getValue();
        m_payload = new byte[0];
        for (int i = 0; i < m_data.length; i++) {
            this.m_data.add(m_data[i]);
            switch (m_data[i].m_type){
                case ZT_CHAR_STRING:
                case ZT_BYTE_ARRAY:
                    // String and byte-array values get a one-byte length before the data, and the
                    // cast keeps only the low 8 bits, so a 300-byte value is marked 44.
                    m_payload = ByteUtils.pack(
                            m_payload,
                            m_data[i].m_attr_id,
                            m_data[i].m_type, (byte)m_data[i].data().length,
                            m_data[i].data()
                            );
                    break;
                default:
                    // Other types are packed as id, type and data with no length byte.
                    m_payload = ByteUtils.pack(
                            m_payload,
                            m_data[i].m_attr_id,
                            m_data[i].m_type,
                            m_data[i].data()
                    );
                    break;
            }
        }
    }
}
