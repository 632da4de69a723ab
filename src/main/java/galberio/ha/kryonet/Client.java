package galberio.ha.kryonet;

import com.esotericsoftware.jsonbeans.Json;
import com.esotericsoftware.kryo.Kryo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** The client end of a link: connect() opens a socket to the server, and the thread start() makes reads it. */
public class Client extends Connection implements EndPoint {
   private String encryptionKey;

   public Client(int writeBufferSize, int objectBufferSize, Serialization serialization) {
      super(null, serialization, writeBufferSize, objectBufferSize);
      endPoint = this;
   }

   @Override
   public Kryo getKryo() {
      return ((KryoSerialization) serialization).getKryo();
   }

   @Override
   public boolean isKryo() {
      return serialization instanceof KryoSerialization;
   }

   /** Returns null: this fork has no JSON serialization. */
   @Override
   public Json getJson() {
      return null;
   }

   @Override
   public String getEncryptionKey() {
      return encryptionKey;
   }

   @Override
   public void setEncryptionKey(String key) {
      encryptionKey = key;
   }

   /** Starts the thread that reads each connection connect() opens and tells the listeners of it. */
   public void start() {
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            while (true) {
               synchronized (Client.this) {
                  while (socket == null)
                     try {
                        Client.this.wait();
                     } catch (InterruptedException ex) {
                        return;
                     }
               }
               readFrames();
            }
         }
      }, "Client");
      thread.setDaemon(true);
      thread.start();
   }

   /** Closes the current connection and opens a new one; it waits until the listeners have been told that the old one
    * closed. */
   public void connect(int timeout, String host, int tcpPort) throws IOException {
      close();
      Socket socket = new Socket();
      socket.connect(new InetSocketAddress(host, tcpPort), timeout);
      synchronized (this) {
         while (this.socket != null)
            try {
               wait();
            } catch (InterruptedException ex) {
               socket.close();
               throw new InterruptedIOException();
            }
         open(socket);
         notifyAll();
      }
   }
}
