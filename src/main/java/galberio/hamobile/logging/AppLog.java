package galberio.hamobile.logging;

/**
 * Logging hooks; both methods are no-ops.
 */
public class AppLog {
    public static void logThrowable(String mCategory, String message, Throwable x)
    {
    }

    public static void logValues(String mCategory, String valueName, Object... nameValues)
    {
    }

}
