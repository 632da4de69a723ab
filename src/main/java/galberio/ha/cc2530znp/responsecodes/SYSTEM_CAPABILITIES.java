package galberio.ha.cc2530znp.responsecodes;

/**
 * Constants are bits of a 16-bit mask. fromValue matches only one exact flag, so a combined mask
 * such as 0x0003 returns UNKNOWN, and so does 0x0000.
 */
public enum SYSTEM_CAPABILITIES {
	/**<include automatically in SRSP>*/
	  MT_CAP_SYS(0x0001),
	/**<include automatically in SRSP>*/
	  MT_CAP_MAC(0x0002),
	/**<include automatically in SRSP>*/
	  MT_CAP_NWK(0x0004),
	/**<include automatically in SRSP>*/
	  MT_CAP_AF(0x0008),
	/**<include automatically in SRSP>*/
	  MT_CAP_ZDO(0x0010),
	/**<include automatically in SRSP>*/
	  MT_CAP_SAPI(0x0020),
	/**<include automatically in SRSP>*/
	  MT_CAP_UTIL(0x0040),
	/**<include automatically in SRSP>*/
	  MT_CAP_DEBUG(0x0080),
	/**<include automatically in SRSP>*/
	  MT_CAP_APP(0x0100),	  
	/** ZOAD implentation */
	  MT_CAP_ZOAD(0x1000),
	  UNKNOWN(0x0000);
	
	SYSTEM_CAPABILITIES(int v) { value = (short) v; }
	private short value;	
	/**
	 * Widening a short keeps its sign, but every listed flag is below 0x8000, so results stay
	 * positive.
	 */
	public int getValue() { return (int) value;}
	public void setValue(short s) { value = s;}
	
	public static SYSTEM_CAPABILITIES fromValue(short value) {
		for(SYSTEM_CAPABILITIES _SC: SYSTEM_CAPABILITIES.values()) {
			if(_SC.value == value) return _SC;
		}
		return UNKNOWN;
		
	}
	
	
	
}
