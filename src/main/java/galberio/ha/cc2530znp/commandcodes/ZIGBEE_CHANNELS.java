/*
 * Maps channels 11 to 26 to 32-bit masks where channel n is bit n, so CHANNEL_11 is 1 << 11 =
 * 0x800; ALL_CHANNELS is the OR of bits 11 through 26, 0x8000000 - 0x800 = 0x07FFF800, and NONE is
 * zero.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum ZIGBEE_CHANNELS
{
    NONE(0x00000000),
    ALL_CHANNELS(0x07FFF800),
    CHANNEL_11(0x00000800),
    CHANNEL_12(0x00001000),
    CHANNEL_13(0x00002000),
    CHANNEL_14(0x00004000),
    CHANNEL_15(0x00008000),
    CHANNEL_16(0x00010000),
    CHANNEL_17(0x00020000),
    CHANNEL_18(0x00040000),
    CHANNEL_19(0x00080000),
    CHANNEL_20(0x00100000),
    CHANNEL_21(0x00200000),
    CHANNEL_22(0x00400000),
    CHANNEL_23(0x00800000),
    CHANNEL_24(0x01000000),
    CHANNEL_25(0x02000000),
    CHANNEL_26(0x04000000);

    private int value;

    ZIGBEE_CHANNELS(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
