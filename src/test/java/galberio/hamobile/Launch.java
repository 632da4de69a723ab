package galberio.hamobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import galberio.hamobile.discovery.DiscoveryClient;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.CamFilesServer;
import standin.HomeController;

/**
 * Starts the program on this machine: the stand-in home controller (stubs/standin) with its example
 * home, then MainActivity under Robolectric as the host, pointed at this machine only: Wi-Fi's DHCP
 * info is 127.0.0.1 / 255.0.0.0 (so the discovery probe goes to 127.255.255.255), the net-server
 * preferences name 127.0.0.1 and the controller's port, and the recordings service's certificate is
 * trusted (javax.net.ssl.trustStore). After the first discovery scan it prints the screen's view
 * tree, and that of each dialog shown. Its name is not a test name, so `mvn test` skips it: run
 * `mvn -B -q test -Dtest=Launch`, or main() with the test class path.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(Launch.Runner.class)
public class Launch {
    static final File EXAMPLE_HOME = new File("stubs/standin/example/home.json");
    static final String PHONE_ID = "5f3c2a91d07e4b68";

    /**
     * Robolectric's runner, leaving org.apache.http to the class path: the recordings client needs
     * httpclient 4.5's classes, of which android-all has older copies.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http").build();
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeController home = HomeController.start(EXAMPLE_HOME, 0, DiscoveryClient.DEFAULT_PORT, 0);
        try {
            pointAtHome(app, home);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            setLoopbackDhcp(controller.get());
            final MainActivity activity = controller.setup().get();

            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !activity.getStoredHosts().isEmpty();
                }
            }, 20);
            for (knownHost host : activity.getStoredHosts()) {
                System.out.println("discovered: " + host.ServerName + " / " + host.ServerDeviceId + " at " + host.IP + ":" + host.Port);
            }
            dump(activity.getWindow().getDecorView(), "");
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    System.out.println("dialog " + fragment.getClass().getSimpleName() + ":");
                    dump(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "  ");
                }
            }
        } finally {
            if (MainActivity.remoteClient != null) {
                MainActivity.remoteClient.disconnect();
            }
            home.stop();
        }
    }

    /**
     * Points the app at the controller on this machine: loopback Wi-Fi, this phone's id, the
     * net-server preferences and the trust of the recordings service's certificate.
     */
    static void pointAtHome(Application app, HomeController home) {
        setLoopbackDhcp(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, PHONE_ID);
        AppConfig.setNetServerHost(app, "127.0.0.1");
        AppConfig.setNetServerPort(app, home.getPort());
        CamFilesServer recordings = home.getCamFiles();
        if (recordings != null) {
            System.setProperty("javax.net.ssl.trustStore", recordings.getTrustStore().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", recordings.getTrustStorePassword());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    /** DhcpInfo 127.0.0.1 / 255.0.0.0 (low byte first), so discovery broadcasts to 127.255.255.255. */
    static void setLoopbackDhcp(Context context) {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        dhcp.netmask = 0x000000ff;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    /**
     * Runs the main looper until the condition holds, its clock going twice as fast as real time (so
     * that a discovery scan skipped because an earlier one was still running is soon repeated); fails
     * after the seconds given.
     */
    static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds);
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" (").append(view.getResources().getResourceName(view.getId())).append(")");
            } catch (RuntimeException ex) {
                line.append(String.format(" id=0x%08x", view.getId()));
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
