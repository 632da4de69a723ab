package galberio.ha.cc2530znp.responsecodes;

/**
 * Options are bit flags. fromValue returns MAC_TXOPTION_EMPTY for any combination such as 0x03, so
 * every set bit is lost. 0x0080 is stored as byte -128.
 */
public enum TRANSMITTING_OPTION {
	MAC_TXOPTION_EMPTY(0x0000), 	/* No options */
	MAC_TXOPTION_ACK(0x0001),   	/* Acknowledged transmission */
	MAC_TXOPTION_GTS(0x0002),   	/* GTS transmission */
	MAC_TXOPTION_INDIRECT(0x0004),/* Indirect transmission */
	MAC_TXOPTION_NO_RETRANS(0x0010),     /* No Data Retrilization */
	MAC_TXOPTION_NO_CNF(0x0020), /* No Data Confirmation to next layer */
	MAC_TXOPTION_ALT_BE(0x0040),    /* 1 byte */
	MAC_TXOPTION_PWR_CHAN(0x0080);   /* 1 byte */
	
	TRANSMITTING_OPTION(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static TRANSMITTING_OPTION fromValue(byte value) {
		for(TRANSMITTING_OPTION am: TRANSMITTING_OPTION.values()) {
			if(am.value == value) return am;
		}
		return MAC_TXOPTION_EMPTY;		
	}
	
	
}
