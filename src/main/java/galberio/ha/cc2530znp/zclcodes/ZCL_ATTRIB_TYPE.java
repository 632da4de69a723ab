/*
 * Maps one-byte attribute data type codes to enum constants through a byte-keyed table built once
 * when the class loads. Lookups that miss fall back to ZT_INVALID instead of null.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

public enum ZCL_ATTRIB_TYPE {
    ZT_NULL( 0x00 ),

    ZT_S8BIT( 0x08 ), ZT_S16BIT( 0x09 ), ZT_S24BIT( 0x0A ), ZT_S32BIT( 0x0B ),
    ZT_BOOL( 0x10 ),
    ZT_S8BITMAP( 0x18 ), ZT_S16BITMAP( 0x19 ), ZT_S24BITMAP( 0x1A ), ZT_S32BITMAP( 0x1B ),
    ZT_U8( 0x20 ), ZT_U16( 0x21 ), ZT_U24( 0x22 ), ZT_U32( 0x23 ),  ZT_U40( 0x24 ), ZT_U48( 0x25 ),

    ZT_8BIT( 0x28 ), ZT_16BIT( 0x29 ), ZT_24BIT( 0x2A ), ZT_32BIT( 0x2B ),
    ZT_8BIT_ENUM( 0x30 ), ZT_16BIT_ENUM( 0x31 ),

    // Floats
    ZT_SEMI_PREC( 0x38 ), ZT_SINGLE_PREC( 0x39 ), ZT_DOUBLE_PREC( 0x3A ),

    // String
    ZT_BYTE_ARRAY( 0x41 ), ZT_CHAR_STRING( 0x42 ),

    // Time
    ZT_TIME_DAY( 0xE0 ), ZT_DATE( 0xE1 ),

    // Types
    ZT_CLUSTER_ID( 0xE8 ), ZT_ATTR_ID( 0xE9 ), ZT_BACnet_OID( 0xEA ),

    // Security
    ZT_IEEE_ADDR( 0xF0 ), ZT_128BIT_SECURITY_KEY( 0xF1 ),

    // Unknown
    ZT_INVALID( 0xFF ),;
    /**
     * Filled by the static block below from every constant. Keys are the byte-cast codes, so 0xF0
     * is stored under -16.
     */
    private static final Map<Byte, ZCL_ATTRIB_TYPE>
            ZCL_ATTRIB_TYPE_MAP = new HashMap<Byte, ZCL_ATTRIB_TYPE>();

    static {
        for (ZCL_ATTRIB_TYPE t : ZCL_ATTRIB_TYPE.values()) {
            ZCL_ATTRIB_TYPE_MAP.put(t.value, t);
        }
    }

    private byte value;

    private ZCL_ATTRIB_TYPE(int v) {
        this.value = (byte) v;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Only the low eight bits of i count. For example, 0x108 finds ZT_S8BIT, and 0x1FF finds
     * ZT_INVALID, as does an unlisted code such as 0x01.
     */
    public static ZCL_ATTRIB_TYPE fromInt(int i) {
        ZCL_ATTRIB_TYPE t = ZCL_ATTRIB_TYPE_MAP.get((byte) i);
        if (t == null) {
            return ZCL_ATTRIB_TYPE.ZT_INVALID;
        }
        return t;
    }
}
