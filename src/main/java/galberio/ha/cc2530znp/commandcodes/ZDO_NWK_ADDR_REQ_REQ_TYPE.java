/*
 * Chooses the single (0x00) or extended (0x01) request type, stored as a byte.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum ZDO_NWK_ADDR_REQ_REQ_TYPE
{
    SINGLE((int)0x00),
    EXTENDED((int)0x01);

    private byte value;

    ZDO_NWK_ADDR_REQ_REQ_TYPE(int code)
    {
        value = (byte)code;
    }

    public byte getValue()
    {
        return value;
    }
}
