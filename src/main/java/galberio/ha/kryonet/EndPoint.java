package galberio.ha.kryonet;

import com.esotericsoftware.jsonbeans.Json;
import com.esotericsoftware.kryo.Kryo;

/** One end of a link: holds the serializer's tables and the key that encrypts the frames whose status asks for it. */
public interface EndPoint {
   /** Returns the Kryo of a Kryo endpoint, where the classes sent over the link are registered. */
   public Kryo getKryo();

   /** Returns true if the endpoint serializes with Kryo, false if it serializes with JSON. */
   public boolean isKryo();

   /** Returns the Json of a JSON endpoint, where the class tags are added. */
   public Json getJson();

   /** Returns the key of the encrypted frames, or null while there is none. */
   public String getEncryptionKey();

   public void setEncryptionKey(String key);
}
