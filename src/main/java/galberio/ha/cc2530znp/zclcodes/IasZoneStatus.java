/*
 * Splits a 16-bit status word into one boolean per tested bit.
 */
package galberio.ha.cc2530znp.zclcodes;

/**
 * The IAS zone status bits (cluster 0x0500, attribute ZoneStatus).
 */
public class IasZoneStatus {
    public boolean ALARM_1;
    public boolean ALARM_2;
    public boolean TAMPER;
    public boolean BATTERY;
    public boolean TROUBLE;
    public boolean AC_MAINS;
    public boolean TEST;
    public boolean BATTERY_DEFECT;

    public IasZoneStatus(short status) {
        ALARM_1 = (status & 0x0001) != 0;
        ALARM_2 = (status & 0x0002) != 0;
        TAMPER = (status & 0x0004) != 0;
        BATTERY = (status & 0x0008) != 0;
        // Bits 0x0010 and 0x0020 are not read, and TROUBLE comes from 0x0040. For example, status
        // 0x0041 sets only ALARM_1 and TROUBLE.
        TROUBLE = (status & 0x0040) != 0;
        AC_MAINS = (status & 0x0080) != 0;
        TEST = (status & 0x0100) != 0;
        BATTERY_DEFECT = (status & 0x0200) != 0;
    }
}
