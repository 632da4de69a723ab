/*
 * Maps status bytes reported in responses to named constants, grouped by the layer that reports
 * them, with ZUNKNOWN as the catch-all. Codes above 0x7f, such as 0xC2, narrow to negative bytes
 * (0xC2 becomes -62), but a raw response byte narrows the same way, so lookups still match.
 */
package galberio.ha.cc2530znp.responsecodes;

public enum Status {
	ZSuccess(0x00),
	ZFailure(0x01),
	ZInvalidParameter(0x02),
	/* DevZState unique Status Values */
	/* NVRAM */
	NV_ITEM_UNINIT(0x9),
	NV_OPER_FAILED(0x0A),
	NV_BAD_ITEM_LEN(0x0C),
	/* ZMAC */
	ZMemError(0x10),
	ZBufferFull(0x11),
	ZUnsupportedMode(0x12),
	ZMacMemError(0x13),
	/* ZDP */
	zdoInvalidRequestType(0x80),
	zdoInvalidEndpoint(0x82),
	zdoUnsupported(0x84),
	zdoTimeout(0x85),
	zdoNoMatch(0x86),
	zdoTableFull(0x87),
	zdoNoBindEntry(0x88),
	/* Security Status Value */
	ZSecNoKey(0xA1),
	ZSecMaxFrmCount(0xA3),
	/* APS */
	ZApsFail(0xB1),              
	ZApsTableFull(0xB2),         
	ZApsIllegalRequest(0xB3),    
	ZApsInvalidBinding(0xB4),    
	ZApsUnsupportedAttrib(0xB5), 
	ZApsNotSupported(0xB6),      
	ZApsNoAck(0xB7),             
	ZApsDuplicateEntry(0xB8),    
	ZApsNoBoundDevice(0xB9),     
	/* NWK */
	ZNwkInvalidParam(0xC1),      
	ZNwkInvalidRequest(0xC2),    
	ZNwkNotPermitted(0xC3),      
	ZNwkStartupFailure(0xC4),    
	ZNwkTableFull(0xC7),         
	ZNwkUnknownDevice(0xC8),     
	ZNwkUnsupportedAttribute(0xC9),
	ZNwkNoNetworks(0xCA),
	ZNwkLeaveUnconfirmed(0xCB),
	ZNwkNoAck(0xCC),
	ZNwkNoRoute(0xCD),
	ZMacBeaconLoss(0xE0),
	ZMacChannelAccessFailure(0xE1),
	ZMacDenied(0xE2),
	ZMacDisableTrxFailure(0xE3),
	ZMacFailedSecurityCheck(0xE4),
	ZMacFrameTooLong(0xE5),
	ZMacInvalidGTS(0xE6),
	ZMacInvalidHandle(0xE7),
	ZMacInvalidParameter(0xE8),
	ZMacNoACK(0xE9),
	ZMacNoBeacon(0xEA),
	ZMacNoData(0xEB),
	ZMacNoShortAddr(0xEC),
	ZMacOutOfCap(0xED),
	ZMacPANIDConflict(0xEE),
	ZMacRealignment(0xEF),
	ZMacTransactionExpired(0xF0),
	ZMacTransactionOverFlow(0xF1),
	ZMacTxActive(0xF2),
	ZMacUnAvailableKey(0xF3),
	ZMacUnsupportedAttribute(0xF4),
	ZMacUnsupported(0xF5),
	ZUNKNOWN(0xff);
	
	/**
	 * Narrows the int code to a byte, keeping the low eight bits; 0xff therefore becomes -1.
	 */
	Status(int v) { 
		value = (byte) v; 
		}
	private byte value;
	
	public byte getValue() { return value;}
	public void setValue(byte s) { value = s;}

	/**
	 * Scans all constants in declaration order and returns the first with an equal byte; since
	 * each code is distinct, the order never changes the result. Bytes with no constant, such as
	 * 0x03 or 0x0B, return ZUNKNOWN, as does 0xff.
	 */
	public static Status fromValue(byte value) {
		for(Status cdm: Status.values()) {
			if(cdm.value == value) return cdm;
		}
		return ZUNKNOWN;		
	}
	
}
