package galberio.ha.kryonet;

/** Is told what happens on a connection. The methods do nothing; override those you need. They are called on the thread
 * that reads the connection. */
public class Listener {
   /** Called when the connection is open. */
   public void connected(Connection connection) {
   }

   /** Called for each object read from the connection, with the status its frame carried. */
   public void received(Connection connection, Object object, Codes code) {
   }

   /** Called once when the connection has closed, from either end. */
   public void disconnected(Connection connection) {
   }
}
