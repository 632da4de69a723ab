package galberio.hamobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import galberio.hamobile.discovery.DiscoveryClient;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.ConnectionManager;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.HomeController;

/**
 * The program against the stand-in controller (stubs/standin, its example home) on loopback: the
 * app discovers it on a port of its own and uses it as the net server too. What the app hands to
 * its connection is recorded in sent.
 */
public abstract class ScreensFixture {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected HomeController home;
    protected MainActivity activity;
    protected final List<Object> sent = new CopyOnWriteArrayList<>();
    private final int appPort = DiscoveryClient.DEFAULT_PORT;

    @Before
    public void startController() throws Exception {
        MainActivityTest.setLoopbackDhcp(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        try (DatagramSocket free = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.255.255.255"), 0))) {
            DiscoveryClient.DEFAULT_PORT = free.getLocalPort();
        }
        home = HomeController.start(new File("stubs/standin/example/home.json"), 0, DiscoveryClient.DEFAULT_PORT, 0);
        AppConfig.setNetServerHost(app, "127.0.0.1");
        AppConfig.setNetServerPort(app, home.getPort());
        AppConfig.setShowWelcomeDialog(app, false);
    }

    @After
    public void stopController() {
        if (MainActivity.remoteClient != null)
            MainActivity.remoteClient.disconnect();
        home.stop();
        DiscoveryClient.DEFAULT_PORT = appPort;
        AppConfig.setShowWelcomeDialog(app, true);
    }

    /** Starts the program; with connect, as a manual host of the controller, until it is authorized. */
    protected void start(boolean connect) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivityTest.setLoopbackDhcp(controller.get());
        activity = controller.setup().get();
        MainActivity.remoteClient = new ConnectionManager(activity) {
            @Override
            public boolean sendAsync(Object data) {
                sent.add(data);
                return super.sendAsync(data);
            }
        };
        if (connect) {
            activity.syncHosts(new knownHost[]{new knownHost(null, null, null, 0, "127.0.0.1", home.getPort(), 1, true, false, false, false, null, 0, 0)}, false, 0, true);
            waitFor(() -> MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED && activity.getAlarms().size() == 2);
        }
    }

    protected void openTab(int index) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    protected DialogFragment dialog(String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void press(DialogFragment dialog, int which) {
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        idle();
    }

    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected <T> List<T> sent(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object each : sent)
            if (type.isInstance(each))
                result.add(type.cast(each));
        return result;
    }

    /** Runs the main looper, its clock in step with real time, until done (10 s at most). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(Duration.ofMillis(20), done);
    }

    /** The same, the looper's clock going on by step each 20 ms. */
    protected static void waitFor(Duration step, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
