/*
 * Runs a real Client against a Connection served on a loopback ServerSocket, over TCP with Kryo
 * serialization on both ends. Recorder turns each listener callback into a queued line, so a test
 * can assert the order of events with a five-second wait per event. The tests cover plain and
 * encrypted messages in both directions, a close from the server side followed by a second
 * connect, and an over-sized length prefix. Message must be registered with the same id on each
 * Kryo, or the two ends cannot read each other's objects.
 */
package galberio.ha.kryonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.esotericsoftware.jsonbeans.Json;
import com.esotericsoftware.kryo.Kryo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ClientTest {
   /**
    * Kryo creates objects through the public no-argument constructor; the one-argument constructor
    * is only for building messages in the tests.
    */
   public static class Message {
      public String text;

      public Message() {
      }

      Message(String text) {
         this.text = text;
      }
   }

   /** The server's endpoint: its own Kryo and key. */
   static class Peer implements EndPoint {
      /**
       * The server side gets its own KryoSerialization, so its registrations and key are separate
       * from the client's.
       */
      final KryoSerialization serialization = new KryoSerialization();
      String key;

      public Kryo getKryo() {
         return serialization.getKryo();
      }

      public boolean isKryo() {
         return true;
      }

      public Json getJson() {
         return null;
      }

      public String getEncryptionKey() {
         return key;
      }

      public void setEncryptionKey(String key) {
         this.key = key;
      }
   }

   /** Writes each call as one line: "connected", "received text status", "disconnected". */
   static class Recorder extends Listener {
      /**
       * An unbounded thread-safe queue, because callbacks arrive on the network threads while the
       * test reads on its own thread.
       */
      final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

      @Override
      public void connected(Connection connection) {
         events.add("connected");
      }

      @Override
      public void received(Connection connection, Object object, Codes code) {
         // Adds the byte status that came with the send, so "received rdq 4" proves both the
         // object and its code crossed.
         events.add("received " + ((Message) object).text + " " + code.status);
      }

      @Override
      public void disconnected(Connection connection) {
         events.add("disconnected");
      }

      String next() throws InterruptedException {
         // Returns null when five seconds pass with no event, so a missing event fails the
         // assertEquals instead of hanging the test.
         return events.poll(5, TimeUnit.SECONDS);
      }
   }

   private ServerSocket serverSocket;
   private Client client;
   private final Recorder clientEvents = new Recorder();

   @Before
   public void setUp() throws Exception {
      serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
      // 51200 is the object buffer limit that the last test goes one byte past.
      client = new Client(4096, 51200, new KryoSerialization());
      // Id 100 must match the registration in serve, so both ends encode Message with the same id.
      client.getKryo().register(Message.class, 100);
      client.start();
      client.addListener(clientEvents);
   }

   @After
   public void tearDown() throws Exception {
      // The client closes first, and closing the server socket then ends any accept still waiting
      // in a serve thread.
      client.close();
      serverSocket.close();
   }

   /** Accepts one socket and runs it as a Connection on its own thread. */
   private Connection serve(Peer peer, Recorder events) throws Exception {
      peer.getKryo().register(Message.class, 100);
      // Uses the same buffer sizes as the client, so both ends accept the same largest object.
      final Connection connection = new Connection(peer, peer.serialization, 4096, 51200);
      connection.addListener(events);
      new Thread(new Runnable() {
         public void run() {
            try {
               // accept blocks until the client connects; exceptions are dropped because teardown
               // may close the server socket under a pending accept.
               connection.run(serverSocket.accept());
            } catch (Exception ex) {
            }
         }
      }).start();
      // Returned before any socket is accepted, so callers must wait for events or isConnected
      // before using it.
      return connection;
   }

   @Test
   public void plainAndEncryptedMessagesBothWays() throws Exception {
      Peer peer = new Peer();
      Recorder serverEvents = new Recorder();
      Connection server = serve(peer, serverEvents);
      client.connect(5000, "127.0.0.1", serverSocket.getLocalPort());
      // Both sides must report connected before any send, which rules out races with the connect
      // handshake.
      assertEquals("connected", clientEvents.next());
      assertEquals("connected", serverEvents.next());

      client.sendTCP(new Message("rdq"), (byte) 4);
      assertEquals("received rdq 4", serverEvents.next());
      server.sendTCP(new Message("rda"), (byte) 0);
      assertEquals("received rda 0", clientEvents.next());

      // The same key is set on both ends between messages, so the plain exchange above and the
      // encrypted one below run over one connection.
      client.setEncryptionKey("shared key");
      peer.setEncryptionKey("shared key");
      client.sendTCP(new Message("up"), (byte) 5);
      assertEquals("received up 5", serverEvents.next());
      server.sendTCP(new Message("down"), (byte) 5);
      assertEquals("received down 5", clientEvents.next());
      // Non-null encryption fields show that the last two messages went through the key-based
      // path, not the plain one.
      assertNotNull(client.encryption);
      assertNotNull(server.encryption);

      client.close();
      // One client close must tell both listeners.
      assertEquals("disconnected", clientEvents.next());
      assertEquals("disconnected", serverEvents.next());
   }

   @Test
   public void peerCloseIsToldOnceAndClientConnectsAgain() throws Exception {
      Connection server = serve(new Peer(), new Recorder());
      client.connect(5000, "127.0.0.1", serverSocket.getLocalPort());
      assertEquals("connected", clientEvents.next());
      // Busy-waits until the server's Connection has taken the socket; closing it before then
      // would not end this session.
      while (!server.isConnected())
         Thread.sleep(10);
      server.close();
      assertEquals("disconnected", clientEvents.next());
      // After a server-side close, the client must report itself disconnected before the second
      // connect is tried.
      assertFalse(client.isConnected());

      Recorder serverEvents = new Recorder();
      serve(new Peer(), serverEvents);
      client.connect(5000, "127.0.0.1", serverSocket.getLocalPort());
      assertEquals("connected", clientEvents.next());
      client.sendTCP(new Message("again"), (byte) 4);
      assertEquals("connected", serverEvents.next());
      assertEquals("received again 4", serverEvents.next());
      // An empty queue shows that the first session's disconnect was delivered only once and that
      // nothing else arrived.
      assertNull(clientEvents.events.poll());
   }

   @Test
   public void frameLargerThanTheObjectBufferClosesTheConnection() throws Exception {
      client.connect(5000, "127.0.0.1", serverSocket.getLocalPort());
      // A raw socket replaces a Connection here, so the test can write bytes that no Kryo peer
      // would send.
      Socket socket = serverSocket.accept();
      assertEquals("connected", clientEvents.next());
      DataOutputStream output = new DataOutputStream(socket.getOutputStream());
      // The length prefix is 51201, one past the 51200-byte object buffer; a single byte after it
      // is enough for the client to act on the length.
      output.writeInt(51201);
      output.writeByte(0);
      output.flush();
      // The over-sized length ends the session, so the client reports disconnected instead of
      // waiting for 51201 bytes.
      assertEquals("disconnected", clientEvents.next());
      assertFalse(client.isConnected());
      socket.close();
   }
}
