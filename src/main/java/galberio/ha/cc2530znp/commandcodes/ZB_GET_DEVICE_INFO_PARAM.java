/*
 * Maps device info parameters, from state to extended PAN ID, to int codes 0 to 7; the (int) casts
 * change nothing, so values are never narrowed.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum ZB_GET_DEVICE_INFO_PARAM
{

    DEVICE_STATE((int)0x00),
    DEVICE_IEEE_ADDRESS((int)0x01),
    DEVICE_SHORT_ADDRESS((int)0x02),
    SHORT_ADDR_OF_PARENT((int)0x03),
    IEEE_ADDRE_OF_PARENT((int)0x04),
    CHANNEL((int)0x05),
    PAN_ID((int)0x06),
    EXTENDED_PAN_ID((int)0x07);

    private int value;

    private ZB_GET_DEVICE_INFO_PARAM(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
