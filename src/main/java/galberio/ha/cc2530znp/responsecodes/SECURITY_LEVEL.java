/*
 * Maps security level bytes 0x00 to 0x07 to constants, with values equal to declaration order;
 * fromValue scans them and returns NO_SECURITY both for 0x00 and for any byte outside that range,
 * such as 0x08.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum SECURITY_LEVEL {
	NO_SECURITY(0x00),
	MIC_32_AUTH(0x01),
	MIC_64_AUTH(0x02),
	MIC_128_AUTH(0x03),
	AES_ENCRYPTION(0x04),
	AES_ENCRYPTION_MIC_32(0x05),
	AES_ENCRYPTION_MIC_64(0x06),
	AES_ENCRYPTION_MIC_128(0x07);
	
	SECURITY_LEVEL(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	public static SECURITY_LEVEL fromValue(byte value) {
		for(SECURITY_LEVEL sl: SECURITY_LEVEL.values()) {
			if(sl.value == value) return sl;
		}
		return NO_SECURITY;		
	}
	
	
}
