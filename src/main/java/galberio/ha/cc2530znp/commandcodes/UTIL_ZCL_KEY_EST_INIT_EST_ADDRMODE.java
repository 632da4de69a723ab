/*
 * Selects the address mode byte, 0x02 for a network address or 0x03 for an extended one.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum UTIL_ZCL_KEY_EST_INIT_EST_ADDRMODE
{
    NETWORK_ADDRESS((int) 0x02),
    EXTENDED_ADDRESS((int) 0x03);

    private byte value;

    UTIL_ZCL_KEY_EST_INIT_EST_ADDRMODE(int code)
    {
        value = (byte) code;
    }

    public byte getValue()
    {
        return value;
    }

}
