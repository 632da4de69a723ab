/*
 * Describes cluster-specific commands, each identified by a command ID, a frame direction and a
 * cluster ID held together in one key object. Command IDs repeat across clusters and directions;
 * for example, 0 is used by ALARM, IAS_ACE_ARM and two IAS zone entries. Only the full triple
 * tells these constants apart. The two getCmd lookups walk values() in declaration order.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

public enum ZCL_CMD_SPECIFIC {
	ALARM((byte) 0, FRM_DIR.ZCL_FRM_DIR_TO_CLI, (short) 0x0009),

	/*IAS ACE commands*/
	IAS_ACE_ARM((byte) 0, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_IAS_ACE),

	IAS_ACE_EMERGENCY((byte) 2, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_IAS_ACE),

	IAS_ACE_FIRE((byte) 3, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_IAS_ACE),

	IAS_ACE_PANIC((byte) 4, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_IAS_ACE),

	/*Scene commands*/
	REMOVE_SCENE_RESPONSE((byte) 2, FRM_DIR.ZCL_FRM_DIR_TO_CLI, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_SCENES),

	STORE_SCENE_RESPONSE((byte) 4, FRM_DIR.ZCL_FRM_DIR_TO_CLI, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_SCENES),

	ZONE_ENROLL_REQUEST((byte) 1, FRM_DIR.ZCL_FRM_DIR_TO_CLI, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_IAS_ZONE),

	ZONE_STATUS_CHANGE_NOTIFICATION((byte) 0, FRM_DIR.ZCL_FRM_DIR_TO_CLI, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_IAS_ZONE),

	ZONE_ENROLL_RESPONSE((byte) 0, FRM_DIR.ZCL_FRM_DIR_TO_SRVR, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_IAS_ZONE),

	/**air ir learn request id*/
	NETVOX_AIR_IR_APPLAY_REQUEST((byte) 7, FRM_DIR.ZCL_FRM_DIR_TO_CLI, ZCL_CMD_SPECIFIC.ZCL_CLUST_ID_NETVOX_AIR_IR),
	;
	
	/**
	 * Keyed by each constant's key object and filled once in the static block below.
	 */
	private static final Map<SpecificCmdKey, ZCL_CMD_SPECIFIC>
	ZCL_CMD_MAP = new HashMap<SpecificCmdKey, ZCL_CMD_SPECIFIC>();
	
	static {
		for(ZCL_CMD_SPECIFIC cmd : ZCL_CMD_SPECIFIC.values()) {
			ZCL_CMD_MAP.put(cmd.m_value, cmd);
		}
	}
	
	private SpecificCmdKey m_value;
	
	private ZCL_CMD_SPECIFIC(FRM_DIR direction, short clusterId) {
		Byte commandId = getCmd(direction, clusterId);
		m_value = new SpecificCmdKey(commandId, direction, clusterId);
	}

	private ZCL_CMD_SPECIFIC(byte commandId, FRM_DIR direction, short clusterId) {
		m_value = new SpecificCmdKey(commandId, direction, clusterId);
	}

	public byte getValue() {
		return m_value.commandId;
	}
	
	/**
	 * Returns the command ID of the first constant, in declaration order, with this direction and
	 * cluster, or null. For TO_SRVR and 0x0501 that is 0 from IAS_ACE_ARM, although three other
	 * IAS ACE commands also match.
	 */
	public static Byte getCmd(FRM_DIR direction, short clusterId) {
		for(ZCL_CMD_SPECIFIC cmdSpecific : ZCL_CMD_SPECIFIC.values()) {
			if (cmdSpecific.m_value.m_dir == direction
					&& cmdSpecific.m_value.clusterId == clusterId) {
				return cmdSpecific.m_value.commandId;
			}
		}
		return null;
	}
	
	/**
	 * Matches all three fields. Command 0 toward the client on cluster 0x0500 returns
	 * ZONE_STATUS_CHANGE_NOTIFICATION, while the same ID toward the server returns
	 * ZONE_ENROLL_RESPONSE.
	 */
	public static ZCL_CMD_SPECIFIC getCmd(byte commandId, FRM_DIR direction, short clusterId) {
		for(ZCL_CMD_SPECIFIC cmdSpecific : ZCL_CMD_SPECIFIC.values()) {
			if (cmdSpecific.m_value.commandId == commandId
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
	private class SpecificCmdKey {
		public byte commandId;
		public FRM_DIR m_dir;
		public short clusterId;
		
		SpecificCmdKey(byte commandId, FRM_DIR direction, short clusterId) {
			this.commandId = commandId;
			this.m_dir = direction;
			this.clusterId = clusterId;
		}
	}
	private static final short ZCL_CLUST_ID_IAS_ZONE = (short) 0x0500;
	private static final short ZCL_CLUST_ID_IAS_ACE = (short) 0x0501;
	private static final short ZCL_CLUST_ID_SCENES = (short) 0x0005;
	/**
	 * Stored as a signed short, so 0xfe00 becomes -512, and callers must compare with a value cast
	 * the same way.
	 */
	private static final short ZCL_CLUST_ID_NETVOX_AIR_IR = (short) 0xfe00;
}
