/*
 * Maps GPIO operations, from setting direction to reading, to consecutive byte codes 0 to 5 that
 * getValue returns.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum SYS_GPIO_OPERATION
{
    SET_DIRECTION((int)0x00),
    SET_INPUT_MODE((int)0x01),
    SET((int)0x02),
    CLEAR((int)0x03),
    TOGGLE((int)0x04),
    READ((int)0x05);

    private byte value;

    SYS_GPIO_OPERATION(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
