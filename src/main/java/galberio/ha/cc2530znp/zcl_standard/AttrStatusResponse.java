/*
 * Decodes a payload of variable-length attribute status records into AttrStatusRecord objects by
 * walking one offset that each field read advances. A record's length depends on its status and
 * direction bytes, so records must be read in order and no record's position can be computed up
 * front.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.AttribTypes;
import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_STATUS;

import java.util.ArrayList;
import java.util.List;

public class AttrStatusResponse extends StandardFrame {


    private List<AttrStatusRecord> records = new ArrayList<>();

    public AttrStatusResponse(ZCL zcl) {
        super(zcl);
        this.m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload,0, this.m_payload, 0, this.m_payload.length);

        // Each ++ inside an array access consumes exactly one payload byte, and a truncated record
        // throws ArrayIndexOutOfBoundsException.
        int offset = 0;
        while (offset < zcl.m_payload.length){
            ZCL_STATUS status = ZCL_STATUS.fromInt(zcl.m_payload[offset++]);
            byte direction = zcl.m_payload[offset++];
            short attrId = ByteUtils.toShort(zcl.m_payload[offset++], zcl.m_payload[offset++]);
            // A non-success record ends after status, direction and attribute id, four bytes in
            // all.
            if(status == ZCL_STATUS.SUCCESS){
                // Direction 0 carries type, minimum and maximum interval and possibly a value,
                // while any other direction carries only a two-byte timeout.
                if(direction == 0){
                    ZCL_ATTRIB_TYPE type = ZCL_ATTRIB_TYPE.fromInt(zcl.m_payload[offset++]);
                    short minInterval = ByteUtils.toShort(zcl.m_payload[offset++], zcl.m_payload[offset++]);
                    short maxInterval = ByteUtils.toShort(zcl.m_payload[offset++], zcl.m_payload[offset++]);
                    // Only numeric types carry a value here, sized by AttribTypes.getLength, so
                    // with a type of length 2 a full record takes 1+1+2+1+2+2+2 = 11 bytes.
                    int len = AttribTypes.isNumeric(type)?AttribTypes.getLength(type):0;
                    byte[] value = new byte[len];
                    ByteUtils.copyBytes(zcl.m_payload, offset, value, 0, len);
                    offset += len;
                    records.add(new AttrStatusRecord(status, attrId, type, minInterval, maxInterval, value));
                }else{
                    short timeout = ByteUtils.toShort(zcl.m_payload[offset++], zcl.m_payload[offset++]);
                    // This constructor fixes direction to 1, so any nonzero parsed direction is
                    // stored as 1, and the timeout lands in numValue.
                    records.add(new AttrStatusRecord(status, attrId, timeout));
                }
            }else{
                records.add(new AttrStatusRecord(status, direction, attrId));
            }
        }
    }

    /**
     * Which fields are filled depends on the constructor used, and unused fields keep Java
     * defaults of null or 0.
     */
    public class AttrStatusRecord{
        public ZCL_STATUS status;
        public byte direction;
        public short attrId;
        public ZCL_ATTRIB_TYPE m_type;
        public short minInterval;
        public short maxInterval;
        public byte[] value;
        public short numValue;

        public AttrStatusRecord(ZCL_STATUS status, short attrId, ZCL_ATTRIB_TYPE m_type, short minInterval, short maxInterval, byte[] value){
            this.status = status;
            this.direction = 0;
            this.attrId = attrId;
            if(status == ZCL_STATUS.SUCCESS){
                this.m_type = m_type;
                this.minInterval = minInterval;
                this.maxInterval = maxInterval;
                this.value = value;
            }
        }

        public AttrStatusRecord(ZCL_STATUS status, short attrId, short numValue){
            this.status = status;
            this.direction = 1;
            this.attrId = attrId;
            if(status == ZCL_STATUS.SUCCESS){
                this.numValue = numValue;
            }
        }

        public AttrStatusRecord(ZCL_STATUS status, byte direction, short attrId){
            this.status = status;
            this.direction = direction;
            this.attrId = attrId;
        }

    }
}
