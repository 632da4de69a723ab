/*
 * Maps commissioning modes to byte codes, each a single bit apart from INITIALIZATION at zero, and
 * turns a received byte back into a constant.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum START_COMMISIONING_MODE
{
    INITIALIZATION((int)0x00),
    TOUCHLINK((int)0x01),
    NETWORK_STEERING((int)0x02),
    NETWORK_FORMATION((int)0x04),
    FINDING_AND_BINDING((int)0x08);

    private byte value;

    START_COMMISIONING_MODE(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }

    public void setValue(byte value)
    {
        this.value = value;
    }

    /**
     * Searches the current values in order; a combined mask such as 0x06 matches no constant and
     * falls through to INITIALIZATION.
     */
    public static START_COMMISIONING_MODE fromValue(byte b)
    {
        for (START_COMMISIONING_MODE bb : values())
        {
            if (bb.value == b)
            {
                return bb;
            }
        }

        return INITIALIZATION;
    }
}
