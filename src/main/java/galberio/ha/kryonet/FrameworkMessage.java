package galberio.ha.kryonet;

/** The framework's own messages, which KryoSerialization registers as ids 10 to 14. */
public class FrameworkMessage {
   public static class RegisterTCP {
   }

   public static class RegisterUDP {
   }

   public static class KeepAlive {
   }

   public static class DiscoverHost {
   }

   public static class Ping {
   }
}
