/*
 * Maps key identifier mode bytes 0x00 to 0x03 to constants; fromValue returns NOT_USED both for
 * 0x00 and for any byte outside that range.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum KEY_ID_MODE {
	NOT_USED(0x00),
	KEY_1BYTE_INDEX(0x01),
	KEY_4BYTE_INDEX(0x02),
	KEY_8BYTE_INDEX(0x03);
	
	KEY_ID_MODE(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static KEY_ID_MODE fromValue(byte value) {
		for(KEY_ID_MODE am: KEY_ID_MODE.values()) {
			if(am.value == value) return am;
		}
		return NOT_USED;		
	}
	
}
