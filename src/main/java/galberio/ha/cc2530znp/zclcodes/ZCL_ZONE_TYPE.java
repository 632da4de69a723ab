/*
 * Enumerates zone types with numeric codes and looks them up by a short key through a map built
 * once, when the class loads.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

/**
 * IAS zone types (cluster 0x0500, attribute ZoneType).
 */
public enum ZCL_ZONE_TYPE {
	STANDARD_CIE(0x0000),
	MOTION_SENSOR(0x000D),
	CONTACT_SWITCH(0x0015),
	FIRE_SENSOR(0x0028),
	WATER_SENSOR(0x002A),
	CO_SENSOR(0x002B),
	PERSONAL_EMERGENCY_DEVICE(0x002C),
	VIBRATION_MOVEMENT_SENSOR(0x002D),
	REMOTE_CONTROL(0x010F),
	KEY_FOB(0x0115),
	KEYPAD(0x021D),
	STANDARD_WARNING_DEVICE(0x0225),
	INVALID_ZONE_TYPE(0xFFFF),
	;
	
	private static final Map<Short, ZCL_ZONE_TYPE>
	ZCL_ZONE_TYPE_MAP = new HashMap<Short, ZCL_ZONE_TYPE>();
	
	static {
		for(ZCL_ZONE_TYPE type : ZCL_ZONE_TYPE.values()) {
			// Codes are cast to short, so 0xFFFF is stored as -1. fromShort((short) 0xFFFF)
			// therefore finds INVALID_ZONE_TYPE.
			ZCL_ZONE_TYPE_MAP.put((short) type.value, type);
		}
	}
	
	private int value;
	
	ZCL_ZONE_TYPE(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Unlisted types return null.
	 */
	public static ZCL_ZONE_TYPE fromShort(short key) {
		// The short key is boxed to Short to match the map's keys.
		return ZCL_ZONE_TYPE_MAP.get(key);
	}
}
