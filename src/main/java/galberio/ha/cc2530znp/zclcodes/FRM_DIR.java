/*
 * Converts between integer frame direction codes and two enum constants, in both directions.
 */
package galberio.ha.cc2530znp.zclcodes;

public enum FRM_DIR {
	ZCL_FRM_DIR_TO_SRVR(0),
	ZCL_FRM_DIR_TO_CLI(1),
	;
	private int value;
	
	FRM_DIR(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Any code other than 0 or 1 yields null.
	 */
	public static FRM_DIR fromInt(int v) {
		switch(v) {
		case 0:
			return ZCL_FRM_DIR_TO_SRVR;
		case 1:
			return ZCL_FRM_DIR_TO_CLI;
		default:
			return null;
		}
	}
}
