/*
 * Splits a raw ZCL frame into its header fields and payload, filling the fields inherited from
 * ZCL. Callers must check parsed, which is set only once a complete header has been read; a frame
 * shorter than three bytes, or shorter than five when the manufacturer bit is set, leaves it
 * false.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.FRM_TYPE;

public class ZclFrameParser extends ZCL {
    public boolean parsed = false;

    public ZclFrameParser(byte[] data) {

        if (data == null || data.length < 3) {
            return;
        }

        boolean ManufacturerIdPresent;
        byte header = data[0];

        int frameType = header & 1;
        int manufacturerBit = header & 4;
        if (manufacturerBit == 0) {
            m_payload = new byte[data.length - 3];
            System.arraycopy(data, 3, m_payload, 0, data.length - 3);
            transactionID = data[1];
            m_cmd = data[2];
        } else { //manufacturer-specific frame: two bytes of manufacturer code follow the frame control
            if(data.length < 5) return;
            m_payload = new byte[data.length - 5];
            System.arraycopy(data, 5, m_payload, 0, data.length - 5);
            transactionID = data[3];
            m_cmd = data[4];
        }
        m_frameType = FRM_TYPE.fromInt(frameType);
        // Example: header 0x18 gives frame type 0, direction to client and the default response
        // disabled.
        m_disableResponse = (header & 0x10) == 0x10;
        m_dir = (header & 0x08) == 0x08 ? FRM_DIR.ZCL_FRM_DIR_TO_CLI : FRM_DIR.ZCL_FRM_DIR_TO_SRVR;
        ManufacturerIdPresent = (manufacturerBit == 4);
        m_manufacture_exists = ManufacturerIdPresent;
        
        if (m_manufacture_exists){
        // Little endian: bytes 0x34 then 0x12 give 0x1234.
        m_manufacture = (short) ((data[1]&0xFF) + (data[2]&0xFF)*256) ;//extracts manufacturer ID
        }
        parsed = true;
    }
}
