package galberio.ha.cc2530znp.responsecodes;

/**
 * There are no explicit codes. Only ordinal() tells the constants apart, running from 0 for
 * POWER_UP to 3 for UNKNOWN.
 */
public enum SYS_RESET_IND_REASON {
	/**<!-- Device was turned off, then on - HW Reset-->*/
	POWER_UP,
	/**<!-- Device performed a reset as result of a MT reset command from the external device--> */
	EXTERNAL,
	/**<!-- Device reset due to internal failure--> */
	WATCH_DOG,
	UNKNOWN
	

}
