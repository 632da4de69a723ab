package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.widget.TabHost;

import galberio.hamobile.dialogs.WelcomeDialog;
import galberio.hamobile.electroreport.HomeTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start: five tabs, the home screen on the first tab and, on a first start, the
 * welcome dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Loopback DhcpInfo (127.0.0.1 / 255.0.0.0, stored low byte first), so the discovery probe goes
     * to 127.255.255.255 only.
     */
    static void setLoopbackDhcp(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        dhcp.netmask = 0x000000ff;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    @Test
    public void startShowsTabsHomeAndWelcome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        setLoopbackDhcp(RuntimeEnvironment.getApplication());
        setLoopbackDhcp(controller.get());
        MainActivity activity = controller.setup().get();

        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals(5, tabHost.getTabWidget().getChildCount());
        assertEquals("tab_home_identifier", tabHost.getCurrentTabTag());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HomeTabFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof WelcomeDialog);
    }
}
