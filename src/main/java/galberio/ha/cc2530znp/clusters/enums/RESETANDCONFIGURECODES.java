/*
 * Pairs reset and configure settings with byte codes; RESET_ENABLE and CONFIGURE_ENABLE share 0x0,
 * so the byte alone cannot tell them apart.
 */
package galberio.ha.cc2530znp.clusters.enums;

public enum RESETANDCONFIGURECODES
{
    RESET_ENABLE((int)0x0),
    RESET_DISABLE((int)0x1),
    CONFIGURE_ENABLE((int)0x0),
    CONFIGURE_DISABLED((int)0x2);

    private byte value;

    RESETANDCONFIGURECODES(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
