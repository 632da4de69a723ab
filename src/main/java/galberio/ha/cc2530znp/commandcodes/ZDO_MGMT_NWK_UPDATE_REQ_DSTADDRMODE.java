/*
 * Two destination address modes for a network update request: 16-bit address (0x02) or broadcast
 * (0x0F).
 */
package galberio.ha.cc2530znp.commandcodes;

public enum ZDO_MGMT_NWK_UPDATE_REQ_DSTADDRMODE
{
    ADDRESS_16_BIT((int) 0x02),
    BROADCAST((int) 0x0F);

    private byte value;

    ZDO_MGMT_NWK_UPDATE_REQ_DSTADDRMODE(int code)
    {
        value = (byte) code;
    }

    public byte getValue()
    {
        return value;
    }
}
