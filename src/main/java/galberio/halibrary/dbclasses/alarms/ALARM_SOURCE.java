/*
 * Enumerates where an alarm came from, each constant carrying a fixed integer code from 0 to 8,
 * and converts a code back into its constant through fromInt.
 */
package galberio.halibrary.dbclasses.alarms;

public enum ALARM_SOURCE {
    //alarm cluster
    ALARM_CLUSTER (0),
    //direct source from iaszone
    IASZONES_NOTIFICATION (1),
    //alarm generato dal sistema
    SYSTEM_GENERATED (2),

    //REPORT_ATTRIBUTES
    REPORT_ATTRIBUTE_0702_0200 (3),
    REPORT_ATTRIBUTE_0001_0021 (4),
    REPORT_ATTRIBUTE_0001_003e (5),

    // incoming IASACE commands
    IASACE_COMMANDS_RECIEVED (6),

    //controller
    CONTROLLER (7),

    //alive controller
    CONTROLLER_ALIVE (8);

    private int value;

    ALARM_SOURCE (int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    /**
     * Maps a code back through a switch that repeats the constructor codes, so a new constant
     * needs a matching case here as well. Null, or a code outside 0 to 8, gives null, and
     * fromInt(5) gives REPORT_ATTRIBUTE_0001_003e.
     */
    public static ALARM_SOURCE fromInt(Integer n) {
        if (n == null) {
            return null;
        }

        switch (n.intValue()) {

            case 0:
                return ALARM_CLUSTER;
            case 1:
                return IASZONES_NOTIFICATION;
            case 2:
                return SYSTEM_GENERATED;
            case 3:
                return REPORT_ATTRIBUTE_0702_0200;
            case 4:
                return REPORT_ATTRIBUTE_0001_0021;
            case 5:
                return REPORT_ATTRIBUTE_0001_003e;
            case 6:
                return IASACE_COMMANDS_RECIEVED;
            case 7:
                return CONTROLLER;
            case 8:
                return CONTROLLER_ALIVE;

        }
        return null;
    }
}
