/*
 * Option bytes 0x10, 0x20 and 0x40 for the source-routed request variant, each a separate bit, so
 * OR combines them without overlap.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum AF_DATA_REQUEST_SRC_RTG_SRSP_OPTION
{
    AF_ACK_REQUEST((int)0x10),
    AF_DISCV_ROUTE((int)0x20),
    AF_EN_SECURITY((int)0x40);

    private byte value;

    AF_DATA_REQUEST_SRC_RTG_SRSP_OPTION(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
