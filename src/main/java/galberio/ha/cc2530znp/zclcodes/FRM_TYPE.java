/*
 * Converts between the integer frame type codes 0 and 1 and their enum constants, in both
 * directions.
 */
package galberio.ha.cc2530znp.zclcodes;

public enum FRM_TYPE {
	ZCL_FRM_TYPE_GENERAL(0),
	ZCL_FRM_TYPE_CLUST_SPEC(1);
	
	private int value;

	FRM_TYPE(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Returns null for any other code.
	 */
	public static FRM_TYPE fromInt(int v) {
		switch(v) {
		case 0:
			return ZCL_FRM_TYPE_GENERAL;
		case 1:
			return ZCL_FRM_TYPE_CLUST_SPEC;
		default:
			return null;
		}
	}
}
