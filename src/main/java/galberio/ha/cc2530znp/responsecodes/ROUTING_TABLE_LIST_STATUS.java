/*
 * Route status codes 0x00 to 0x03 plus RESERVED, whose 0xff is stored as byte -1; only getValue is
 * offered, with no reverse lookup.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum ROUTING_TABLE_LIST_STATUS {
	ACTIVE(0x00),
	DISCOVERY_UNDERWAY(0x01),
	DISCOVERY_FAILED(0x02),
	INACTIVE(0x03),
	RESERVED(0xff);
	
	
	ROUTING_TABLE_LIST_STATUS(int v) { value = (byte) v; }
	private byte value;
	
	public byte getValue() { return value;}
}
