package galberio.hamobile.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * First call of MainActivity.onCreate: fills AppConfig and DeviceInfo from the device and the
 * installed package.
 */
public class AppBootstrap {

    public static void init(Context context) {
        // The version name falls back to AppConfig's default when the package cannot be read.
        try {
            AppConfig.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        AppConfig.URL = galberio.hamobile.AppConfig.getBacktraceUri(context);
        AppConfig.appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        AppConfig.deviceModel = Build.MODEL;
        AppConfig.osVersion = Build.VERSION.RELEASE;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            AppConfig.carrierName = telephonyManager.getNetworkOperatorName();
        }
        AppConfig.locale = Locale.getDefault().toString();

        DeviceInfo.phoneModel = Build.MODEL;
        DeviceInfo.androidVersion = Build.VERSION.RELEASE;
        DeviceInfo.appVersion = AppConfig.appVersion;
        DeviceInfo.appPackage = context.getPackageName();
    }
}
