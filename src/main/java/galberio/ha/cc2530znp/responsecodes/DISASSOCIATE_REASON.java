/*
 * Maps disassociation reason bytes to constants; 0x00 and 0x01 match directly, while any other
 * byte, including 0xff narrowed to -1, gives UNKNOWN from fromValue.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum DISASSOCIATE_REASON {
	COORDINATOR(0x00),
	DEVICE(0x01),
	UNKNOWN(0xff);
	
	DISASSOCIATE_REASON(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static DISASSOCIATE_REASON fromValue(byte value) {
		for(DISASSOCIATE_REASON am: DISASSOCIATE_REASON.values()) {
			if(am.value == value) return am;
		}
		return UNKNOWN;		
	}
	
	
	
}
