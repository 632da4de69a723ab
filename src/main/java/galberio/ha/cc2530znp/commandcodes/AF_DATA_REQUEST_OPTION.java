/*
 * Holds single-bit option flags for a data request as bytes; 0x80 narrows to -128.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum AF_DATA_REQUEST_OPTION
{
    AF_WILDCARD_PROFILEID((int)0x02),
    AF_ACK_REQUEST((int)0x10),
    AF_DISCV_ROUTE((int)0x20),
    AF_EN_SECURITY((int)0x40),
    AF_SKIP_ROUTING((int)0x80);

    private byte value;

    AF_DATA_REQUEST_OPTION(int code)
    {
        value = (byte)code;
    }

    /**
     * Overwrites the byte of this shared constant, so every later getValue call sees it.
     */
    public void setValue(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return value;
    }
}
