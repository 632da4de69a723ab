/*
 * Byte-array helpers that join arrays, copy a range with an order-dependent reversal, read a
 * little-endian short and pack mixed values into one array. pack walks its arguments in order and
 * appends each one's bytes. It turns multi-byte numbers into bytes through ByteOrderUtil and
 * reverses them when ByteOrderUtil reports little-endian. Single-byte codes and raw byte arrays go
 * in unchanged.
 */
package galberio.ha.cc2530znp.util;

import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_ENROLL_RESPONSE_CODE;
import galberio.ha.cc2530znp.zclcodes.ZCL_ZONE_TYPE;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class ByteUtils {
    /**
     * Returns a new array holding all of a followed by all of b, and neither input is changed; for
     * example {1} and {2,3} give {1,2,3}.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        byte[] bytes = new byte[a.length+b.length];
        System.arraycopy(a, 0, bytes, 0, a.length);
        System.arraycopy(b, 0, bytes, a.length, b.length);
        return bytes;
    }

    public static void copyBytes(byte[] source, int sourceStart, byte[] dest, int destStart, int size) {
        // The range goes through a temporary array so it can be reversed without touching source
        // before it is written into dest.
        byte[] copied = new byte[size];
        System.arraycopy(source, sourceStart, copied, 0, size);
        // The copied bytes are reversed only when ByteOrderUtil.isLittleEndian() is false;
        // otherwise they keep source order.
        if (!ByteOrderUtil.isLittleEndian())
            ByteReverser.reverse(copied);
        System.arraycopy(copied, 0, dest, destStart, size);
    }

    // takes in two bytes (first el low byte)
    public static short toShort(byte a, byte b) {
        // For example a=0x34 and b=0x12 give 0x1234, while 0xFF and 0xFF give -1 because the
        // result is signed.
        ByteBuffer buffer = ByteBuffer.allocate(Short.SIZE / Byte.SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(a);
        buffer.put(b);
        return buffer.getShort(0);
    }

    /**
     * An argument of any other type, including null because instanceof is false for it, makes the
     * whole call throw. Calling it with no arguments yields an empty array.
     */
    public static byte[] pack(Object... objects) throws Exception {
        ArrayList<Byte> bytes = new ArrayList<>();
        for (Object object : objects) {
            if (object instanceof ZCL_ATTRIB_TYPE) {
                ZCL_ATTRIB_TYPE zclAttribType = (ZCL_ATTRIB_TYPE) object;
                bytes.add(zclAttribType.getValue());
            } else if (object instanceof byte[]) {
                byte[] objectBytes = (byte[]) object;
                for (int i=0; i<objectBytes.length; i++) {
                    bytes.add(objectBytes[i]);
                }
            } else if (object instanceof short[]) {
                short[] shorts = (short[]) object;
                for (int i=0; i<shorts.length; i++) {
                    // Each element's bytes are reversed when ByteOrderUtil reports little-endian
                    // and then appended, so the elements keep their order in the output.
                    byte[] shortBytes = ByteOrderUtil.shortToBytes(shorts[i]);
                    if (ByteOrderUtil.isLittleEndian()) {
                        ByteReverser.reverse(shortBytes);
                    }
                    for (int j=0; j<shortBytes.length; j++) {
                        bytes.add(shortBytes[j]);
                    }
                }
            } else if (object instanceof Byte) {
                bytes.add((Byte)object);
            } else if (object instanceof Short) {
                byte[] objectBytes = ByteOrderUtil.shortToBytes((Short)object);
                if (ByteOrderUtil.isLittleEndian()) {
                    ByteReverser.reverse(objectBytes);
                }
                for (int i=0; i<objectBytes.length; i++) {
                    bytes.add(objectBytes[i]);
                }
            } else if (object instanceof Integer) {
                byte[] objectBytes = ByteOrderUtil.getBytes((Integer) object);
                if (ByteOrderUtil.isLittleEndian()) {
                    ByteReverser.reverse(objectBytes);
                }
                for (int i=0; i<objectBytes.length; i++) {
                    bytes.add(objectBytes[i]);
                }
            } else if (object instanceof ZCL_ENROLL_RESPONSE_CODE) {
                ZCL_ENROLL_RESPONSE_CODE zclEnrollResponseCode = (ZCL_ENROLL_RESPONSE_CODE) object;
                bytes.add(zclEnrollResponseCode.getValue());
            } else if (object instanceof ZCL_ZONE_TYPE) {
                ZCL_ZONE_TYPE zclZoneType = (ZCL_ZONE_TYPE) object;
                // The zone type value is narrowed to a short, so it takes the same path as a Short
                // argument.
                byte[] objectBytes = ByteOrderUtil.shortToBytes((short)zclZoneType.getValue());
                if (ByteOrderUtil.isLittleEndian()) {
                    ByteReverser.reverse(objectBytes);
                }
                for (int i=0; i<objectBytes.length; i++) {
                    bytes.add(objectBytes[i]);
                }
            } else {
                throw new Exception("Unsupported type");
            }
        }
        // The boxed list is unboxed into a plain array of exactly the collected length.
        byte[] data = new byte[bytes.size()];
        for (int i=0; i<data.length; i++) {
            data[i] = bytes.get(i);
        }
        return data;
    }
}
