/*
 * Wraps a command body in a serial frame: start byte 0xFE, a length byte, the body and an XOR
 * checksum. The frame is then passed to ZnpFrameDecoder to obtain the reply.
 */
package galberio.ha.cc2530znp;

public class ZnpFrame
{
    static int lengthFieldSize = 1;
    static int commandFieldSize = 2;
    static int checksumSize = 1;

    public static byte startOfFrame = (byte)0xFE;
    static int sofSize = 1;

    static int overheadSize = sofSize + lengthFieldSize + commandFieldSize + checksumSize;

    private byte[] data;
    private byte[] frame;

    public ZnpFrame(byte[] b){
        this.data = new byte[b.length];
        this.data = b.clone();

        byte[] mid = new byte[b.length + lengthFieldSize];
        // The length byte counts the body minus its two command bytes, so a 5-byte body gives 3.
        mid[0] = (byte)(b.length - 2);
        System.arraycopy(b, 0, mid, 1, b.length);

        byte[] frame = new byte[sofSize + mid.length + checksumSize];
        frame[0] = startOfFrame; //start of frame
        System.arraycopy(mid, 0, frame, 1, mid.length);
        // The checksum is the XOR of the length byte and the body, leaving out the start byte: for
        // mid {0x01, 0x24, 0x01, 0xAA} it is 0x8E.
        frame[frame.length - 1] = computeChecksum(mid);

        this.frame = new byte[frame.length];
        this.frame = frame.clone();
    }

    public Object decode(){
        return ZnpFrameDecoder.decodeBytes(frame);
    }

    private byte computeChecksum(byte[] mid) {
        byte checksum = 0;
        for (byte b : mid) {
            checksum ^= b;
        }
        return checksum;
    }
}
