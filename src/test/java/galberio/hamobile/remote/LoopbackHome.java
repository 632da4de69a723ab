package galberio.hamobile.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import galberio.ha.kryonet.Codes;
import galberio.ha.kryonet.Connection;
import galberio.ha.kryonet.Listener;
import galberio.hamobile.AppConfig;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.knownHost;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.HomeController;
import standin.HomeState;

/**
 * The app started and connected, as a phone registers and is authorized, to the stand-in
 * controller (stubs/standin, example home) on 127.0.0.1; it records the requests the app hands to
 * its connection and the replies that reach it.
 */
public class LoopbackHome {
    /**
     * Robolectric's runner, leaving org.apache.http to httpclient 4.5 and httpcore, which the
     * recordings client needs: android-all has older copies of a few of their classes and comes
     * first on the class path. (The class named as well keeps this sandbox apart from the default
     * runner's: sandboxes are told apart by classes, not packages.)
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
     * hold) before anything else. */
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

    public interface Edit {
        void apply(HomeState state) throws Exception;
    }

    public final HomeController controller;
    public final MainActivity activity;
    public final List<Object> sent = new CopyOnWriteArrayList<>();
    public final List<Object> received = new CopyOnWriteArrayList<>();

    public LoopbackHome(Edit edit) throws Exception {
        controller = HomeController.start(new File("stubs/standin/example/home.json"), 0, 0, 0);
        if (edit != null)
            edit.apply(controller.getState());
        System.setProperty("javax.net.ssl.trustStore", controller.getCamFiles().getTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", controller.getCamFiles().getTrustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        Context app = RuntimeEnvironment.getApplication();
        AppConfig.setNetServerHost(app, "127.0.0.1");
        AppConfig.setNetServerPort(app, controller.getPort());
        AppConfig.setShowWelcomeDialog(app, false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        ActivityController<MainActivity> starter = Robolectric.buildActivity(MainActivity.class);
        for (Context context : new Context[]{app, starter.get()}) {
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.ipAddress = 0x0100007f;
            dhcp.netmask = 0x000000ff;
            shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        }
        activity = starter.setup().get();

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
        activity.syncHosts(new knownHost[]{new knownHost(null, null, null, 0, "127.0.0.1", controller.getPort(), 1,
                false, false, false, false, null, 0, 0)}, false, 0, false);
        // The lists are asked for in one go on authorization, recent actions and cameras last.
        until(() -> activity.getRecentActionsExhausted() && !activity.getCamerasLoading());
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    /** Sends a request on the app's connection and waits until the reply of this type has reached
     * the app and been handed to the screens. */
    public void ask(Object request, Class<?> type) throws Exception {
        received.clear();
        MainActivity.sendToRemote(request);
        until(() -> !all(received, type).isEmpty());
        top();
    }

    private static <T> List<T> all(List<Object> messages, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object message : messages)
            if (type.isInstance(message))
                result.add(type.cast(message));
        return result;
    }

    /** The requests of this type sent so far, in order. */
    public <T> List<T> sent(Class<T> type) {
        return all(sent, type);
    }

    /** The dialog on top (the app shows its dialogs with the tag "Dialog"). */
    public DialogFragment dialog() {
        top();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
    }

    /** Presses the OK button of the dialog on top. */
    public void confirm() {
        ((AlertDialog) dialog().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        top();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    public void close() {
        activity.stopRemote();
        controller.stop();
        // The settings' cached values would outlive this test's preferences.
        AppConfig.showWelcomeDialog = null;
        AppConfig.netServerHost = null;
        AppConfig.netServerPort = null;
    }
}
