/*
 * Turns a ZCL payload into a list of three-byte records, each a direction byte followed by a
 * two-byte attribute id, and keeps its own copy of the payload as well.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

import java.util.ArrayList;
import java.util.List;

public class AttrRecordList extends StandardFrame {
    public List<ReportRecord> m_data = new ArrayList<>();

    public AttrRecordList(ZCL zcl) {
        super(zcl);
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        // Only whole records are read, so a 7-byte payload gives two records and its last byte is
        // ignored.
        for (int i = 0; i < zcl.m_payload.length/3; i++) {
            byte direction = zcl.m_payload[i*3];
            short attrId = ByteUtils.toShort(zcl.m_payload[i*3+1], zcl.m_payload[i*3+2]);
            m_data.add(new ReportRecord(direction, attrId));
        }
    }

    public class ReportRecord{
        public byte direction;
        public short attrId;

        public ReportRecord(byte direction, short attrId){
            this.direction = direction;
            this.attrId = attrId;
        }
    }
}
