/*
 * Maps bind destination address modes to byte codes whose values can be replaced at run time.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum ZDO_BIND_REQ_DSTADDRMODE
{
    ADDRESS_NOT_PRESENT((int)0x00),
    GROUP_ADDRESS((int)0x01),
    ADDRESS_16_BIT((int)0x02),
    ADDRESS_64_BIT((int)0x03),
    BROADCAST((int)0xFF);

    private byte value;

    ZDO_BIND_REQ_DSTADDRMODE(int code)
    {
        // 0xFF narrows to -1, so BROADCAST equals (byte) 0xFF but not 255.
        value = (byte)code;
    }

    public void setValue(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return value;
    }
}
