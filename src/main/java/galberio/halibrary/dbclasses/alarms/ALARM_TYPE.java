/*
 * Enumerates alarm types, each tied to a string code, and gives a lookup from that code back to
 * the constant, plus a fixed length per type. fromString and getAlarmTypeLen both switch over the
 * constants, so any new type needs a case in each.
 */
package galberio.halibrary.dbclasses.alarms;

public enum ALARM_TYPE {
    ALARMTYPE_0001 ("0001"),
    ALARMTYPE_0500 ("0500"),
    ALARMTYPE_0702 ("0702"),
    ALARMTYPE_0501 ("0501"),
    //Arm / Disarm state
    ALARMTYPE_ARM_DISARM("ARM_DISARM"),
    //allarme aliveness
    ALARMTYPE_ALIVE("ALIVE"),
    //allarme di periferica mancante
    ALARMTYPE_MISSING_DEVICE("MISSING_DEVICE"),
    //alarm del controller
    ALARMTYPE_CONTROLLER("CONTROLLER"),
    ;
    private String value;
    ALARM_TYPE(String value){this.value=value;}
    public String getValue(){return value;}
    /**
     * Matches the exact, case-sensitive code rather than the constant name, so fromString("0702")
     * gives ALARMTYPE_0702, while fromString("ALARMTYPE_0702") and null both give null.
     */
    public static ALARM_TYPE fromString(String name) {

        if (name == null) return null;


        switch (name) {
            case "0001":
                return ALARMTYPE_0001;
            case "0500":
                return ALARMTYPE_0500;
            case "0702":
                return ALARMTYPE_0702;
            case "0501":
                return ALARMTYPE_0501;
            case "ARM_DISARM":
                return ALARMTYPE_ARM_DISARM;
            case "ALIVE":
                return ALARMTYPE_ALIVE;
            case "MISSING_DEVICE":
                return ALARMTYPE_MISSING_DEVICE;
            case "CONTROLLER":
                return ALARMTYPE_CONTROLLER;
        }
        return null;
    }

    // fixed length associated with each alarm type
    public static int getAlarmTypeLen(ALARM_TYPE alarmtype) {
        // A null argument throws NullPointerException here, since switching on a null enum does.
        // For example, ALARMTYPE_0500 gives 11 and ALARMTYPE_ALIVE gives 1.
        switch (alarmtype) {
            case ALARMTYPE_0001:
                return 6;
            case ALARMTYPE_0500:
                return 11;
            case ALARMTYPE_0501:
                return 3;
            case ALARMTYPE_0702:
                return 8;
            case ALARMTYPE_ARM_DISARM:
                return 2;
            case ALARMTYPE_ALIVE:
                return 1;
            case ALARMTYPE_MISSING_DEVICE:
                return 1;
            case ALARMTYPE_CONTROLLER:
                return 3;

        }

        // Reached only by a constant that has no case above.
        return 0;
    }

}
