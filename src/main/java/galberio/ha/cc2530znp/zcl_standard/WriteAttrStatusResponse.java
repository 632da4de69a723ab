/*
 * Parses a write-attributes reply. A single zero byte sets result to ZSuccess, and anything else
 * sets ZFailure and reads three-byte records of status and attribute id into WriteAttrStatusEntry
 * objects with ZT_NULL type and empty data.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_STATUS;

import java.util.ArrayList;
import java.util.List;

public class WriteAttrStatusResponse extends StandardFrame {
    /**
     * The constructor always replaces ZUNKNOWN with ZSuccess or ZFailure.
     */
    public Status result = Status.ZUNKNOWN;

    public class WriteAttrStatusEntry{
        public ZCL_ATTR attr;
        public ZCL_STATUS status;

        public WriteAttrStatusEntry(short attr, ZCL_STATUS status, ZCL_ATTRIB_TYPE znp_type, byte[] data) {
            this.attr = new ZCL_ATTR(attr, znp_type, data);
            this.status = status;
        }
    }

    private List<WriteAttrStatusEntry> m_data;

    public WriteAttrStatusResponse(ZCL zcl) {
        super(zcl);
        m_data = new ArrayList<>();
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        if(zcl.m_payload.length == 1 && zcl.m_payload[0] == (byte)0x00)
            result = Status.ZSuccess;
        else{
            result = Status.ZFailure;

            // An empty payload still yields ZFailure with no entries, and a 7-byte payload gives
            // two entries and drops its last byte.
            for (int i = 0; i < zcl.m_payload.length/3; i++) {
                ZCL_STATUS msg_status = ZCL_STATUS.fromInt(zcl.m_payload[i*3]);
                short attrId = ByteUtils.toShort(zcl.m_payload[i*3+1], zcl.m_payload[i*3+2]);
                m_data.add(new WriteAttrStatusEntry(attrId, msg_status, ZCL_ATTRIB_TYPE.ZT_NULL, new byte[0]));
            }
        }
    }
}
