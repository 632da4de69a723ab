/*
 * Arm modes with their one-byte codes 0 to 3; getValue gives the code to put in an outgoing frame,
 * and fromByte turns a received code back into a constant.
 */
package galberio.ha.cc2530znp.zcl_specific;

public enum ARM_MODE {
    DISARM     ((byte) 0),
    ARM_DAY    ((byte) 1),
    ARM_NIGHT  ((byte) 2),
    ARM_ALL    ((byte) 3);

    private byte value;

    private ARM_MODE(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Returns null both for a null argument and for any code outside 0 to 3.
     */
    public static ARM_MODE fromByte(Byte b) {
        if (b == null) return null;
        switch (b) {
            case 0:
                return DISARM;
            case 1:
                return ARM_DAY;
            case 2:
                return ARM_NIGHT;
            case 3:
                return ARM_ALL;
            default:
                return null;
        }
    }
}
