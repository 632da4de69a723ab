/*
 * Exercises push registration from MainActivity's start: the token kept in preferences, the
 * REGISTER send and its resend, the status shown on the config tab, and the messages delivered to
 * FCMIntentService. startRegistered starts the app without connecting and waits until the token is
 * stored and PushRegistration.pendingSendCount has moved. configTabStatus opens tab 4 and reads
 * the status text. deliver builds the service with a messaging-event intent and starts it. The
 * service's work and resends finish on later looper turns, so each check waits with waitFor.
 */
package galberio.hamobile.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import galberio.hamobile.AppConfig;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.remote.LoopbackHome;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Push notifications from the program's start: registration and its status in the config tab, the
 * messages the app server sends (REGISTRATION_OK, NOTIFICATION, PONG) delivered to FCMIntentService
 * as the messaging service does, the notification check and clearing the registration.
 */
public class PushNotificationsTest extends LoopbackHome {

    @Test
    public void startRegistersAndConfigTabShowsStatus() throws Exception {
        startRegistered();

        assertEquals("FCM", prefs.getString("REGISTRATION_PROVIDER", null));
        // Before any REGISTRATION_OK, the config tab shows the unable-to-send status.
        assertEquals(app.getString(R.string.register_for_notification_unabletosend_regid), configTabStatus());
        // Unconfirmed, the REGISTER message is sent again a minute later.
        final int sent = PushRegistration.pendingSendCount;
        // Each turn moves the main looper's clock a minute on, so a resend scheduled there comes
        // due. The counter changing shows that REGISTER went out again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return PushRegistration.pendingSendCount != sent;
        });
    }

    @Test
    public void aRegistrationOfTheFormerProviderIsReplacedAndKept() throws Exception {
        prefs.edit().putString("REGISTRATION_PROVIDER", "GCM").putString("registration_id", "old").commit();
        startRegistered();

        // The old GCM id is replaced by the current FCM token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PushRegistration.getRegistrationId(app));
    }

    @Test
    public void registrationOkStoresSettings() throws Exception {
        startRegistered();
        // The config tab is shown before the message arrives, so the status update lands on a tab
        // already on screen.
        configTabStatus();

        deliver(new Intent().putExtra("action", "REGISTRATION_OK")
                .putExtra("CheckVersionUri", "http://127.0.0.1:1/version.json")
                .putExtra("backtrace", "http://127.0.0.1:1/backtrace")
                .putExtra("NETSERVER_HOST", "127.0.0.2")
                .putExtra("NETSERVER_PORT", "18080"));
        // The flag stored in preferences marks that the reply has been handled.
        waitFor(() -> prefs.getBoolean("REGISTRATION_OK", false));
        final String registered = app.getString(R.string.register_for_notification_registered);
        waitFor(() -> registered.equals(configTabStatus()));

        assertEquals("http://127.0.0.1:1/version.json", AppConfig.getVersionCheckUri(app));
        assertEquals("http://127.0.0.1:1/backtrace", AppConfig.getBacktraceUri(app));
        // The host and port from the message replace the ones LoopbackHome set, and the port is
        // parsed from its string.
        assertEquals("127.0.0.2", activity.getServerAddress().ip);
        assertEquals(18080, activity.getServerAddress().port);
    }

    @Test
    public void notificationIsPostedAndOpensMainActivity() throws Exception {
        // This test does not start the activity, since the service posts the notification by
        // itself.
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The message arrives URL-encoded: "+" becomes a space and "%21" becomes "!", as the text
        // assertion shows.
        deliver(new Intent().putExtra("action", "NOTIFICATION")
                .putExtra("message", "Door+opened%21").putExtra("haServiceName", "Garage"));
        waitFor(() -> shadowOf(nm).size() == 1);

        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.brand_name) + " - Garage", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Door opened!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The last of the pending intent's saved intents is the one checked to open MainActivity.
        Intent[] opened = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
    }

    @Test
    public void checkDialogReceivesPong() throws Exception {
        startRegistered();
        configTabStatus();
        click(R.id.configtab_btn_chk_notifications);
        final DialogFragment dialog = dialog("Dialog");
        final TextView result = (TextView) dialog.getDialog().findViewById(R.id.allow_intranet_dialog_textview_val);

        // The net server (the controller) answers the connect, so the dialog sends its ping.
        final String pass = app.getString(R.string.register_for_notification_test_pass);
        waitFor(() -> pass.equals(result.getText().toString()));
        // PONG completes the check, and the dialog moves on to the ok text.
        deliver(new Intent().putExtra("action", "PONG"));
        final String ok = app.getString(R.string.register_for_notification_test_ok);
        waitFor(() -> ok.equals(result.getText().toString()));
    }

    @Test
    public void clearRegistrationDropsTheStoredId() throws Exception {
        startRegistered();

        PushRegistration.clearRegistration(app);

        // After clearing, the stored id reads as empty and the status as invalid.
        assertEquals("", PushRegistration.getRegistrationId(app));
        assertEquals(app.getString(R.string.register_for_notification_invalid_regid), PushRegistration.getRegistrationStatus());
    }

    /** Starts the program and waits until its registration token is stored and REGISTER is sent. */
    private void startRegistered() throws Exception {
        // The counter is read before the start, so the wait can tell that this start sent
        // REGISTER.
        final int sent = PushRegistration.pendingSendCount;
        start(false);
        final String token = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> token.equals(prefs.getString("registration_id", "")) && PushRegistration.pendingSendCount != sent);
    }

    /** Opens the config tab and reads the push registration status it shows. */
    private String configTabStatus() {
        openTab(4);
        return ((TextView) activity.findViewById(R.id.configtab_value_gcn_status)).getText().toString();
    }

    /** Hands a message from the app server to the messaging service, which runs it on its worker. */
    private void deliver(Intent data) {
        // The action under which Firebase's messaging service hands messages to the service.
        data.setAction("com.google.firebase.MESSAGING_EVENT");
        // Starting the service with this intent (flags 0, start id 1) makes it handle the message
        // as a real delivery would.
        Robolectric.buildService(FCMIntentService.class, data).create().startCommand(0, 1);
    }
}
