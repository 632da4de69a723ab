/*
 * Parses a configure-reporting payload into a list of attribute records and can serialize that
 * list back to bytes. The constructor walks the payload with a running offset. For each record it
 * chooses between a full reporting configuration and a short timeout form. toPayload later packs
 * each record in list order.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.AttribTypes;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;

import java.util.ArrayList;
import java.util.List;

public class ConfigureReporting extends StandardFrame {
    private List<AttrRecord> records = new ArrayList<>();

    public ConfigureReporting(ZCL zcl) throws Exception {
        super(zcl);

        this.m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload,0, this.m_payload, 0, this.m_payload.length);

        int offset = 0;
        // Each pass consumes one whole record. A record cut short by the end of the payload throws
        // ArrayIndexOutOfBoundsException.
        while (offset < this.m_payload.length){
            byte rt = m_payload[offset++];
            // Java evaluates arguments left to right, so the two offset++ reads take bytes offset
            // and offset+1, in that order.
            short attr_id = ByteUtils.toShort(m_payload[offset++], m_payload[offset++]);
            if(rt == 0){
                ZCL_ATTRIB_TYPE dtype = ZCL_ATTRIB_TYPE.fromInt(m_payload[offset++]);
                short min_interval = ByteUtils.toShort(m_payload[offset++], m_payload[offset++]);
                short max_interval = ByteUtils.toShort(m_payload[offset++], m_payload[offset++]);
                // Value bytes are read only when AttribTypes reports the type as numeric;
                // otherwise the record ends after the max interval. For example, a numeric type of
                // length 2 gives a 10-byte record.
                int len = AttribTypes.isNumeric(dtype)?AttribTypes.getLength(dtype):0;
                byte[] value = new byte[len];
                ByteUtils.copyBytes(m_payload, offset, value, 0, len);
                offset += len;
                records.add(new AttrRecord(attr_id, dtype, min_interval, max_interval, value));
            }else{
                short timeout = ByteUtils.toShort(m_payload[offset++], m_payload[offset++]);
                records.add(new AttrRecord(attr_id, timeout));
            }
        }
    }

    public byte[] toPayload() throws Exception {
        // The result starts empty, so a list with no records serializes to a zero-length array.
        byte payload[] = new byte[0];
        for (int i = 0; i < records.size(); i++) {
            payload = ByteUtils.concat(payload, records.get(i).toPayload());
        }
        return payload;
    }

    /**
     * One parsed record. Record type 0 uses the data type, both intervals and the value; record
     * type 1 uses only numValue, which holds the timeout.
     */
    public class AttrRecord {
        public byte recordType;
        public short attrId;
        public ZCL_ATTRIB_TYPE m_type;
        public short minInterval;
        public short maxInterval;
        public byte[] value;
        public short numValue;


        public AttrRecord(short attrId, ZCL_ATTRIB_TYPE m_type, short minInterval, short maxInterval, byte[] value){
            this.recordType = 0;
            this.attrId = attrId;
            this.m_type = m_type;
            this.minInterval = minInterval;
            this.maxInterval = maxInterval;
            this.value = value;
        }

        public AttrRecord(short attrId, short numValue){
            this.recordType = 1;
            this.attrId = attrId;
            this.numValue = numValue;
        }

        public byte[] toPayload() throws Exception {
            if(recordType == 0){
                return ByteUtils.pack(recordType, attrId, m_type, minInterval, maxInterval, value);
            }else{
                return ByteUtils.pack(recordType, attrId, numValue);
            }
        }
    }
}
