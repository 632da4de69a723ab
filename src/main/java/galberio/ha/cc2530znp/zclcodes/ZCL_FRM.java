/*
 * Holds bit offsets, masks and field codes for a frame control byte, with each mask matching its
 * offset. For example, direction mask 8 is 1 shifted left by 3, so a control byte of 0x09 gives
 * direction 1 and frame type 1.
 */
package galberio.ha.cc2530znp.zclcodes;

public enum ZCL_FRM {
	ZCL_FRM_TYPE_OFF(0),ZCL_MANUF_SPEC_OFF(2),ZCL_DIR_OFF(3),ZCL_DIS_DEF_OFF(4),
	ZCL_FRM_TYPE_MASK(3),ZCL_MANUF_SPEC_MASK(4),ZCL_DIR_MASK(8),ZCL_DIS_DEF_MASK(16),
	
	ZCL_FRM_TYPE_GENERAL(0),ZCL_FRM_TYPE_CLUST_SPEC(1),
	
	ZCL_FRM_DIR_TO_SRVR(0), ZCL_FRM_DIR_TO_CLI(1),
	
	ZCL_RPT_DIR_SEND_RPT(0);
	
	private int value;
	
	ZCL_FRM(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
