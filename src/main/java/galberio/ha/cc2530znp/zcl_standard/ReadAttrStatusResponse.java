/*
 * Parses a read-attributes reply into AttrStatusEntry objects by walking one offset through
 * records of attribute id and status, followed on success by type and value. Each entry wraps a
 * ZCL_ATTR, so callers get id, type and data together through data().
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.AttribTypes;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_STATUS;

import java.util.ArrayList;
import java.util.List;

public class ReadAttrStatusResponse extends StandardFrame {

    private List<AttrStatusEntry> m_data;

    public ReadAttrStatusResponse(ZCL zcl) {
        super(zcl);
        m_data = new ArrayList<>();
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        int offset = 0;
        // The id and status bytes are read without a length check, so a record header cut short
        // throws ArrayIndexOutOfBoundsException.
        while (offset < zcl.m_payload.length) {
            short attr = ByteUtils.toShort(zcl.m_payload[offset], zcl.m_payload[offset + 1]);
            offset += 2;
            ZCL_STATUS status = ZCL_STATUS.fromInt(zcl.m_payload[offset++]);
            if (status == ZCL_STATUS.SUCCESS) {
                ZCL_ATTRIB_TYPE znp_type = ZCL_ATTRIB_TYPE.fromInt(zcl.m_payload[offset++]);
                // getLength selects the value layout: a positive result means a fixed-size value,
                // -1 a length-prefixed one, and anything else no value bytes.
                int len = AttribTypes.getLength(znp_type);
                if(len > 0){
                    byte data[] = new byte[len];
                    ByteUtils.copyBytes(zcl.m_payload, offset, data, 0, len);
                    offset += len;
                    m_data.add(new AttrStatusEntry(attr, status, znp_type, data));
                }else if (len == -1){
                    // variable length value: a length byte precedes the data
                    int vlen = zcl.m_payload[offset] & 0xFF;
                    offset += 1;
                    // Clamps the declared length to the bytes left, so a length byte of 10 with 4
                    // bytes remaining copies 4 and ends the loop.
                    vlen = Math.min(vlen, zcl.m_payload.length - offset);
                    byte data[] = new byte[vlen];
                    ByteUtils.copyBytes(zcl.m_payload, offset, data, 0, vlen);
                    offset += vlen;
                    m_data.add(new AttrStatusEntry(attr, status, znp_type, data));
                }else{
                    byte data[] = new byte[0];
                    m_data.add(new AttrStatusEntry(attr, status, znp_type, data));
                }
            } else {
                // Failed reads carry no type or value, so the entry gets ZT_NULL and empty data.
                byte data[] = new byte[0];
                m_data.add(new AttrStatusEntry(attr, status, ZCL_ATTRIB_TYPE.ZT_NULL, data));
            }
        }
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up here.
     */
    public List<AttrStatusEntry> data() {
        return m_data;
    }

    public class AttrStatusEntry {
        public ZCL_ATTR attr;
        public ZCL_STATUS status;

        public AttrStatusEntry(short attr, ZCL_STATUS status, ZCL_ATTRIB_TYPE znp_type, byte[] data) {
            this.attr = new ZCL_ATTR(attr, znp_type, data);
            this.status = status;
        }
    }
}
