/*
 * Looks up cluster constants by integer ID through a map filled once from all constants when the
 * class loads.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

public enum ZCL_CLUST_ID {
	ZCL_BASIC_CLUST_ID(0),
	ZCL_PWR_CFG_CLUST_ID(1),
	ZCL_DEV_TMP_CFG_CLUST_ID(2),
	ZCL_IDENTIFY_CLUST_ID(3),
	ZCL_SCENES_CLUST_ID(5),
	ZCL_ON_OFF_CLUST_ID(6),
	ZCL_LEVEL_CLUST_ID(8),
	;

	private static final Map<Integer, ZCL_CLUST_ID>
	ZCL_CLUST_ID_MAP = new HashMap<Integer, ZCL_CLUST_ID>();
	
	static {
		for(ZCL_CLUST_ID id : ZCL_CLUST_ID.values()) {
			ZCL_CLUST_ID_MAP.put(id.value, id);
		}
	}
	
	private int value;
	
	ZCL_CLUST_ID(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * The key is neither masked nor cast, so IDs absent from the list, such as 4 or 7, return
	 * null.
	 */
	public static ZCL_CLUST_ID fromInt(int key) {
		return ZCL_CLUST_ID_MAP.get(key);
	}
}
