/*
 * Maps the four inter-PAN control commands to consecutive byte codes 0 to 3, returned by getValue.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum AF_INTER_PAN_CTRL_COMMAND
{
    InterPanClr((int)0x0),
    InterPanSet((int)0x1),
    InterPanReg((int)0x2),
    InterPanChk((int)0x3);

    private byte value;

    AF_INTER_PAN_CTRL_COMMAND(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
