/*
 * Converts between access codes 0 and 1 and the read-only and read-write constants, which are held
 * as bytes.
 */
package galberio.ha.cc2530znp.zclcodes;

public enum ZCL_ATTR_ACCESS {
	ZCL_ACCESS_READ_ONLY(0x00),
	ZCL_ACCESS_READ_WRITE(0x01),
	;

    private byte value;

    private ZCL_ATTR_ACCESS( int v)
    {
        this.value = (byte) v;
    }

    public byte getValue() {
		return value;
	}
    
    /**
     * Any other code returns null.
     */
    public static ZCL_ATTR_ACCESS fromInt(int v) {
    	switch(v) {
    	case 0:
    		return ZCL_ATTR_ACCESS.ZCL_ACCESS_READ_ONLY;
    	case 1:
    		return ZCL_ATTR_ACCESS.ZCL_ACCESS_READ_WRITE;
    	default:
    		return null;
    	}
    }
}
