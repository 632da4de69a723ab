/*
 * Holds app-wide connection defaults plus settings stored in the default SharedPreferences. Each
 * setting has a static cache field. Its getter reads the preference only while that cache is null,
 * falling back to a built-in default. Its setter commits the new value, overwrites the cache and
 * returns it through the getter. While a cache field is set, the getters never reread the
 * preference, so only the setters or a direct write to the field change what they return.
 */
package galberio.hamobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppConfig {

    public static int localPort = 1835;
    public static int alternatePort = 1836;
    public static String defaultHost = "192.168.6.134";
    public static String lastHost = "";

    /**
     * Short.MAX_VALUE is 32767, so this marker fits both short and int fields.
     */
    public static int unsetValue = Short.MAX_VALUE; //unset value

    //CONFIG_SHOW_WELCOME_DIALOG
    public static Boolean showWelcomeDialog;
    public static String versionCheckUri;
    public static String netServerHost;
    public static Integer netServerPort;
    public static String backtraceUri;

    /**
     * Lazy getter: only a null cache triggers a preference read, with true as the default; after
     * that the cached value is returned.
     */
    public static boolean getShowWelcomeDialog(Context context){
        if(showWelcomeDialog==null){
            showWelcomeDialog = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_WELCOME_DIALOG_KEY",true);
        }
        return showWelcomeDialog;
    }

    /**
     * commit() writes synchronously before the cache is replaced; its boolean result is ignored,
     * and the returned value is the cache just set.
     */
    public static boolean setShowWelcomeDialog(Context context, boolean showDialog){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("SHOW_WELCOME_DIALOG_KEY",showDialog);
        editor.commit();
        showWelcomeDialog = showDialog;
        return getShowWelcomeDialog(context);
    }



    /**
     * Follows the same lazy pattern, with a built-in URI as the fallback when no preference is
     * stored.
     */
    public static String getVersionCheckUri(Context context){
        if(versionCheckUri==null){
            versionCheckUri = PreferenceManager.getDefaultSharedPreferences(context).getString("CONFIG_CHECK_VERSION_URI_KEY","https://www.home-server.example:90/service/HAMobile.json");
        }
        return versionCheckUri;
    }

    public static String setVersionCheckUri(Context context, String uri){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CONFIG_CHECK_VERSION_URI_KEY",uri);
        editor.commit();
        versionCheckUri = uri;
        return getVersionCheckUri(context);
    }




    /**
     * Falls back to a built-in host name when no preference is stored; the result is cached for
     * all later calls.
     */
    public static String getNetServerHost(Context context){
        if(netServerHost==null){
            netServerHost = PreferenceManager.getDefaultSharedPreferences(context).getString("CONFIG_NETSERVER_HOST_URI_KEY","www.home-server.example");
        }
        return netServerHost;
    }

    public static String setNetServerHost(Context context, String uri){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CONFIG_NETSERVER_HOST_URI_KEY",uri);
        editor.commit();
        netServerHost = uri;
        return getNetServerHost(context);
    }



    /**
     * Kept as Integer so null can mean not yet loaded; the fallback when no preference is stored
     * is 8080.
     */
    public static int getNetServerPort(Context context){
        if(netServerPort==null){
            netServerPort = PreferenceManager.getDefaultSharedPreferences(context).getInt("CONFIG_NETSERVER_PORT_URI_KEY",8080);
        }
        return netServerPort;
    }

    public static int setNetServerPort(Context context, int port){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("CONFIG_NETSERVER_PORT_URI_KEY", port);
        editor.commit();
        netServerPort = port;
        return getNetServerPort(context);
    }

    /**
     * Never reads preferences: it returns the cached URI if one is loaded, else the built-in
     * default, and leaves the cache null.
     */
    public static String getDefaultBacktraceUri(){
        if(backtraceUri==null){
            return "https://www.home-server.example:90/backtrace.php";
        }
        return backtraceUri;
    }

    /**
     * Unlike getDefaultBacktraceUri, this loads the preference and stores the result in the cache.
     */
    public static String getBacktraceUri(Context context){
        if(backtraceUri==null){
            backtraceUri = PreferenceManager.getDefaultSharedPreferences(context).getString("CONFIG_BACKTRACE_URI_KEY","https://www.home-server.example:90/backtrace.php");
        }
        return backtraceUri;
    }

    public static String setBacktraceUri(Context context, String uri){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CONFIG_BACKTRACE_URI_KEY",uri);
        editor.commit();
        backtraceUri = uri;
        return getBacktraceUri(context);
    }



}
