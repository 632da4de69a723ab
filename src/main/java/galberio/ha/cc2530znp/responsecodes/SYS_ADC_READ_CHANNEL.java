/*
 * ADC channel numbers given in decimal, 6 to 15, stored as bytes and read through getValue only.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum SYS_ADC_READ_CHANNEL {
	AIN0(6),
	AIN1(7),
	AIN0_1(11),
	Temperature_Sensor(14),
	Voltage_Reading(15);

	
	SYS_ADC_READ_CHANNEL(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}

	
	
}
