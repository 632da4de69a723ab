/*
 * Maps device state bytes 0x00 to 0x0a to constants, plus DEVICE_STATE_UNKNOWN, whose 0xff is
 * stored as byte -1; the first eleven values equal their ordinals.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum DEVICE_STATE {
	INITIALIZED_NOT_STARTED_AUTOMATICALLY(0x00),
	INITIALIZED_NOT_CONNECTED_TO_ANYTHING(0x01),
	DISCOVERING_PANS_TO_JOIN(0x02),
	JOINING_A_PAN(0x03),
	REJOINING_A_PAN_ONLY_FOR_END_DEVICES(0x04),
	JOINED_BUT_NOT_YET_AUTHENTICATED_BY_TRUST_CENTER(0x05),
	STARTED_AS_DEVICE_AFTER_AUTHENTICATION(0x06),
	DEVICE_JOINED_AUTHENTICATED_AND_IS_A_ROUTER(0x07),
	STARTING_AS_ZIGBEE_COORDINATOR(0x08),
	STARTED_AS_ZIGBEE_COORDINATOR(0x09),
	DEVICE_HAS_LOST_INFORMATION_ABOUT_ITS_PARENT(0x0a),
	DEVICE_STATE_UNKNOWN(0xff);
		
		DEVICE_STATE(int v) { 
			value = (byte) v; 
			}
		private byte value;
		
		public byte getValue() { return value;}
		public void setValue(byte s) { value = s;}

		/**
		 * Scans every constant for an equal byte; an out-of-range byte such as 0x0b, like 0xff
		 * itself, yields DEVICE_STATE_UNKNOWN.
		 */
		public static DEVICE_STATE fromValue(byte value) {
			for(DEVICE_STATE cdm: DEVICE_STATE.values()) {
				if(cdm.value == value) return cdm;
			}
			return DEVICE_STATE_UNKNOWN;		
		}
		
	
}
