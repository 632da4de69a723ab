/*
 * Classifies ZCL attribute data types for code that reads or writes attribute values: isNumeric
 * picks out the types treated as numbers, and getLength gives the fixed byte width of a value of a
 * type. The two methods are separate stateless lookups. Both switch on the enum, so a null
 * argument throws NullPointerException.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;

public class AttribTypes {

    /**
     * True only for the unsigned integers, the plain 8 to 32 bit data types, the three floating
     * point widths, time of day and date; signed integers, booleans, bitmaps, enumerations and
     * every other type return false.
     */
    public static boolean isNumeric(ZCL_ATTRIB_TYPE attr) {
        switch (attr) {
            case ZT_U8:
            case ZT_U16:
            case ZT_U24:
            case ZT_U32:
            case ZT_U40:
            case ZT_U48:
            case ZT_8BIT:
            case ZT_16BIT:
            case ZT_24BIT:
            case ZT_32BIT:
            case ZT_SEMI_PREC:
            case ZT_SINGLE_PREC:
            case ZT_DOUBLE_PREC:
            case ZT_TIME_DAY:
            case ZT_DATE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the byte count of one value, for example 3 for ZT_U24 and 8 for ZT_DOUBLE_PREC; -1
     * marks the byte array and character string types, whose size is not fixed here, and 0 covers
     * the null type, the invalid type and any type not listed.
     */
    public static int getLength(ZCL_ATTRIB_TYPE attr) {
        switch (attr) {
            case ZT_U8:
                return 1;
            case ZT_U16:
                return 2;
            case ZT_U24:
                return 3;
            case ZT_U32:
                return 4;
            case ZT_U40:
                return 5;
            case ZT_U48:
                return 6;
            case ZT_8BIT:
                return 1;
            case ZT_16BIT:
                return 2;
            case ZT_24BIT:
                return 3;
            case ZT_32BIT:
                return 4;
            case ZT_SEMI_PREC:
                return 2;
            case ZT_SINGLE_PREC:
                return 4;
            case ZT_DOUBLE_PREC:
                return 8;
            case ZT_TIME_DAY:
                return 4;
            case ZT_DATE:
                return 4;
            case ZT_NULL:
                return 0;
            case ZT_S8BIT:
                return 1;
            case ZT_S16BIT:
                return 2;
            case ZT_S24BIT:
                return 3;
            case ZT_S32BIT:
                return 4;
            case ZT_BOOL:
                return 1;
            case ZT_S8BITMAP:
                return 1;
            case ZT_S16BITMAP:
                return 2;
            case ZT_S24BITMAP:
                return 3;
            case ZT_S32BITMAP:
                return 4;
            case ZT_8BIT_ENUM:
                return 1;
            case ZT_16BIT_ENUM:
                return 2;
            case ZT_BYTE_ARRAY:
                return -1;
            case ZT_CHAR_STRING:
                return -1;
            case ZT_CLUSTER_ID:
                return 2;
            case ZT_ATTR_ID:
                return 2;
            case ZT_BACnet_OID:
                return 4;
            case ZT_IEEE_ADDR:
                return 8;
            case ZT_128BIT_SECURITY_KEY:
                return 16;
            case ZT_INVALID:
                return 0;
            default:
                return 0;
        }
    }
}
