/*
 * Maps leave reason bytes 0x00 to 0x02 to constants; fromValue returns RESERVED both for 0x00 and
 * for any unmatched byte, such as 0x05.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum DIASSOCIATE_REASON {
	RESERVED(0x00),
	COOR_WISHES_DEV_LEAVE(0x01),
	DEV_WISHES_LEAVE(0x02);
	
	DIASSOCIATE_REASON(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static DIASSOCIATE_REASON fromValue(byte value) {
		for(DIASSOCIATE_REASON am: DIASSOCIATE_REASON.values()) {
			if(am.value == value) return am;
		}
		return RESERVED;		
	}
	
}
