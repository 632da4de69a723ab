/*
 * Parses an attribute-discovery reply: a leading completion flag, then three-byte records of
 * attribute id and type, each stored as a ZCL_ATTR with empty data.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAttrResponse extends StandardFrame {
    public List<ZCL_ATTR> m_data = new ArrayList<>();
    public boolean complete;

    public DiscoverAttrResponse(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload,0, m_payload, 0, m_payload.length);
        int offset = 0;
        // An empty payload leaves complete false and m_data empty, and any nonzero first byte sets
        // complete.
        if(m_payload.length > 0)
            complete = m_payload[offset++]!=0;

        while (offset < m_payload.length){
            // A short tail jumps offset past the end and ends the loop, so a payload of 1+3+2
            // bytes yields one entry.
            if(m_payload.length >= offset + 3){
                short attr = ByteUtils.toShort(m_payload[offset], m_payload[offset+1]);
                offset += 2;
                ZCL_ATTRIB_TYPE att_type = ZCL_ATTRIB_TYPE.fromInt(m_payload[offset++]);
                ZCL_ATTR entry = new ZCL_ATTR(attr, att_type, new byte[0]);
                m_data.add(entry);
            }else{
                // incomplete trailing record
                offset += 3;
            }
        }
    }
}
