/*
 * An eight-byte value with content-based equality, so instances can serve as map keys, and a
 * reversed copy for switching byte order. The array constructor copies its input, so later changes
 * to the caller's array do not affect the instance.
 */
package galberio.ha.bytes;

import java.util.Arrays;

public class Bytes8 {
    private byte[] bytes;

    /**
     * The last two bytes are -1, that is, 0xFF; the rest are zero.
     */
    public final static Bytes8 TAIL_FILLED = new Bytes8(
            new byte[] { 0, 0, 0, 0, 0, 0, (byte) -1, (byte) -1 }
    );

    public final static Bytes8 ZERO = new Bytes8(
            new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }
    );

    public Bytes8(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7) {
        bytes = new byte[8];

        bytes[0] = b0;
        bytes[1] = b1;
        bytes[2] = b2;
        bytes[3] = b3;
        bytes[4] = b4;
        bytes[5] = b5;
        bytes[6] = b6;
        bytes[7] = b7;
    }

    public Bytes8(byte[] src) {
        bytes = Arrays.copyOf(src, src.length);
    }

    public Bytes8() {
        bytes = new byte[8];
    }

    @Override
    public boolean equals(Object o) {
        if(o==this)
            return true;

        if(o instanceof Bytes8) {
            Bytes8 that = (Bytes8)o;

            if(that.bytes==this.bytes)
                return true;

            if(that.bytes.length!=this.bytes.length)
                return false;

            for(int i=0; i<this.bytes.length; i++)
                if(that.bytes[i]!=this.bytes[i])
                    return false;

            return true;

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    /**
     * Expects eight bytes: {1,2,3,4,5,6,7,8} becomes {8,7,6,5,4,3,2,1}, returned as a new array.
     */
    public byte[] reversed() {
        byte[] reversed = new byte[8];
        for(int i=0; i<this.bytes.length; i++)
            reversed[i] = this.bytes[this.bytes.length-i-1];
        return reversed;
    }
}
