package galberio.ha.cc2530znp.responsecodes;

/**
 * There is no fromValue here. Codes 0xe0-0xe3 exceed 127, so getValue returns them negative; for
 * example, 0xe0 gives -32. Mask with 0xff to compare them as ints. The trailing comments give each
 * attribute's size.
 */
public enum MAC_PIB_ATTRIBUTE {
	  ZMAC_ACK_WAIT_DURATION(0x40), /* 4 bytes */
	  ZMAC_ASSOCIATION_PERMIT(0x41), /* 1 byte */
	  ZMAC_AUTO_REQUEST(0x42), /* 1 byte */
	  ZMAC_BATT_LIFE_EXT(0x43), /* 1 byte */
	  ZMAC_BATT_LEFT_EXT_PERIODS(0x44), /* 1 byte */
	  ZMAC_BEACON_MSDU(0x45), /* Max bytes to max MPDU size */
	  ZMAC_BEACON_MSDU_LENGTH(0x46), /* 1 byte */ 
	  ZMAC_BEACON_ORDER(0x47), /* 1 byte */
	  ZMAC_BEACON_TX_TIME(0x48), /* 4 bytes */ 
	  ZMAC_BSN(0x49), /* 1 byte */
	  ZMAC_COORD_EXTENDED_ADDRESS(0x4a), /* Extended Address size */
	  ZMAC_COORD_SHORT_ADDRESS(0x4b), /* 2 bytes */
	  ZMAC_DSN(0x4c), /* 1 byte */
	  ZMAC_GTS_PERMIT(0x4d), /* 1 byte */
	  ZMAC_MAX_CSMA_BACKOFFS(0x4e), /* 1 byte */
	  ZMAC_MIN_BE(0x4f), /* 1 byte */
	  ZMAC_PANID(0x50), /* 2 bytes */
	  ZMAC_PROMISCUOUS_MODE(0x51), /* 1 byte */
	  ZMAC_RX_ON_IDLE(0x52), /* 1 byte */
	  ZMAC_SHORT_ADDRESS(0x53), /* 2 bytes */
	  ZMAC_SUPERFRAME_ORDER(0x54), /* 1 byte */
	  ZMAC_TRANSACTION_PERSISTENCE_TIME(0x55), /* 2 bytes */
	  ZMAC_ASSOCIATED_PAN_COORD(0x56), /* 1 byte */
	  ZMAC_MAX_BE(0x57), /* 1 byte */
	  ZMAC_FRAME_TOTAL_WAIT_TIME(0x58), /* 1 byte */
	  ZMAC__MAC_FRAME_RETRIES(0x59), /* 1 byte */
	  ZMAC_RESPONSE_WAIT_TIME(0x5a), /* 1 byte */
	  ZMAC_SYNC_SYMBOL_OFFSET(0x5b), /* 1 bytes */
	  ZMAC_TIMESTAMP_SUPPORTED(0x5c), /* 1+ bytes */
	  ZMAC_SECURITY_ENABLED(0x5d), /* 1 byte */
	  ZMAC_PHY_TRANSMIT_POWER(0xe0), /* 1 byte */
	  ZMAC_LOGICAL_CHANNEL(0xe1), /* 1 byte */
	  ZMAC_EXTENDED_ADDRESS(0xe2), /* Extended Address size */
	  ZMAC_ALT_BE(0xe3); /* 1 byte */
	
	
	MAC_PIB_ATTRIBUTE(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}
	
}
