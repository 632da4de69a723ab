/*
 * Maps general alarm codes to one-byte values, narrowed from int in the constructor and read
 * through getValue.
 */
package galberio.ha.cc2530znp.clusters.enums;

public enum GENERALALARMCODES
{
    GENERAL_NO_ALARM((int)0x00),
    GENERAL_HARDWARE_FAULT((int)0x01),
    GENERAL_SOFTWARE_FAULT((int)0x02);

    private byte value;

    GENERALALARMCODES(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
