package galberio.hamobile.remote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import galberio.ha.kryonet.Codes;
import galberio.ha.kryonet.Connection;
import galberio.ha.kryonet.Listener;
import galberio.hamobile.AppConfig;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.discovery.DiscoveryClient;
import galberio.hamobile.knownHost;
import galberio.hamobile.notifications.PushRegistration;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.HomeController;

/**
 * The program on this machine: before each test the stand-in controller (stubs/standin, its example
 * home) starts on 127.0.0.1 with a discovery port of its own, which the app's discovery uses too, and
 * the app is pointed at it; start() then starts MainActivity and, if asked, connects it as a
 * phone that registers and is authorized. The requests the app hands to its connection and
 * the replies that reach it are recorded. After each test the controller stops and the statics
 * touched here (the settings AppConfig caches, the discovery port, the cached phone id, the trust
 * store properties) are as they were, so the order of tests does not matter.
 */
// The recordings service's certificate is trusted through the JDK's trust store, not Conscrypt.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(LoopbackHome.Runner.class)
public abstract class LoopbackHome {
    /**
     * Robolectric's runner, leaving org.apache.http to httpclient 4.5 and httpcore, which the
     * recordings client needs: android-all has older copies of a few of their classes. (The class
     * named as well keeps this sandbox apart from the default runner's: sandboxes are told apart by
     * classes, not packages.)
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http").doNotAcquireClass("org.apache.http.impl.client.DefaultHttpClient").build();
        }

        /** The sandbox's class loader takes the thread's context class loader as its parent. */
        @Override
        protected AndroidSandbox getSandbox(FrameworkMethod method) {
            Thread thread = Thread.currentThread();
            ClassLoader before = thread.getContextClassLoader();
            try {
                thread.setContextClassLoader(new HttpClientFirst(before));
                return super.getSandbox(method);
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            } finally {
                thread.setContextClassLoader(before);
            }
        }
    }

    /** Takes org.apache.http from the jars of httpclient and httpcore (found by classes only they
     * hold) before anything else, whatever the class path's order. */
    static class HttpClientFirst extends ClassLoader {
        final URLClassLoader jars;

        HttpClientFirst(ClassLoader parent) throws MalformedURLException {
            super(parent);
            jars = new URLClassLoader(new URL[]{jar("org/apache/http/impl/client/DefaultHttpClient.class"),
                    jar("org/apache/http/HttpEntity.class")}, parent) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        return loaded != null ? loaded : name.startsWith("org.apache.http.") ? findClass(name) : super.loadClass(name, resolve);
                    }
                }
            };
        }

        private static URL jar(String resource) throws MalformedURLException {
            return new URL(ClassLoader.getSystemResource(resource).getPath().replaceFirst("!/.*", ""));
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            return name.startsWith("org.apache.http.") ? jars.loadClass(name) : super.loadClass(name, resolve);
        }
    }

    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    protected HomeController home;
    protected MainActivity activity;
    private static ActivityController<MainActivity> starter;
    protected final List<Object> sent = new CopyOnWriteArrayList<>();
    private final List<Object> received = new CopyOnWriteArrayList<>();
    private final int appPort = DiscoveryClient.DEFAULT_PORT;
    private final Properties system = (Properties) System.getProperties().clone();

    @Before
    public void startController() throws Exception {
        // A free discovery port, so that a controller run elsewhere on the machine is not found.
        try (DatagramSocket free = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.255.255.255"), 0))) {
            DiscoveryClient.DEFAULT_PORT = free.getLocalPort();
        }
        home = HomeController.start(new File("stubs/standin/example/home.json"), 0, DiscoveryClient.DEFAULT_PORT, 0);
        // This phone's id, the net-server preferences and the trust of the recordings service's certificate.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        AppConfig.setNetServerHost(app, "127.0.0.1");
        AppConfig.setNetServerPort(app, home.getPort());
        AppConfig.setShowWelcomeDialog(app, false);
        String[] trust = {home.getCamFiles().getTrustStore().getPath(), home.getCamFiles().getTrustStorePassword(), "PKCS12"};
        for (int i = 0; i < TRUST.length; i++)
            System.setProperty(TRUST[i], trust[i]);
    }

    @After
    public void stopController() {
        // The activity goes too, so that its discovery and reconnects do not reach later tests.
        if (starter != null)
            starter.pause().stop().destroy();
        starter = null;
        if (MainActivity.remoteClient != null)
            MainActivity.remoteClient.disconnect();
        DiscoveryClient.DEFAULT_PORT = appPort;
        AppConfig.showWelcomeDialog = null;
        AppConfig.netServerHost = AppConfig.versionCheckUri = AppConfig.backtraceUri = null;
        AppConfig.netServerPort = null;
        PushRegistration.ANDROID_ID = PushRegistration.cachedRegistrationProvider = null;
        for (String key : TRUST) {
            if (system.getProperty(key) == null)
                System.clearProperty(key);
            else
                System.setProperty(key, system.getProperty(key));
        }
        home.stop();
    }

    /** Starts MainActivity, its Wi-Fi and the application's on loopback: DhcpInfo 127.0.0.1 / 255.0.0.0 (low
     * byte first), so discovery broadcasts to 127.255.255.255 only. The media player plays the app's
     * sounds, as a device's decodes them. */
    public static MainActivity startActivity() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        starter = Robolectric.buildActivity(MainActivity.class);
        for (Context context : new Context[]{RuntimeEnvironment.getApplication(), starter.get()}) {
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.ipAddress = 0x0100007f;
            dhcp.netmask = 0x000000ff;
            shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        }
        return starter.setup().get();
    }

    /**
     * Starts the program with a connection that records; with connect, as a manual host of the
     * controller, until it is authorized and the lists asked for then have come (recent actions
     * and cameras last).
     */
    protected void start(boolean connect) throws Exception {
        activity = startActivity();
        ConnectionManager connection = new ConnectionManager(activity) {
            @Override
            public boolean sendAsync(Object data) {
                sent.add(data);
                return super.sendAsync(data);
            }
        };
        connection.client.addListener(new Listener() {
            @Override
            public void received(Connection c, Object object, Codes code) {
                received.add(object);
            }
        });
        MainActivity.remoteClient = connection;
        if (connect) {
            activity.syncHosts(new knownHost[]{new knownHost(null, null, null, 0, "127.0.0.1", home.getPort(), 1, true, false, false, false, null, 0, 0)}, false, 0, true);
            waitFor(() -> MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED
                    && activity.getRecentActionsExhausted() && !activity.getCamerasLoading());
        }
    }

    /** Sends a request on the app's connection and waits until the reply of this type has reached
     * the app and been handed to the screens. */
    protected void ask(Object request, Class<?> type) throws Exception {
        received.clear();
        MainActivity.sendToRemote(request);
        waitFor(() -> !all(received, type).isEmpty());
        idle();
    }

    private static <T> List<T> all(List<Object> messages, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object message : messages)
            if (type.isInstance(message))
                result.add(type.cast(message));
        return result;
    }

    /** The requests of this type sent so far, in order. */
    protected <T> List<T> sent(Class<T> type) {
        return all(sent, type);
    }

    /** Recreates the activity, as a rotation does, and goes on with the new one. */
    protected void rotate() {
        activity = starter.recreate().get();
        idle();
    }

    protected void openTab(int index) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    /** Clicks the view (once the looper is idle) and returns the screen on top then. */
    protected Fragment click(int id) {
        idle();
        activity.findViewById(id).performClick();
        return top();
    }

    protected Fragment top() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    protected DialogFragment dialog(String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** How many fragments of this type there are. */
    protected int dialogs(Class<?> type) {
        idle();
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            count += type.isInstance(fragment) ? 1 : 0;
        return count;
    }

    /** Presses the dialog's OK button. */
    protected static void confirm(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock in step with real time, until done (10 s at most). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(10, Duration.ofMillis(20), done);
    }

    /** The same for the seconds given, the looper's clock going on by step each 20 ms. */
    protected static void waitFor(int seconds, Duration step, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            idle();
            if (done.call())
                return;
            assertTrue("timed out after " + seconds + " s", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
