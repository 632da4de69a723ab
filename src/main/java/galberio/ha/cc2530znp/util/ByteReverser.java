/*
 * Reverses a byte array in place by swapping pairs from both ends toward the middle; a null array
 * is ignored.
 */
package galberio.ha.cc2530znp.util;

public class ByteReverser {
    public static void reverse(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        for (int i=0, j=bytes.length-1; i<j; i++, j--) {
            byte tmp = bytes[j];
            bytes[j] = bytes[i];
            bytes[i] = tmp;
        }
    }
}
