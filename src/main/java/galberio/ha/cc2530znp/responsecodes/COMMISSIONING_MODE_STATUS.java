/*
 * Maps commissioning status bytes 0x00 to 0x0e to constants; the values run consecutively, so a
 * byte's constant is the one at that position in declaration order.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum COMMISSIONING_MODE_STATUS {
	BDB_COMMISSIONING_SUCCESS(0x00),
	BDB_COMMISSIONING_IN_PROGRESS(0x01),
	BDB_COMMISSIONING_NO_NETWORK(0x02),
	BDB_COMMISSIONING_TL_TARGET_FAILURE(0x03),
	BDB_COMMISSIONING_TL_NOT_AA_CAPABLE(0x04),
	BDB_COMMISSIONING_TL_NO_SCAN_RESPONSE(0x05),
	BDB_COMMISSIONING_TL_NOT_PERMITTED(0x06),
	BDB_COMMISSIONING_TCLK_EX_FAILURE(0x07),
    BDB_COMMISSIONING_FORMATION_FAILURE(0x08),
    BDB_COMMISSIONING_FB_TARGET_IN_PROGRESS(0x09),
    BDB_COMMISSIONING_FB_INITITATOR_IN_PROGRESS(0x0a),
    BDB_COMMISSIONING_FB_NO_IDENTIFY_QUERY_RESPONSE(0x0b),
    BDB_COMMISSIONING_FB_BINDING_TABLE_FULL(0x0c),
    BDB_COMMISSIONING_NETWORK_RESTORED(0x0d),            /* in case there is PARENT LOST event. */
    BDB_COMMISSIONING_FAILURE(0x0e);
	
	
	COMMISSIONING_MODE_STATUS(int v) { 
		value = (byte) v; 
		}
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	/**
	 * Returns the first constant whose stored byte equals the argument; bytes outside 0x00 to
	 * 0x0e, such as 0x0f, fall back to BDB_COMMISSIONING_FAILURE, so callers cannot tell an
	 * unknown byte from a reported 0x0e.
	 */
	public static COMMISSIONING_MODE_STATUS fromValue(byte value) {
		for(COMMISSIONING_MODE_STATUS cdm: COMMISSIONING_MODE_STATUS.values()) {
			if(cdm.value == value) return cdm;
		}
		return BDB_COMMISSIONING_FAILURE;		
	}
	
}
