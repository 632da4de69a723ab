package galberio.ha.kryonet;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One TCP link. Each object travels as a frame: the length of the payload (getLengthLength() bytes), the status byte,
 * then the payload the Serialization writes, encrypted when status bit 0 is set and the endpoint has a key. A Client is a
 * Connection; a server wraps each socket it accepts in one and calls run(Socket). */
public class Connection {
   public EndPoint endPoint;
   public TripleDES encryption;
   public String SharedKey;

   final Serialization serialization;
   private final int writeBufferSize;
   private final int objectBufferSize;
   private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
   volatile Socket socket;
   private volatile OutputStream output;

   /** @param writeBufferSize the bytes gathered before they go to the socket.
    * @param objectBufferSize the largest payload read; a larger one closes the connection. */
   public Connection(EndPoint endPoint, Serialization serialization, int writeBufferSize, int objectBufferSize) {
      this.endPoint = endPoint;
      this.serialization = serialization;
      this.writeBufferSize = writeBufferSize;
      this.objectBufferSize = objectBufferSize;
   }

   public EndPoint getEndPoint() {
      return endPoint;
   }

   public void addListener(Listener listener) {
      listeners.add(listener);
   }

   /** Runs a connected socket (e.g. one a server accepted) until it closes; see readFrames(). */
   public void run(Socket socket) throws IOException {
      open(socket);
      readFrames();
   }

   /** Makes the socket the one sendTCP writes to. */
   void open(Socket socket) throws IOException {
      output = new BufferedOutputStream(socket.getOutputStream(), writeBufferSize);
      this.socket = socket;
   }

   /** Tells the listeners that the connection is open, hands them each object read until the socket closes, then tells
    * them that it closed. */
   void readFrames() {
      try {
         for (Listener listener : listeners)
            listener.connected(this);
         DataInputStream input = new DataInputStream(socket.getInputStream());
         byte[] header = new byte[serialization.getLengthLength() + 1];
         while (true) {
            input.readFully(header);
            ByteBuffer buffer = ByteBuffer.wrap(header);
            int length = serialization.readLength(buffer);
            byte status = serialization.readCode(buffer);
            if (length < 0 || length > objectBufferSize)
               throw new KryoNetException("Frame length out of range: " + length);
            byte[] payload = new byte[length];
            input.readFully(payload);
            Object object = serialization.read(this, ByteBuffer.wrap(payload), status);
            Codes code = new Codes(status);
            // null: the Serialization could not read the payload
            if (object != null)
               for (Listener listener : listeners)
                  listener.received(this, object, code);
         }
      } catch (IOException ex) {
         // closed by either end
      } catch (KryoNetException ex) {
         // not a frame of this protocol
      } finally {
         close();
         for (Listener listener : listeners)
            listener.disconnected(this);
         synchronized (this) {
            socket = null;
            notifyAll();
         }
      }
   }

   /** Sends the object in one frame; the status byte goes with it. Does nothing while the connection is closed. */
   public void sendTCP(Object object, byte status) {
      if (!isConnected())
         return;
      OutputStream output = this.output;
      byte[] payload = serialization.write(this, object, status);
      ByteBuffer header = ByteBuffer.allocate(serialization.getLengthLength() + 1);
      serialization.writeLength(header, payload.length, status);
      try {
         synchronized (output) {
            output.write(header.array());
            output.write(payload);
            output.flush();
         }
      } catch (IOException ex) {
         close();
      }
   }

   public boolean isConnected() {
      Socket socket = this.socket;
      return socket != null && !socket.isClosed();
   }

   /** Closes the socket; the thread that reads it then tells the listeners. */
   public void close() {
      Socket socket = this.socket;
      if (socket != null)
         try {
            socket.close();
         } catch (IOException ex) {
         }
   }

   public InetSocketAddress getRemoteAddressTCP() {
      Socket socket = this.socket;
      return socket == null ? null : (InetSocketAddress) socket.getRemoteSocketAddress();
   }
}
