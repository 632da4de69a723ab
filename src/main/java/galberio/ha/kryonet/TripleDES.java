package galberio.ha.kryonet;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** TripleDES of the encrypted frames' payloads: DESede/ECB/PKCS5Padding. The 24-byte DESede key is the UTF-8 bytes of the
 * key string, cut to 24 bytes or padded with zero bytes. */
public class TripleDES {
   private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

   private final Cipher cipher;

   /** @param key the key; encrypt and decrypt are handed it with each call. */
   public TripleDES(String key) throws GeneralSecurityException {
      cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
   }

   public byte[] encrypt(byte[] data, String key) throws GeneralSecurityException {
      cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
      return cipher.doFinal(data);
   }

   public byte[] decrypt(byte[] data, String key) throws GeneralSecurityException {
      cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
      return cipher.doFinal(data);
   }

   private static SecretKeySpec secretKey(String key) {
      return new SecretKeySpec(Arrays.copyOf(key.getBytes(Charset.forName("UTF-8")), 24), "DESede");
   }
}
