package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.hamobile.dialogs.RegistrationSucceedDialog;
import galberio.hamobile.discovery.DiscoveryClient;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.HomeController;

/**
 * The connection job against the stand-in controller on loopback: discovery finds it, the phone
 * registers from the connection screen, is authorized, and the first pages of endpoints, scenes,
 * zones and alarms arrive over the encrypted link.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int appPort = DiscoveryClient.DEFAULT_PORT;
    private HomeController home;

    @Before
    public void setUp() throws Exception {
        // a free discovery port of our own, so that a controller run elsewhere on the machine is not found
        try (DatagramSocket probe = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.255.255.255"), 0))) {
            DiscoveryClient.DEFAULT_PORT = probe.getLocalPort();
        }
        home = HomeController.start(Launch.EXAMPLE_HOME, 0, DiscoveryClient.DEFAULT_PORT, 0);
        Launch.pointAtHome(app, home);
    }

    @After
    public void tearDown() {
        if (MainActivity.remoteClient != null) {
            MainActivity.remoteClient.disconnect();
        }
        home.stop();
        DiscoveryClient.DEFAULT_PORT = appPort;
    }

    @Test
    public void discoversRegistersAuthorizesAndLoadsFirstPages() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Launch.setLoopbackDhcp(controller.get());
        final MainActivity activity = controller.setup().get();

        Launch.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.getStoredHosts().isEmpty();
            }
        }, 20);
        assertEquals("127.0.0.1", activity.getStoredHosts().get(0).IP);
        assertEquals(home.getPort(), activity.getStoredHosts().get(0).Port);

        // the connection screen lists the discovered controller; the user registers with it
        activity.openConnectionStatusTab();
        Launch.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView hosts = (ListView) activity.findViewById(R.id.mobile_choose_listview);
                return hosts != null && hosts.getAdapter() != null && hosts.getAdapter().getCount() == 1;
            }
        }, 5);
        ListView hosts = (ListView) activity.findViewById(R.id.mobile_choose_listview);
        View row = hosts.getAdapter().getView(0, null, hosts);
        row.findViewById(R.id.remote_button_register).performClick();

        Launch.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isRemoteConnected() && activity.getEndPointsExhausted() && activity.getScenesExhausted()
                        && activity.getZonesExhausted() && activity.getAlarmsExhausted();
            }
        }, 15);
        boolean registrationShown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            registrationShown |= fragment instanceof RegistrationSucceedDialog;
        }
        assertTrue(registrationShown);
        assertEquals(home.getState().sharedKey, MainActivity.remoteClient.getConnectedHost().SharedKey);

        assertEquals(8, activity.getEndPoints().size());
        boolean lightListed = false;
        for (myMobileEndPoint endPoint : activity.getEndPoints()) {
            lightListed |= "Ceiling light".equals(endPoint.Name) && endPoint.cluster_0006 != null && endPoint.cluster_0006.OnOff;
        }
        assertTrue(lightListed);
        assertEquals(2, activity.getScenes().size());
        assertEquals(2, activity.getIasZones().size());
        assertEquals(2, activity.getAlarms().size());
    }
}
