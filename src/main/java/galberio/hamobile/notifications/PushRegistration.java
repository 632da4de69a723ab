package galberio.hamobile.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.config.DeviceInfo;
import galberio.hamobile.logging.AppLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static FCM registration state. The app server confirms a registration with REGISTRATION_OK.
 * mContext is the activity that last called checkPlayServices at its start (else the first context
 * passed in), and several methods cast it to MainActivity.
 */
public class PushRegistration {

    /**   Indica si hay que proceder a registrar un usuario de GCM
     *    Se prepara para detectar y registrar dinámicamente (teóricamente posible)
     */
    public static String registrationProvider = "FCM";

    /**
     * The preference key holding the last notification id handed out by FCMIntentService.
     */
    public static final String PREF_NOTIFICATION_PID = "NOTIFICATION_MID";

    private static String quietNotificationsKey = "ENABLE_QUIET_NOTIFICATIONS";

    private static Context mContext;
    private static FirebaseMessaging firebaseMessaging;

    /**
     * Counts registration sends accepted by FirebaseMessaging.send since the last confirmation.
     * markRegistrationOk resets it.
     */
    static int pendingSendCount;
    /**
     * The check runs before each send, so once 8 sends are unconfirmed, the next call resets the
     * registration.
     */
    static int maxPendingSends = 7; // After several attempts, try to register
                                    // again, because the current registration
                                    // might be unregistered

    // Just to validate if we need to unreg devices from GCM
    public static String cachedRegistrationProvider = null;

    public static String ANDROID_ID = null;

    /**
     * The first non-null value stays cached in memory until storeRegistration updates it. A null
     * result is read again from preferences on the next call.
     */
    public static String getRegistrationProvider(Context ctx)
    {
        if(cachedRegistrationProvider != null)
            return cachedRegistrationProvider;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        cachedRegistrationProvider = prefs.getString("REGISTRATION_PROVIDER", null);
        return cachedRegistrationProvider;
    }

    public static String getAndroidId(Context ctx)
    {
        if(ANDROID_ID != null)
            return ANDROID_ID;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The id is stored after the first read, so later calls return the same value.
        ANDROID_ID = prefs.getString("storedAndroidId", null);
        if(ANDROID_ID == null)
        {
            ANDROID_ID = android.provider.Settings.Secure.getString(ctx.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            if(ANDROID_ID != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("storedAndroidId", ANDROID_ID);
                editor.commit();
            }
        }

        return ANDROID_ID;
    }

    /**
     * Checks run in order: Play services error, missing token, missing server confirmation.
     * mContext must already be set by another method in this class.
     */
    public static String getRegistrationStatus()
    {
        if(mContext == null)
        {
            return "Invalid context! Try to restart the application";
        }

        // Check if Google App services are available
        SharedPreferences prefs = getPreferences(mContext);
        String result = prefs.getString("GOOGLE_PLAY_SERVICES_LAST_ERROR", "");
        // An empty value means checkPlayServices has not run yet.
        if(!result.isEmpty() && !result.equals("SUCCESS"))
            return result;

        String regid = prefs.getString("registration_id", "");
        if(regid.isEmpty())
            return mContext.getResources().getString(R.string.register_for_notification_invalid_regid);

        boolean bRegisteredOk = prefs.getBoolean("REGISTRATION_OK", false);
        if(!bRegisteredOk)
            return mContext.getResources().getString(R.string.register_for_notification_unabletosend_regid);

        return mContext.getResources().getString(R.string.register_for_notification_registered);
    }


    // Check the device to make sure it has the Google Play Services APK. If
    // it doesn't, display a dialog that allows users to download the APK from
    // the Google Play Store or enable it in the device's system settings.
    public static boolean checkPlayServices(
                            Context ctx, Activity activity) {
        mContext = ctx;

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();

        int playAvailabilityResult = api.isGooglePlayServicesAvailable(ctx);

        SharedPreferences prefs = getPreferences(ctx);

        // Backup up the google play services current error status
        // So UI can read the current status
        SharedPreferences.Editor editor = prefs.edit();
        String errstr = api.getErrorString(playAvailabilityResult);
        editor.putString("GOOGLE_PLAY_SERVICES_LAST_ERROR", errstr);
        editor.commit();

        // is user resolvable error, recommends to call getErrorDialog() method to
        // get a dialog that will resolve the error
        if(api.isUserResolvableError(playAvailabilityResult)){
            // 9000 is the request code the activity gets back in onActivityResult.
            Dialog dialog = api.getErrorDialog(activity, playAvailabilityResult, 9000);
            dialog.show();
        }

        boolean bresult = false;

        // SERVICE_VERSION_UPDATE_REQUIRED still counts as usable when the installed version code
        // is at least 4452038. The stored error is then replaced by the success string, so
        // getRegistrationStatus does not report it.
        if(playAvailabilityResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
        {
            try {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(
                        "com.google.android.gms", 0);
                if (pInfo.versionCode >= 4452038) {
                    bresult = true;

                    editor = getPreferences(ctx).edit();
                    errstr = api.getErrorString(ConnectionResult.SUCCESS);
                    editor.putString("GOOGLE_PLAY_SERVICES_LAST_ERROR", errstr);
                    editor.commit();
                }

            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        else
        {
            bresult = (playAvailabilityResult == ConnectionResult.SUCCESS) ? true : false;
        }

        return bresult;
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    public static String getRegistrationId(Context context) {

        if(mContext == null)
            mContext = context;

        final SharedPreferences prefs = getPreferences(context);

        // Determinar si hay que actualizar el registro de cara a Provider

        String registrationProviderActual = getRegistrationProvider(context);
        // When the stored provider is unset or differs, the registration is cleared first, so this
        // call returns "".
        if( registrationProviderActual == null ||
            !registrationProviderActual.equals(registrationProvider))
        {
            clearRegistration(context);
        }

        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        // Check if Android changed its api  level; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work after the platform version
        // change.
        int registeredSdkVersion = prefs.getInt("sdkVersion", Integer.MIN_VALUE);
        // resetRegistration and clearRegistration store 0 here, which makes any remaining id count
        // as invalid.
        if (registeredSdkVersion != Build.VERSION.SDK_INT) {
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private static SharedPreferences getPreferences(Context ctx) {

        if(mContext == null)
            mContext = ctx;

        // The registration ID is persisted in shared preferences
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context ctx) {

        if(mContext == null)
            mContext = ctx;

        try {
            PackageInfo packageInfo = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);

            return packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException exception) {
            // Should never happen
            throw new RuntimeException("Could not get package name: " + exception);
        }
    }

    /**
     * Message 101 retries register and 102 retries sendRegistrationRequest. Each run removes
     * queued copies and reschedules itself 60,000 ms later. The retries repeat every minute until
     * cancelled: 101 by a successful register, 102 by markRegistrationOk. The handler uses the
     * main looper, as FCM's worker thread may be the first to load this class.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101)
            {
                mHandler.removeMessages(101);
                if(mContext != null)
                    register(mContext);

                mHandler.sendEmptyMessageDelayed(101, 1 * 60 * 1000);
            }
            else if (msg.what == 102)
            {
                mHandler.removeMessages(102);
                if(mContext != null)
                    sendRegistrationRequest(mContext);

                mHandler.sendEmptyMessageDelayed(102, 1 * 60 * 1000);
            }
        }
    };

    /**
     * Registers the application with GCM servers asynchronously.
     * @param context Context.
     */
    public static void register(final Context context) {

        if(mContext == null)
            mContext = context;

        // On success, the pending register retry is cancelled, registration is sent, and the token
        // is stored. On an exception, a retry is queued for one minute later and the message is
        // stored under REGISTRATION_ID_ERROR.
        new AsyncTask() {

            @Override
            protected String doInBackground(Object[] params) {
                String result = "";

                try {
                    if(PushRegistration.firebaseMessaging == null)
                        PushRegistration.firebaseMessaging = FirebaseMessaging.getInstance();

                    // A null token is stored too. SharedPreferences treats putString with null as
                    // remove, so getRegistrationId then returns "".
                    String regid = FirebaseInstanceId.getInstance().getToken();
                    AppLog.logValues("PREF", regid == null ? "no token" : "token received");

                    SharedPreferences.Editor editor = getPreferences(context).edit();
                    editor.putString("REGISTRATION_ID_ERROR", "");
                    editor.commit();

                    result = mContext.getResources().
                            getString(R.string.register_for_notification_registered_withid) +
                            regid;

                    // Kill existing handler message and init again
                    mHandler.removeMessages(101);

                    // Once the registration has passed, proceed with the validation
                    sendRegistrationRequest(context);

                    // Persist the regID - no need to register again.
                    storeRegistration(context, regid);

                } catch (Exception ex) {

                    // Set the retry handler to proceed again
                    mHandler.sendEmptyMessageDelayed(101, 1 * 60 * 1000);

                    // For some reason, the registration failed
                    SharedPreferences.Editor editor = getPreferences(context).edit();
                    editor.putString("REGISTRATION_ID_ERROR", ex.getLocalizedMessage());
                    editor.commit();
                }

                return result;
            }
        }.execute(null, null, null);
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
    private static void storeRegistration(Context context, String regId) {

        if(mContext == null)
            mContext = context;

        final SharedPreferences prefs = getPreferences(context);
        // Stores the version values that getRegistrationId compares, so an app update or platform
        // change invalidates the id.
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putString("REGISTRATION_PROVIDER", registrationProvider);
        editor.putInt("appVersion", appVersion);
        editor.putInt("sdkVersion", Build.VERSION.SDK_INT);
        editor.commit();
        cachedRegistrationProvider = registrationProvider;
    }

    /***
     * Send a message to the app server with the registration ID so that it can
     * be used to send notifications to this device.
     */
    public static void sendRegistrationRequest(Context context) {
        if(mContext == null)
            mContext = context;

        SharedPreferences prefs = getPreferences(context);
        // Once the server has confirmed, nothing more is sent and no retry is scheduled.
        boolean bRegisteredOk = prefs.getBoolean("REGISTRATION_OK", false);
        if(bRegisteredOk)
            return;

        // Send the registration id to the ha appserver and wait the response
        // In order to make it more reliable we are starting a timer
        // to check how the message was sent

        if(pendingSendCount > maxPendingSends  )
        {
            // Clears the stored registration and starts a fresh register.
            resetRegistration();
            pendingSendCount = 0;
        }

        // Send registration request
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return sendRegistration((String)params[0]);
            }

            protected String sendRegistration(String... params) {

                // This is the value from getAndroidId at execute time. It may be null when the
                // platform returns none.
                String androidId = params[0];
                String msg = null;

                try {
                    Map<String, String> datapayload = new HashMap<String, String>();
                    datapayload.put("deviceid", androidId);
                    datapayload.put("action","REGISTER");
                    datapayload.put("PHONE_MODEL",DeviceInfo.phoneModel);
                    datapayload.put("ANDROID_VERSION",DeviceInfo.androidVersion);
                    datapayload.put("APP_VERSION",DeviceInfo.appVersion);
                    datapayload.put("APP_PACKAGE",DeviceInfo.appPackage);

                    // Message ids come from one counter shared with sendPing, so they do not
                    // repeat while the process runs. The counter restarts at 1 after a restart.
                    String id = Integer.toString(messageIdCounter.incrementAndGet());
                    if(firebaseMessaging == null)
                        firebaseMessaging = FirebaseMessaging.getInstance();

                    RemoteMessage dm = new RemoteMessage.Builder("YOUR_SENDER_ID@gcm.googleapis.com")
                            .setMessageId(id)
                            .setData(datapayload)
                            .build();

                    firebaseMessaging.send(dm);

                    msg = mContext.getResources().
                            getString(R.string.register_for_notification_sent_registration);

                    // Increment the counter
                    pendingSendCount++;

                } catch (Exception ex) {
                    msg = mContext.getResources().
                            getString(R.string.register_for_notification_error) +
                            ex.getMessage();
                }

                // The one-minute retry is queued whether or not the send failed. Only
                // markRegistrationOk cancels it.
                mHandler.sendEmptyMessageDelayed(102, 1 * 60 * 1000);
                return msg;
            }
        }.execute(getAndroidId(context));
    }

    /**
     * Called when the server answers REGISTRATION_OK. The retry is cancelled and the counter reset
     * even when mContext is null. The flag is persisted only when mContext is set.
     */
    public static void markRegistrationOk()
    {
        // Registration confirmed: clear the retry timeout handler
        mHandler.removeMessages(102);

        pendingSendCount = 0;
        if(mContext == null)
            return;

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putBoolean("REGISTRATION_OK", true);
        editor.commit();

        ((MainActivity)mContext).refreshCurrentFragment();
    }

    public static void resetRegistration()
    {
        if(mContext == null)
            return;

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putBoolean("REGISTRATION_OK", false);
        editor.putString("registration_id", "");
        // Storing 0 makes getRegistrationId return "" until storeRegistration writes the current
        // SDK level.
        editor.putInt("sdkVersion", 0);
        editor.commit();

        // Retry to register again
        register(mContext);
        ((MainActivity)mContext).refreshCurrentFragment();
    }

    /**
     * Works like resetRegistration but also removes the stored provider, and does not register
     * again.
     */
    public static void clearRegistration(Context context)
    {
        if(context == null)
            return;

        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("REGISTRATION_OK", false);
        editor.putString("registration_id", "");
        editor.putInt("sdkVersion", 0);
        editor.putString("REGISTRATION_PROVIDER", null);
        editor.commit();
    }

    /**
     * PONG message received
     * @param context Context
     */
    public static void handlePong(Context context) {

        // Notify the main activity that the app server answered
        if(mContext != null)
        {
            MainActivity activity = (MainActivity)mContext;
            if(activity != null)
            {
                activity.sendPongBroadcast();
            }
        }
    }

    /**
     * The reply arrives as a PONG action and is handled by handlePong. Nothing is sent when
     * mContext is null. Send failures are dropped without retry.
     */
    public static void sendPing() {

        // Send a PING to the ha appserver; the answer arrives as a PONG message

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                String msg = null;
                msg = sendPingRequest((String)params[0]);
                return msg;
            }

            protected String sendPingRequest(String... params)
            {
                try {

                    if(mContext == null)
                        return "";

                    Map<String, String> datapayload = new HashMap<String, String>();
                    datapayload.put("action","PING");

                    String id = Integer.toString(messageIdCounter.incrementAndGet());
                    if(firebaseMessaging == null)
                        firebaseMessaging = FirebaseMessaging.getInstance();

                    RemoteMessage dm = new RemoteMessage.Builder("YOUR_SENDER_ID@gcm.googleapis.com")
                            .setMessageId(id)
                            .setData(datapayload)
                            .build();

                    firebaseMessaging.send(dm);

                } catch (Exception ex) {

                }
                return "";
            }
        }.execute(getAndroidId(mContext));
    }

    /**
     * Shared by registration and ping messages.
     */
    static AtomicInteger messageIdCounter = new AtomicInteger();
}   //PushRegistration
