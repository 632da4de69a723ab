package galberio.ha.kryonet;

/** The status byte of a received frame; bit 0 set means its payload was sent encrypted. */
public class Codes {
   public final byte status;

   public Codes(byte status) {
      this.status = status;
   }
}
