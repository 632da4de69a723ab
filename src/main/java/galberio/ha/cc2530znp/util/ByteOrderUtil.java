/*
 * Converts shorts and ints to big-endian byte arrays with ByteBuffer, and reports the platform's
 * native byte order.
 */
package galberio.ha.cc2530znp.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteOrderUtil {
    /**
     * Reflects only the JVM host's order; the conversions below ignore it.
     */
    public static boolean isLittleEndian() {
        return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
    }

    // the bytes come high byte first
    public static byte[] toBytes(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    public static byte[] shortToBytes(short value) {
        return toBytes(value);
    }

    /**
     * Writes four bytes, high first; for example, 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] getBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }
}
