/*
 * Maps three acknowledgement states to the ints 0, 1 and 2 and back.
 */
package galberio.halibrary;

public enum CallbackStatuses {
    WAIT_FOR_ACK(0),
    CMD_ACK_SUCCESS(1),
    CMD_ACK_FAIL(2);

    private int value;

    CallbackStatuses(int intValue) {
        value = intValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Inverse of getValue; any int outside 0 to 2 yields null rather than an exception.
     */
    public static CallbackStatuses fromInt(int i) {
        switch(i) {
            case 0:
                return WAIT_FOR_ACK;
            case 1:
                return CMD_ACK_SUCCESS;
            case 2:
                return CMD_ACK_FAIL;
            default:
                return null;
        }
    }
}
