/*
 * Maps network start status bytes to constants; 0x00 and 0x01 match directly, and every other
 * byte, including 0xff stored as -1, resolves to UNKNOWN.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum NETWORK_STATUS {
	RESTORED_NETWORK_STATE(0x00),
	NEW_NETWORK_STATE(0x01),
	UNKNOWN(0xff);
		
	NETWORK_STATUS(int v) { value = (byte) v; }
	private byte value;
		
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static NETWORK_STATUS fromValue(byte value) {
		for(NETWORK_STATUS am: NETWORK_STATUS.values()) {
			if(am.value == value) return am;
		}
		return UNKNOWN;		
	}
		
}
