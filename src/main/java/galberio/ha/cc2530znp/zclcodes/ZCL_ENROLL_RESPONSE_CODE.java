/*
 * Maps one-byte enrollment response codes 0 to 3 to constants through a byte-keyed map built when
 * the class loads.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

public enum ZCL_ENROLL_RESPONSE_CODE {
	SUCCESS(0),
	NOT_SUPPORTED(1),
	NO_ENROLL_PERMIT(2),
	TOO_MANY_ZONES(3),
	;
	
	private static final Map<Byte, ZCL_ENROLL_RESPONSE_CODE>
	ZCL_CLUST_ID_MAP = new HashMap<Byte, ZCL_ENROLL_RESPONSE_CODE>();
	
	static {
		for(ZCL_ENROLL_RESPONSE_CODE id : ZCL_ENROLL_RESPONSE_CODE.values()) {
			ZCL_CLUST_ID_MAP.put(id.value, id);
		}
	}
	
	private byte value;
	
	ZCL_ENROLL_RESPONSE_CODE(int value) {
		this.value = (byte)value;
	}
	
	public byte getValue() {
		return value;
	}
	
	/**
	 * Takes the byte as given and returns null for any code outside 0 to 3.
	 */
	public static ZCL_ENROLL_RESPONSE_CODE fromByte(byte key) {
		return ZCL_CLUST_ID_MAP.get(key);
	}
}
