/*
 * ADC resolution codes 0x00 to 0x03 held as bytes, one per bit width, read through getValue.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum SYS_ADC_READ_RESOLUTION {
	R7_bit(0x00),
	R9_bit(0x01),
	R10_bit(0x02), 
	R12_bit(0x03);

	
	SYS_ADC_READ_RESOLUTION(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}

	
	
}
