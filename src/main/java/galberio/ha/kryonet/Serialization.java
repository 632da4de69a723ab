package galberio.ha.kryonet;

import java.nio.ByteBuffer;

public interface Serialization {
   /** Writes an object to the ByteBuffer.
    * @param connection The connection receiving the object, which may be needed to determine which bytes to write. */
   public void write(Connection connection, ByteBuffer buffer, Object object, byte status);

   /** Writes an object to a byte array, encrypted when the status asks for it. */
   public byte[] write(Connection connection, Object object, byte status);

   /** Reads an object from the ByteBuffer.
    * @param connection The connection sending the object, which may be needed to determine which bytes to read. */
   public Object read(Connection connection, ByteBuffer encrypted, byte status);

   /** Writes the length of the object and the status byte to the ByteBuffer. */
   public void writeLength(ByteBuffer buffer, int length, byte status);

   /** Returns the number of bytes used to store a length. */
   public int getLengthLength();

   /** Reads the length of the object from the ByteBuffer. */
   public int readLength(ByteBuffer buffer);

   public byte readCode(ByteBuffer buffer);
}
