/*
 * Maps scan type bytes 0x00 to 0x03 to constants; fromValue returns UNKNOWN for any other byte,
 * and 0xff narrows to -1 to match it.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum SCAN_TYPE {
	ENERGY_DETECT(0x00),
	ACTIVE(0x01),
	PASSIVE(0x02),
	ORPHAN(0x03),
	UNKNOWN(0xff);
	
	SCAN_TYPE(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static SCAN_TYPE fromValue(byte value) {
		for(SCAN_TYPE st: SCAN_TYPE.values()) {
			if(st.value == value) return st;
		}
		return UNKNOWN;		
	}
	
}
