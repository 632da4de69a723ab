/*
 * Maps commissioning mode codes 0x00 to 0x05, plus an unknown marker, to constants, each holding
 * its code narrowed to a byte.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum COMMISSIONING_MODE {
	BDB_COMMISSIONING_INITIALIZATION(0x00),       /* Network Initialization. */
	BDB_COMMISSIONING_NWK_STEERING(0x01),         /* Network steering */
    BDB_COMMISSIONING_FORMATION(0x02),            /* Network Formation */
    BDB_COMMISSIONING_FINDING_BINDING(0x03),      /* Finding & Binding */
    BDB_COMMISSIONING_TOUCHLINK(0x04),            /* Touch-link */
    BDB_COMMISSIONING_PARENT_LOST(0x05),          /* Parent Lost */
	BDB_COMMISSIONING_UNKNOWN(0xff);
	
	COMMISSIONING_MODE(int v) { 
		value = (byte) v; 
		}
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	/**
	 * Linear scan over all constants comparing bytes; 0xff narrows to -1, so both (byte) 0xff and
	 * any code above 0x05, such as 0x06, return BDB_COMMISSIONING_UNKNOWN.
	 */
	public static COMMISSIONING_MODE fromValue(byte value) {
		for(COMMISSIONING_MODE cdm: COMMISSIONING_MODE.values()) {
			if(cdm.value == value) return cdm;
		}
		return BDB_COMMISSIONING_UNKNOWN;		
	}
	
}
