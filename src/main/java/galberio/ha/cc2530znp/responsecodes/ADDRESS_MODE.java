/*
 * Maps address mode bytes to constants; fromValue checks every constant and returns
 * ADDRESS_NOT_PRESENT for an unmatched byte, so 0x00 and an unknown byte such as 0x07 give the
 * same result.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum ADDRESS_MODE {
	ADDRESS_NOT_PRESENT(0x00),
	GROUP_ADDRESS(0x01),
	ADDRESS_16_BIT(0x02),
	ADDRESS_64_BIT(0x03),
	BROADCAST(0x04);
	
	ADDRESS_MODE(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static ADDRESS_MODE fromValue(byte value) {
		for(ADDRESS_MODE am: ADDRESS_MODE.values()) {
			if(am.value == value) return am;
		}
		return ADDRESS_NOT_PRESENT;		
	}
	
}
