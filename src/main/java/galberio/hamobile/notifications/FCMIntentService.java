/*
 * Handles data messages that the app server pushes through FCM, choosing what to do from their
 * "action" entry. REGISTRATION_OK stores the URIs, host and port the server sends through
 * AppConfig. It then calls PushRegistration.markRegistrationOk, which cancels the pending
 * registration-resend retry. NOTIFICATION URL-decodes the text and posts a system notification,
 * and PONG is passed to PushRegistration.handlePong. Notification IDs come from a counter kept in
 * default shared preferences, and tapping a notification opens MainActivity on a back stack built
 * by TaskStackBuilder.
 */
package galberio.hamobile.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import galberio.hamobile.AppConfig;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.net.URLDecoder;
import java.util.Map;

public class FCMIntentService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage msg) {

        Map<String, String> data = msg.getData();
        String action = null;

        // A message with no "action" entry, or with an action other than the three below (matched
        // ignoring case), falls through and is dropped.
        if(data!=null && data.get("action")!=null)
            action = data.get("action").toString();

        if(action != null) {

            Context context = getApplicationContext();

            if (action.equalsIgnoreCase("REGISTRATION_OK")) {
                // URLs to send version and backtrace data

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = prefs.edit();
                // PushRegistration.getRegistrationProvider reads this key only while its in-memory
                // cached provider is null.
                editor.putString("REGISTRATION_PROVIDER", "FCM");
                editor.commit();

                String versionCheckUri = null;
                if(data!=null && data.get("CheckVersionUri")!=null)
                    versionCheckUri = data.get("CheckVersionUri").toString();

                // An absent or empty value leaves the URI already stored in AppConfig unchanged,
                // and the backtrace value below follows the same rule.
                if(versionCheckUri!= null) {
                    if (!versionCheckUri.isEmpty())
                        AppConfig.setVersionCheckUri(context, versionCheckUri);
                }

                String backtraceUri = null;
                if(data!=null && data.get("backtrace")!=null)
                    backtraceUri = data.get("backtrace").toString();

                if(backtraceUri!= null) {
                    if (!backtraceUri.isEmpty())
                        AppConfig.setBacktraceUri(context, backtraceUri);
                }

                String strhost = null;
                Integer port= null;
                strhost = (String)data.get("NETSERVER_HOST");
                try {
                    // A missing or non-numeric value makes Integer.valueOf throw, so port stays
                    // null and the stored port is kept; "8080" becomes 8080.
                    port = Integer.valueOf((String)data.get("NETSERVER_PORT"));
                } catch(Exception ex){}

                // Port and netServerHost are configurable from the network
                if (strhost != null)
                    AppConfig.setNetServerHost(context, strhost);
                if (port != null)
                    AppConfig.setNetServerPort(context, port);

                /*
                   Establecer un indicador de Registered  para indicarle a la
                   aplicación que se registró correctamente
                */
                PushRegistration.markRegistrationOk();
            }
            else if (action.equalsIgnoreCase("NOTIFICATION")) {

                String strmsg = (String)data.get("message");

                //Decode string message sent by appserver
                try
                {
                    // A plus sign or "%20" becomes a space. If decoding throws, the text is shown
                    // as it arrived.
                    strmsg = URLDecoder.decode(strmsg, "UTF-8");
                } catch (Exception ex) {}

                // The haServiceName entry becomes the title suffix.
                FCMIntentService.showMessageNotification(
                        context, strmsg, (String)data.get("haServiceName"));
            }
            else if (action.equalsIgnoreCase("PONG")) {
                /*
                    Se entiende que está funcionando de modo regular
                */
                PushRegistration.handlePong(context);
            }
        }

    }   //onMessageReceived

    //////////////////////////////////////////////////////////
    //                  Message Notifications
    //////////////////////////////////////////////////////////

    private static int nextNotificationId(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int mid = prefs.getInt(PushRegistration.PREF_NOTIFICATION_PID, 0);
        // The counter starts at 1 (default 0 plus one) and survives restarts. Each notification
        // therefore gets a new ID and does not replace an earlier one. Past Integer.MAX_VALUE the
        // value wraps to negative.
        mid++;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PushRegistration.PREF_NOTIFICATION_PID, mid);
        editor.commit();
        return mid;
    }

    public static void showMessageNotification(
            final Context context, final String msgText, final String title) {

        int mid = nextNotificationId(context);
        // For example, the title "Garage" gives "<brand name> - Garage". A null title is appended
        // as the text "null".
        String snotTitle = context.getString(R.string.brand_name) + " - " + title;
        showNotification(context, mid, snotTitle, msgText);
    }

    public static void showNotification(final Context context,
                                        final int nid,
                                        final String TITLE,
                                        final String msgText) {

        // The vibration pattern waits 1000 ms, then vibrates and pauses alternately for 1000 ms
        // each. The LED blinks red, 1000 ms on and 1000 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(TITLE)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 1000, 1000)
                .setContentText(msgText);

        Intent notifyIntent = new Intent(context, MainActivity.class);
        notifyIntent.putExtra("action", "NOTIFICATION");

        // Make sure our app is in the history stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for MainActivity in the manifest, so Back from the
        // opened screen goes up that chain.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notifyIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT makes all notifications share one PendingIntent
        // whose extras are refreshed. Each carries the same action=NOTIFICATION extra, so every
        // tap opens MainActivity the same way.
        PendingIntent notifyPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        builder.setContentIntent(notifyPendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Posting with an ID that is already showing replaces that notification.
        notificationManager.notify(nid, builder.build());
    }

}   //FCMIntentService
