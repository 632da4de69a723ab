/*
 * Turns objects into Kryo bytes for a connection and back, and frames each message with a
 * four-byte length followed by a status byte. When the low bit of the status is set and the
 * endpoint has an encryption key, the Kryo bytes are passed through a TripleDES object that is
 * created lazily and kept on the connection. The Kryo instance and the reusable input and output
 * buffers are shared by every call. Each serialize or deserialize call therefore runs under the
 * instance monitor and the single-permit semaphore.
 */
package galberio.ha.kryonet;

import android.util.Log;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import com.esotericsoftware.kryo.io.Output;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

/** Serializes objects using Kryo, optionally encrypting them with the connection's TripleDES cipher, and provides the Kryo
 * instance to other classes that want to use it. */
public class KryoSerialization implements Serialization {
   /**
    * Shared across all connections using this serializer, so classes registered through getKryo
    * apply to every one of them.
    */
   private final Kryo kryo;
   private final ByteBufferInput input;
   private final ByteBufferOutput output;
   /**
    * One permit, taken and released around every use of kryo, input and output.
    */
   private final Semaphore lock = new Semaphore(1);

   /** Creates a new Kryo instance with references disabled and registration required, and registers the framework
    * messages. */
   public KryoSerialization() {
      // Registration of the framework messages happens inside this call, so references and
      // registration-required are set only after those classes are registered.
      this(new Kryo());

      kryo.setReferences(false);
      kryo.setRegistrationRequired(true);
   }

   public KryoSerialization(Kryo kryo) {
      this.kryo = kryo;

      // Fixed IDs 10 to 14: both peers must register the same classes under the same IDs, or a
      // received ID maps to the wrong class.
      kryo.register(FrameworkMessage.RegisterTCP.class, 10);
      kryo.register(FrameworkMessage.RegisterUDP.class, 11);
      kryo.register(FrameworkMessage.KeepAlive.class, 12);
      kryo.register(FrameworkMessage.DiscoverHost.class, 13);
      kryo.register(FrameworkMessage.Ping.class, 14);

      input = new ByteBufferInput();
      output = new ByteBufferOutput();
   }

   /** Returns the Kryo used to serialize and deserialize classes. This can be used to register classes and class serializers.
    * @return Kryo. */
   public Kryo getKryo() {
      return kryo;
   }

   @Override
   public synchronized void write(Connection connection, ByteBuffer buffer, Object object, byte status) {
      try {
         lock.acquire();
         // Encrypt only when bit 0 of the status is set and a key exists; with status 3, (3 & 1)
         // == 1, so it encrypts.
         if (((status & 0x0001) == 1) && (connection.endPoint.getEncryptionKey() != null)) {
            // The cipher is built on first use and cached on the connection; a construction
            // failure is rethrown and then wrapped by the outer catch below.
            if (connection.encryption == null) {
               try {
                  connection.encryption = new TripleDES(connection.endPoint.getEncryptionKey());
               } catch (Exception e) {
                  throw new KryoException("Can not initialize encryption");
               }
            }
            ByteArrayOutputStream byteoutput = new ByteArrayOutputStream();
            Output output = new Output(byteoutput);
            kryo.writeClassAndObject(output, object);
            output.flush();
            // Serialization goes to a temporary array first, because the whole plaintext is needed
            // before encrypting; a buffer too small for the encrypted bytes fails and is wrapped
            // below.
            buffer.put(connection.encryption.encrypt(byteoutput.toByteArray(), connection.endPoint.getEncryptionKey()));
            output.close();
            byteoutput.close();
         } else {
            // The plain path writes straight into the caller's buffer through the shared output,
            // which is why the lock must be held.
            this.output.setBuffer(buffer);
            kryo.writeClassAndObject(this.output, object);
            this.output.flush();
         }
      } catch (Exception ex) {
         throw new KryoException("Error writing object: " + object, ex);
      } finally {
         lock.release();
      }
   }

   @Override
   public synchronized byte[] write(Connection connection, Object object, byte status) {
      try {
         lock.acquire();
         if (((status & 0x0001) == 1) && (connection.endPoint.getEncryptionKey() != null)) {
            if (connection.encryption == null) {
               try {
                  connection.encryption = new TripleDES(connection.endPoint.getEncryptionKey());
               } catch (Exception e) {
                  throw new KryoException("Can not initialize encryption");
               }
            }
            ByteArrayOutputStream byteoutput = new ByteArrayOutputStream();
            Output output = new Output(byteoutput);
            kryo.writeClassAndObject(output, object);
            output.flush();
            byte[] bytes = byteoutput.toByteArray();
            bytes = connection.encryption.encrypt(bytes, connection.endPoint.getEncryptionKey());
            output.close();
            byteoutput.close();
            return bytes;
         } else {
            // Same result as the encrypted branch, minus the cipher step, so callers get a fresh
            // array either way.
            ByteArrayOutputStream byteoutput = new ByteArrayOutputStream();
            Output output = new Output(byteoutput);
            kryo.writeClassAndObject(output, object);
            output.flush();
            byte[] bytes = byteoutput.toByteArray();
            output.close();
            byteoutput.close();
            return bytes;
         }
      } catch (Exception ex) {
         throw new KryoException("Error writing object: " + object, ex);
      } finally {
         lock.release();
      }
   }

   public synchronized int size(Object object) {
      try {
         lock.acquire();
         ByteArrayOutputStream byteoutput = new ByteArrayOutputStream();

         Output output = new Output(byteoutput);
         kryo.writeClassAndObject(output, object);
         output.flush();
         // Counts the unencrypted Kryo bytes, whatever the status or key.
         return byteoutput.size();
      } catch (Exception ex) {
         throw new KryoException("Error writing object: " + object, ex);
      } finally {
         lock.release();
      }
   }

   @Override
   public synchronized Object read(Connection connection, ByteBuffer buffer, byte status) {
      try {
         lock.acquire();
         if (((status & 0x0001) == 1) && (connection.endPoint.getEncryptionKey() != null)) {
            if (connection.encryption == null) {
               try {
                  connection.encryption = new TripleDES(connection.endPoint.getEncryptionKey());
               } catch (Exception e) {
                  throw new KryoException("Can not initialize encryption");
               }
            }
            // Takes every remaining byte, so the buffer's position ends at its limit, and the
            // whole remainder is treated as one encrypted message.
            byte[] arraybuffer = new byte[buffer.remaining()];
            buffer.get(arraybuffer);
            arraybuffer = connection.encryption.decrypt(arraybuffer, connection.endPoint.getEncryptionKey());
            input.setBuffer(arraybuffer);
            return kryo.readClassAndObject(input);
         } else {
            // The plain path consumes only what Kryo reads, leaving any trailing bytes in the
            // buffer.
            input.setBuffer(buffer);
            return kryo.readClassAndObject(input);
         }
      } catch (Exception ex) {
         // Any failure, including decryption or an unregistered class ID, is logged here rather
         // than thrown.
         Log.d("ENCR", "Exception Kryonet: " + ex.getMessage());
      } finally {
         lock.release();
      }
      // Reached only after a caught exception, so null signals a failed read.
      return null;
   }

   @Override
   public void writeLength(ByteBuffer buffer, int length, byte status) {
      // Length 20 with status 1 gives five bytes: 00 00 00 14, then 01.
      buffer.putInt(length);
      buffer.put(status);
   }

   @Override
   public int readLength(ByteBuffer buffer) {
      // Consumes just the four-byte int, so it must be called before readCode on the same frame.
      return buffer.getInt();
   }

   @Override
   public byte readCode(ByteBuffer buffer) {
      // Reads the status byte that writeLength placed after the length.
      return buffer.get();
   }

   @Override
   public int getLengthLength() {
      // Only the int's size; the status byte that follows is not counted.
      return 4;
   }
}
