/*
 * Lists power source kinds, each paired with a one-byte code from 0x0 to 0x6 that getValue
 * returns; the constructor narrows the int literal to a byte.
 */
package galberio.ha.cc2530znp.clusters.enums;

public enum POWER_SOURCE
{
    UNKNOWN((int)0x0),
    MAINS_SINGLE_PHASE((int)0x1),
    MAINS_3_PHASE((int)0x2),
    BATTERY((int)0x3),
    DC_SOURCE((int)0x4),
    EMERGENCY_MAINS_CONSTANTLY_POWERED((int)0x5),
    EMERGENCY_MAINS_AND_TRANSFER_SWITCH((int)0x6);

    private byte value;

    POWER_SOURCE(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
