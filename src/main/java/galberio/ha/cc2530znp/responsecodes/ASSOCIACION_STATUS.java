/*
 * Maps association status bytes to constants; 0xff is stored as byte -1, so fromValue((byte) 0xff)
 * matches UNKNOWN, which is also the result for any unmatched byte.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum ASSOCIACION_STATUS {
	SUCCESSFUL_ASSOCIATION(0x00),
	PAN_AT_CAPACITY(0x01),
	PAN_ACCESS_DENIED(0x02),
	UNKNOWN(0xff);
	
	ASSOCIACION_STATUS(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static ASSOCIACION_STATUS fromValue(byte value) {
		for(ASSOCIACION_STATUS am: ASSOCIACION_STATUS.values()) {
			if(am.value == value) return am;
		}
		return UNKNOWN;		
	}
	
}
