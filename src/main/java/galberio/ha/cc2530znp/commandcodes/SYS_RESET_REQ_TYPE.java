/*
 * Selects a device or bootloader reset by byte code 0 or 1.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum SYS_RESET_REQ_TYPE
{
    DEVICE_RESET((int)0x00),
    BOOTLOADER_RESET((int)0x01);

    private byte value;

    SYS_RESET_REQ_TYPE(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
