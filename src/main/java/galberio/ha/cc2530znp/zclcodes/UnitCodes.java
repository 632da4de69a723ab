package galberio.ha.cc2530znp.zclcodes;

/**
 * Unit of measure of the metering cluster (0x0702, attribute 0x0300). Codes 0x80 and up are the
 * same units as code & 0x7F, with the values in BCD.
 */
public class UnitCodes {

    private static final String[] SUM_UNITS = {
            "kWh", "m³", "ft³", "ccf", "US gl", "IMP gl", "BTU", "l", "kPa", "kPa", "mcf", "", "MJ", "kVArh"
    };

    private static final String[] DEMAND_UNITS = {
            "kW", "m³/h", "ft³/h", "ccf/h", "US gl/h", "IMP gl/h", "BTU/h", "l/h", "kPa", "kPa", "mcf/h", "", "MJ/s", "kVAr"
    };

    private static String symbol(String[] symbols, Byte unit) {
        if (unit == null) {
            return "";
        }
        int index = unit & 0x7F;
        return index < symbols.length ? symbols[index] : "";
    }

    private static String suffix(String symbol) {
        return symbol.length() == 0 ? "" : " " + symbol;
    }

    public static String getSumUnitSymbol(Byte unit) {
        return symbol(SUM_UNITS, unit);
    }

    public static String getUnitSymbol(Byte unit) {
        return symbol(DEMAND_UNITS, unit);
    }

    // the unit as a suffix of a summation value, e.g. " kWh"
    public static String getSummationUnit(Byte unit) {
        return suffix(getSumUnitSymbol(unit));
    }

    // the unit as a suffix of a demand value, e.g. " kW"
    public static String getDemandUnit(Byte unit) {
        return suffix(getUnitSymbol(unit));
    }

    public static boolean isDirectUnit(Byte unit) {
        return (unit & 0x80) == 0;
    }

    // BCD to binary; bytes come least significant first, two digits each (high nibble first)
    public static long convertUnitValue(byte[] bytes) {
        long value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = value * 100 + ((bytes[i] >> 4) & 0x0F) * 10 + (bytes[i] & 0x0F);
        }
        return value;
    }
}
