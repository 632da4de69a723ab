/*
 * Maps general command codes to enum constants through a byte-keyed map built at class load.
 * Declaration order differs from code order (WRITE_ATTRIB_RESP 0x04 comes before
 * WRITE_ATTRIB_UNDIV 0x03), so ordinal() is not the code.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

public enum ZCL_CMD {
	READ_ATTRIB(0x00),
	READ_ATTRIB_RESP(0x01),
	WRITE_ATTRIB(0x02),
	WRITE_ATTRIB_RESP(0x04),
	WRITE_ATTRIB_UNDIV(0x03),
	WRITE_ATTRIB_NO_RESP(0x05),
	CONFIG_REPORT(0x06),
	CONFIG_REPORT_RESP(0x07),
	READ_REPORT_CFG(0x08),
	READ_REPORT_CFG_RESP(0x09),
	REPORT_ATTRIB(0x0A),
	DEFAULT_RESP(0x0B),
	DISC_ATTRIB(0x0C),
	DISC_ATTRIB_RESP(0x0D),
	READ_ATTRIB_STRUCT(0x0E),
	WRITE_ATTRIB_STRUCT(0x0F),
	WRITE_ATTRIB_STRUCT_RESP(0x10),
	
	;
	private static final Map<Byte, ZCL_CMD>
	ZCL_CMD_MAP = new HashMap<Byte, ZCL_CMD>();
	
	static {
		for(ZCL_CMD cmd : ZCL_CMD.values()) {
			ZCL_CMD_MAP.put(cmd.value, cmd);
		}
	}
	
	private byte value;
	
	private ZCL_CMD(int value) {
		this.value = (byte)value;
	}
	
	/**
	 * The key is cut to a byte, so 0x100 finds READ_ATTRIB, while unlisted codes such as 0x11
	 * return null.
	 */
	public static ZCL_CMD fromInt(int key) {
		return ZCL_CMD_MAP.get((byte)key);
	}
	
	public byte getValue() {
		return value;
	}
	
}
