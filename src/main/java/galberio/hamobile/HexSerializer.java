/*
 * Turns Serializable objects into text and back. Java serialization produces the bytes, toHex
 * writes each byte as two letters from 'a' to 'p', and fromHex with deserialize reverses this;
 * failures return null instead of throwing.
 */
package galberio.hamobile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class HexSerializer {
    /**
     * A null value gives an empty string, which deserialize maps back to null.
     */
    public static String serialize(Serializable value) {
        if(value == null)
            return "";
        try {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            ObjectOutputStream objectOS = new ObjectOutputStream(byteArrayOS);
            objectOS.writeObject(value);
            objectOS.close();
            return toHex(byteArrayOS.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Null, empty or undecodable input, including an unreadable class, all give null.
     */
    public static Object deserialize(String value) {
        if(value == null || value.length() == 0)
            return null;
        try {
            ByteArrayInputStream byteArrayIS = new ByteArrayInputStream(fromHex(value));
            ObjectInputStream objectIS = new ObjectInputStream(byteArrayIS);
            return objectIS.readObject();
        } catch (Exception e) {
            return null;
        }
    }
    
    // Each nibble is written as a letter from 'a' to 'p'
    public static String toHex(byte[] bytes) {
        // Example: byte 0x3C gives 'd' (3) then 'm' (12); the 0xF mask drops a negative byte's
        // sign bits, so 0xF0 gives "pa".
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < bytes.length; i++) {
            sb.append((char)(((bytes[i] >> 4) & 0xF) + ('a')));
            sb.append((char)((bytes[i] & 0xF) + ('a')));
        }
        return sb.toString();
    }
    
    /**
     * Expects an even-length string of letters 'a' to 'p', as toHex produces.
     */
    public static byte[] fromHex(String value) {
        byte[] bytes = new byte[value.length() / 2];
        for(int i = 0; i < value.length(); i += 2) {
            // The compound add narrows to a byte: "pp" gives (byte)240 = -16, then -16 + 15 = -1,
            // i.e. 0xFF.
            bytes[i/2] = (byte)((value.charAt(i) - 'a') << 4);
            bytes[i/2] += (value.charAt(i+1) - 'a');
        }
        return bytes;
    }
}
