package galberio.hamobile.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import galberio.hamobile.AppConfig;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Push notifications from the program's start: registration and its status in the config tab, the
 * messages the app server sends (REGISTRATION_OK, NOTIFICATION, PONG) delivered to FCMIntentService
 * as the messaging service does, the notification check and clearing the registration.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    private Application app;
    private SharedPreferences prefs;
    private ServerSocket server;
    private DhcpInfo dhcp = new DhcpInfo();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Discovery broadcasts on loopback, and the net server is a socket of this test.
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0x000000FF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        AppConfig.setNetServerHost(app, "127.0.0.1");
        AppConfig.setNetServerPort(app, server.getLocalPort());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void startRegistersAndConfigTabShowsStatus() throws Exception {
        MainActivity activity = startRegistered();

        assertEquals("FCM", prefs.getString("REGISTRATION_PROVIDER", null));
        assertEquals(app.getString(R.string.register_for_notification_unabletosend_regid), configTabStatus(activity));
        // Unconfirmed, the REGISTER message is sent again a minute later.
        final int sent = PushRegistration.pendingSendCount;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return PushRegistration.pendingSendCount != sent;
        });
    }

    @Test
    public void registrationOkStoresSettings() throws Exception {
        MainActivity activity = startRegistered();
        configTabStatus(activity);

        deliver(new Intent().putExtra("action", "REGISTRATION_OK")
                .putExtra("CheckVersionUri", "http://127.0.0.1:1/version.json")
                .putExtra("backtrace", "http://127.0.0.1:1/backtrace")
                .putExtra("NETSERVER_HOST", "127.0.0.2")
                .putExtra("NETSERVER_PORT", "18080"));
        waitFor(() -> prefs.getBoolean("REGISTRATION_OK", false));
        final String registered = app.getString(R.string.register_for_notification_registered);
        waitFor(() -> registered.equals(configTabStatus(activity)));

        assertEquals("http://127.0.0.1:1/version.json", AppConfig.getVersionCheckUri(app));
        assertEquals("http://127.0.0.1:1/backtrace", AppConfig.getBacktraceUri(app));
        assertEquals("127.0.0.2", activity.getServerAddress().ip);
        assertEquals(18080, activity.getServerAddress().port);
    }

    @Test
    public void notificationIsPostedAndOpensMainActivity() throws Exception {
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        deliver(new Intent().putExtra("action", "NOTIFICATION")
                .putExtra("message", "Door+opened%21").putExtra("haServiceName", "Garage"));
        waitFor(() -> shadowOf(nm).size() == 1);

        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.brand_name) + " - Garage", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Door opened!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] opened = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
    }

    @Test
    public void checkDialogReceivesPong() throws Exception {
        MainActivity activity = startRegistered();
        configTabStatus(activity);
        activity.findViewById(R.id.configtab_btn_chk_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
        final TextView result = (TextView) dialog.getDialog().findViewById(R.id.allow_intranet_dialog_textview_val);

        // The net server answers the connect, so the dialog sends its ping.
        final String pass = app.getString(R.string.register_for_notification_test_pass);
        waitFor(() -> pass.equals(result.getText().toString()));
        deliver(new Intent().putExtra("action", "PONG"));
        final String ok = app.getString(R.string.register_for_notification_test_ok);
        waitFor(() -> ok.equals(result.getText().toString()));
    }

    @Test
    public void clearRegistrationDropsTheStoredId() throws Exception {
        startRegistered();

        PushRegistration.clearRegistration(app);

        assertEquals("", PushRegistration.getRegistrationId(app));
        assertEquals(app.getString(R.string.register_for_notification_invalid_regid), PushRegistration.getRegistrationStatus());
    }

    /** Starts the program and waits until its registration token is stored and REGISTER is sent. */
    private MainActivity startRegistered() throws Exception {
        final int sent = PushRegistration.pendingSendCount;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf((WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        MainActivity activity = controller.setup().get();
        final String token = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> token.equals(prefs.getString("registration_id", "")) && PushRegistration.pendingSendCount != sent);
        return activity;
    }

    /** Opens the config tab and reads the push registration status it shows. */
    private String configTabStatus(MainActivity activity) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.configtab_value_gcn_status)).getText().toString();
    }

    /** Hands a message from the app server to the messaging service, which runs it on its worker. */
    private void deliver(Intent data) {
        data.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(FCMIntentService.class, data).create().startCommand(0, 1);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
