/*
 * Maps one-byte status codes to constants through a byte-keyed map filled from all constants when
 * the class loads.
 */
package galberio.ha.cc2530znp.zclcodes;

import java.util.HashMap;
import java.util.Map;

public enum ZCL_STATUS {
	SUCCESS(0x00), 
	FAIL(0x01), 
	
	NOT_AUTHORIZED(0x7E),
	RESERVED_FIELD_NOT_ZERO(0x7F),

	// Cmd Response
	MALFORMED_CMD(0x80), UNSUP_CLUST_CMD(0x81),
	UNSUP_GEN_CMD(0x82), UNSUP_MANUF_CLUST_CMD(0x83), UNSUP_MANUF_GEN_CMD(0x84),
	INVALID_FIELD( 0x85 ), UNSUP_ATTRIB( 0x86 ), INVALID_VALUE( 0x87 ),
	READ_ONLY( 0x88 ), INSUFF_SPACE( 0x89 ), DUPE_EXISTS( 0x8A ),
	NOT_FOUND( 0x8B ), UNREPORTABLE_ATTRIB( 0x8C ), INVALID_TYPE( 0x8D ),
	INVALID_SELECTOR(0x8E),

	WRITE_ONLY(0x8F), 
	INCONSISTENT_STARTUP_STATE(0x90), 
	DEFINED_OUT_OF_BAND(0x91),
	INCONSISTENT(0x92), ACTION_DENIED(0x93), 
	TIMEOUT(0x94), 
	ABORT(0x95), 
	INVALID_IMAGE(0x96),
	WAIT_FOR_DATA(0x97), NO_IMAGE_AVAILABLE(0x98), 
	REQUIRE_MORE_IMAGE(0x99),
	
	HW_FAIL(0xC0), SW_FAIL(0xC1), CALIB_ERR(0xC2);

	private static final Map<Byte, ZCL_STATUS>
	ZCL_STATUS_MAP = new HashMap<Byte, ZCL_STATUS>();

	static {
		for(ZCL_STATUS status : ZCL_STATUS.values()) {
			ZCL_STATUS_MAP.put(status.value, status);
		}
	}

	/**
	 * Codes from 0x80 upward are stored as negative bytes; for example, 0xC0 is stored as -64.
	 */
	private byte value;

	ZCL_STATUS(int value) {
		this.value = (byte) value;
	}

	public byte getValue() {
		return value;
	}

	/**
	 * The key is cast to a byte first, so fromInt(0xC0) and fromInt(-64) both give HW_FAIL.
	 * Unlisted codes such as 0x02 return null.
	 */
	public static ZCL_STATUS fromInt(int key) {
		return ZCL_STATUS_MAP.get((byte)key);
	}
}
