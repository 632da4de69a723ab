/*
 * Holds mutable process-wide static strings about the app and device. URL comes from another
 * class's default, and the other fields start with preset values.
 */
package galberio.hamobile.config;

public class AppConfig {
    public static String URL = galberio.hamobile.AppConfig.getDefaultBacktraceUri();
    public static String appName = null;
    public static String deviceModel = "unknown";
    public static String osVersion = "unknown";
    public static String carrierName = "unknown";
    public static String locale = "unknown";

    public static String appVersion = "0.3.0";
}
