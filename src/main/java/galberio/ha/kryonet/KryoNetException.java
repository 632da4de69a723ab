/*
 * Unchecked exception for this networking package, offering RuntimeException's four constructor
 * forms: none, message, cause, or both.
 */
package galberio.ha.kryonet;

public class KryoNetException extends RuntimeException {
   private static final long serialVersionUID = 1L;

   public KryoNetException() {
      super();
   }

   public KryoNetException(String message, Throwable cause) {
      super(message, cause);
   }

   public KryoNetException(String message) {
      super(message);
   }

   public KryoNetException(Throwable cause) {
      super(cause);
   }
}
