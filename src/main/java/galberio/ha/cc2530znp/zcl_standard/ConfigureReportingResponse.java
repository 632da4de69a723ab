/*
 * Parses a reporting-configuration reply. A lone zero byte means overall success, and any other
 * payload is read as a sequence of four-byte status records of status, direction and attribute id.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_STATUS;

import java.util.ArrayList;
import java.util.List;

public class ConfigureReportingResponse extends StandardFrame {
    private List<StatusRecord> m_data = new ArrayList<>();

    public boolean isSuccess(){
        // Reads m_payload, so the constructor calls it only after copying the payload, and a null
        // payload gives false instead of throwing.
        return m_payload != null && m_payload.length == 1 && m_payload[0] == (byte)0x00;
    }

    public ConfigureReportingResponse(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        if(!isSuccess()){
            // Only whole records are read, so a 9-byte payload gives two records and drops its
            // last byte, and success leaves m_data empty.
            for (int i = 0; i < zcl.m_payload.length/4; i++) {
                ZCL_STATUS msg_status = ZCL_STATUS.fromInt(zcl.m_payload[i*4]);
                byte direction = zcl.m_payload[i*4+1];
                short attrId = ByteUtils.toShort(zcl.m_payload[i*4+2], zcl.m_payload[i*4+3]);
                m_data.add(new StatusRecord(msg_status, direction, attrId));
            }
        }
    }

    public class StatusRecord{
        public ZCL_STATUS status;
        public byte direction;
        public short attrId;

        public StatusRecord(ZCL_STATUS status, byte direction, short attrId){
            this.status = status;
            this.direction = direction;
            this.attrId = attrId;
        }
    }
}
