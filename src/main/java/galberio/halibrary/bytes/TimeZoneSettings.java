/*
 * Process-wide zone switch and zone ID read by ConversionUtils' date helpers.
 */
package galberio.halibrary.bytes;

public class TimeZoneSettings {

    public static boolean useCustomTimeZone;

    public static String customTimeZoneId = "UTC";

}
