/*
 * Describes manufacturer-specific commands, each keyed by manufacturer code, command ID, frame
 * direction and cluster ID held together in one key object. Request and reply pairs share a
 * manufacturer and cluster and differ by direction. On cluster 0xfe00 the reply ID is the request
 * ID plus one, while on 0xfe60 both use the same ID. A map from key objects to constants is filled
 * when the class loads, and the getCmd lookups scan values() in declaration order.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

public enum ZCL_MANUFACTURE_CMD_SPECIFIC {
	/**
	 * Every constant shares manufacturer code 0x109f, which fits a short unchanged. The cluster
	 * IDs 0xfe00 and 0xfe60 are held as -512 and -416.
	 */
	NETVOX_AIR_IR_APPLAY_REQUEST((short) 0x109f, (byte)0x07, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_AIR_IR_APPLAY_CONFIRM((short) 0x109f, (byte)0x08, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_ERASURE_IR_INFORMATION_REQUEST((short) 0x109f, (byte)0x0D, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_ERASURE_IR_INFORMATION_CONFIRM((short) 0x109f, (byte)0x0E, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_FLASH_IR_APPLY_REQUEST((short) 0x109f, (byte)0x32, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_FLASH_IR_APPLY_CONFIRM((short) 0x109f, (byte)0x33, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_FLASH_AIR_UPLOADING_IR_LERN_REQUEST((short) 0x109f, (byte)0x34, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_FLASH_AIR_UPLOADING_IR_LERN_CONFIRM((short) 0x109f, (byte)0x35, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_FLASH_AIR_DOWNLOADING_IR_LERN_REQUEST((short) 0x109f, (byte)0x39, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_FLASH_AIR_DOWNLOADING_IR_LERN_CONFIRM((short) 0x109f, (byte)0x3A, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_GET_MAX_SAVED_IRINDEX_REQUEST((short) 0x109f, (byte)0x3B, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_GET_MAX_SAVED_IRINDEX_CONFIRM((short) 0x109f, (byte)0x3C, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_NEW_IR_LERN_REQUEST((short) 0x109f, (byte)0x49, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_NEW_IR_LERN_CONFIRM((short) 0x109f, (byte)0x4A, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_SET_IR_SHORTCUT_REQUEST((short) 0x109f, (byte)0x4B, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_SET_IR_SHORTCUT_CONFIRM((short) 0x109f, (byte)0x4C, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_IR_TO_ZIGBEE_ERASURE_REQUEST((short) 0x109f, (byte)0x17, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_IR_TO_ZIGBEE_ERASURE_CONFIRM((short) 0x109f, (byte)0x18, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_FLASH_IR_TO_ZIGBEE_AIR_UPLOADING_IR_LERN_REQUEST((short) 0x109f, (byte)0x41, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_FLASH_IR_TO_ZIGBEE_AIR_UPLOADING_IR_LERN_CONFIRM((short) 0x109f, (byte)0x42, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	NETVOX_FLASH_IR_TO_ZIGBEE_AIR_DOWNLOADING_IR_LERN_REQUEST((short) 0x109f, (byte)0x43, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe00),
	NETVOX_FLASH_IR_TO_ZIGBEE_AIR_DOWNLOADING_IR_LERN_CONFIRM((short) 0x109f, (byte)0x44, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe00),
	
	
	/**
	 * On this cluster, direction is the only field that tells a request from its response, since
	 * both carry the same command ID.
	 */
	NETVOX_START_TO_SYN_REQUEST((short) 0x109f, (byte)0x06, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe60),
	NETVOX_START_TO_SYN_RESPONSE((short) 0x109f, (byte)0x06, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe60),
	
	NETVOX_WRITE_MACRO_REQUEST((short) 0x109f, (byte)0x0b, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe60),
	NETVOX_WRITE_MACRO_RESPONSE((short) 0x109f, (byte)0x0b, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe60),
	
	NETVOX_WRITE_MACRO_ITEM_REQUEST((short) 0x109f, (byte)0x0c, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe60),
	NETVOX_WRITE_MACRO_ITEM_RESPONSE((short) 0x109f, (byte)0x0c, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe60),
	
	NETVOX_FINISH_SYN_REQUEST((short) 0x109f, (byte)0x11, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe60),
	NETVOX_FINISH_SYN_RESPONSE((short) 0x109f, (byte)0x11, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe60),
	
	NETVOX_IR_MACRO_MAP_SYN_REQUEST((short) 0x109f, (byte)0x20, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, (short) 0xfe60),
	NETVOX_IR_MACRO_MAP_SYN_RESPONSE((short) 0x109f, (byte)0x20, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0xfe60),
	;
	private static final Map<ManufactureCmdKey, ZCL_MANUFACTURE_CMD_SPECIFIC>
	ZCL_MANUFACTURE_CMD_MAP = new HashMap<ManufactureCmdKey, ZCL_MANUFACTURE_CMD_SPECIFIC>();

	static {
		for(ZCL_MANUFACTURE_CMD_SPECIFIC cmd : ZCL_MANUFACTURE_CMD_SPECIFIC.values()) {
			ZCL_MANUFACTURE_CMD_MAP.put(cmd.m_value, cmd);
		}
	}
	
	/**
	 * Every constant is declared with four arguments, so this key is set by the four-argument
	 * constructor below.
	 */
	private ManufactureCmdKey m_value;
	
	private ZCL_MANUFACTURE_CMD_SPECIFIC(short manufacturerCode, FRM_DIR direction, short clusterId) {
		Byte commandId = getCmd(manufacturerCode, direction, clusterId);
		m_value = new ManufactureCmdKey(commandId, manufacturerCode, direction, clusterId);
	}

	/**
	 * Stores the arguments as given. The key takes command ID before manufacturer code, the
	 * reverse of this parameter order.
	 */
	private ZCL_MANUFACTURE_CMD_SPECIFIC(short manufacturerCode, byte commandId, FRM_DIR direction, short clusterId) {
		m_value = new ManufactureCmdKey(commandId, manufacturerCode, direction, clusterId);
	}

	/**
	 * Returns only the command ID, which on cluster 0xfe60 is the same for a request and its
	 * response.
	 */
	public byte getValue() {
		return m_value.commandId;
	}

	/**
	 * Returns the command ID of the first declared constant matching manufacturer, direction and
	 * cluster, or null. For 0x109f, TO_SRVR and (short) 0xfe00 that is 0x07 from
	 * NETVOX_AIR_IR_APPLAY_REQUEST, although ten more requests on that cluster also match.
	 */
	public static Byte getCmd(short manufacturerCode, FRM_DIR direction, short clusterId) {
		for(ZCL_MANUFACTURE_CMD_SPECIFIC cmdSpecific : ZCL_MANUFACTURE_CMD_SPECIFIC.values()) {
			if (cmdSpecific.m_value.manufacturerCode == manufacturerCode
					&& cmdSpecific.m_value.m_dir == direction
					&& cmdSpecific.m_value.clusterId == clusterId) {
				return cmdSpecific.m_value.commandId;
			}
		}
		return null;
	}

	/**
	 * Needs all four fields to match. For 0x109f, command 0x06 and (short) 0xfe60, TO_SRVR returns
	 * NETVOX_START_TO_SYN_REQUEST and TO_CLI returns NETVOX_START_TO_SYN_RESPONSE; a mismatch in
	 * any field gives null.
	 */
	public static ZCL_MANUFACTURE_CMD_SPECIFIC getCmd(short manufacturerCode, byte commandId, FRM_DIR direction, short clusterId) {
		for(ZCL_MANUFACTURE_CMD_SPECIFIC cmdSpecific : ZCL_MANUFACTURE_CMD_SPECIFIC.values()) {
			if (cmdSpecific.m_value.manufacturerCode == manufacturerCode
					&& cmdSpecific.m_value.commandId == commandId
					&& cmdSpecific.m_value.m_dir == direction
					&& cmdSpecific.m_value.clusterId == clusterId) {
				return cmdSpecific;
			}
		}
		return null;
	}

	public FRM_DIR getDirection() {
		return m_value.m_dir;
	}

	/**
	 * Inner and non-static, so each instance belongs to the constant that built it. Both getCmd
	 * scans read its public fields directly.
	 */
	private class ManufactureCmdKey {
		public byte commandId;
		public short manufacturerCode;
		public FRM_DIR m_dir;
		public short clusterId;

		ManufactureCmdKey(byte commandId, short manufacturerCode, FRM_DIR direction, short clusterId) {
			this.commandId = commandId;
			this.manufacturerCode = manufacturerCode;
			this.m_dir = direction;
			this.clusterId = clusterId;
		}
	}
}
