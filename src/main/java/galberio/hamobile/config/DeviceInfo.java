package galberio.hamobile.config;

/**
 * Phone and app details that PushRegistration sends with its REGISTER message. AppBootstrap.init
 * fills them; until then they are null.
 */
public class DeviceInfo {
    public static String phoneModel = null;
    public static String androidVersion = null;
    public static String appVersion = null;
    public static String appPackage = null;
}
