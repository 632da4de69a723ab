/*
 * Maps single-bit commissioning mode flags, 0x01 through 0x20, to constants, each stored as a
 * byte.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum REMAINING_COMMISSIONING_MODES {
	BDB_COMMISSIONING_MODE_INITIATOR_TL(0x01),	/* Constants for Remaining Commssioning Modes  */
	BDB_COMMISSIONING_MODE_NWK_STEERING(0x02),
	BDB_COMMISSIONING_MODE_NWK_FORMATION(0x04),
	BDB_COMMISSIONING_MODE_FINDING_BINDING(0x08),
	BDB_COMMISSIONING_MODE_INITIALIZATION(0x10),
	BDB_COMMISSIONING_MODE_PARENT_LOST(0x20),
	BDB_COMMISSIONING_MODE_UNKNOWN(0xff);
	
	REMAINING_COMMISSIONING_MODES(int v) { 
		value = (byte) v; 
		}
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	/**
	 * Matches the whole byte, not individual bits, so a combined mask such as 0x06 (steering plus
	 * formation) returns BDB_COMMISSIONING_MODE_UNKNOWN, as do 0x00 and 0xff.
	 */
	public static REMAINING_COMMISSIONING_MODES fromValue(byte value) {
		for(REMAINING_COMMISSIONING_MODES rcm: REMAINING_COMMISSIONING_MODES.values()) {
			if(rcm.value == value) return rcm;
		}
		return BDB_COMMISSIONING_MODE_UNKNOWN;		
	}
	
}
