/*
 * Tests the config tab's controller list against the loopback controller, plus, in one test, a
 * second HomeController. openHosts starts the app unconnected and fakes a connected Wi-Fi network
 * in the shadow ConnectivityManager. It then opens the list and polls until discovery shows the
 * expected number of hosts. Registering and connecting are followed through
 * MainActivity.remoteClient's socket and client status. The hosts the app stores are read back
 * from the intranetTable preference, a HexSerializer string holding a list of knownHost.
 */
package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import galberio.hamobile.dialogs.RegistrationSucceedDialog;
import galberio.hamobile.discovery.DiscoveryClient;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.LoopbackHome;
import galberio.hamobile.remote.SocketStatus;
import galberio.hamobile.tabs.RemoteDetailsTab;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.HomeController;

/** The controllers screen of the config tab: discovered and stored hosts, registering, connecting, a host's details. */
public class RemoteHostsTest extends LoopbackHome {

    private ListView openHosts() throws Exception {
        // One host is expected: the loopback controller found by discovery.
        return openHosts(1);
    }

    private ListView openHosts(int count) throws Exception {
        start(false);
        // On Wi-Fi (the DHCP info's network), so a discovered host can be connected to directly.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a NetworkInfo of type TYPE_WIFI, subtype 0, available and CONNECTED, and sets it
        // for the Wi-Fi type.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        openTab(4);
        click(R.id.configtab_btn_remote);
        ListView hosts = (ListView) activity.findViewById(R.id.mobile_choose_listview);
        // Discovery scans every 10 s (a scan takes 4 s).
        waitFor(10, Duration.ofMillis(500), () -> hosts.getAdapter() != null && hosts.getCount() == count);
        return hosts;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<knownHost> stored() {
        // A missing intranetTable key means nothing is stored, and this returns an empty list
        // rather than null.
        String table = prefs.getString("intranetTable", null);
        return table == null ? new ArrayList<knownHost>() : (ArrayList<knownHost>) HexSerializer.deserialize(table);
    }

    private void waitForAuthorized() throws Exception {
        // A connect counts as done only when the client reaches ClientStatus.AUTORIZED; the socket
        // status alone is not enough.
        waitFor(() -> MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED);
    }

    private void disconnect(ListView hosts) throws Exception {
        // Both the socket status and the list must settle, and the list goes back to the single
        // host row.
        click(R.id.mobile_btn_disconnect);
        waitFor(() -> MainActivity.remoteClient.getSocketStatus() == SocketStatus.DISCONNECTED && hosts.getCount() == 1);
    }

    @Test
    public void discoveredHostRegistersAndConnects() throws Exception {
        ListView hosts = openHosts();
        // A discovered host's caption is its name followed by (auto).
        assertEquals("Home (auto)", text(row(hosts, 0), R.id.remote_caption));

        row(hosts, 0).findViewById(R.id.remote_button_register).performClick();
        waitFor(() -> dialog("Dialog") instanceof RegistrationSucceedDialog);
        DialogFragment registered = dialog("Dialog");
        ((CheckBox) registered.getDialog().findViewById(R.id.dialog_remute_manual_chkBox_WiFiToWiFi)).setChecked(true);
        confirm(registered);
        waitForAuthorized();
        waitFor(() -> stored().size() == 1);
        knownHost host = stored().get(0);
        assertEquals("HC-0001", host.ServerDeviceId);
        assertEquals(home.getState().sharedKey, host.SharedKey);
        assertTrue(host.connWiFiToWiFi);
        assertEquals("Home (auto)", text(activity.getWindow().getDecorView(), R.id.mobile_connected_name));

        disconnect(hosts);
        assertTrue(row(hosts, 0).findViewById(R.id.remote_button_connect).isEnabled());
        // The host is connected again twice from its stored entry: first directly, then through
        // the internet button, which leaves useProxy set on the connected host.
        row(hosts, 0).findViewById(R.id.remote_button_connect).performClick();
        waitForAuthorized();
        disconnect(hosts);
        row(hosts, 0).findViewById(R.id.remote_button_connect_internet).performClick();
        waitForAuthorized();
        assertTrue(MainActivity.remoteClient.getConnectedHost().useProxy);
    }

    @Test
    public void registrationDialogRecreatedByARotationStillSavesTheHost() throws Exception {
        ListView hosts = openHosts();
        row(hosts, 0).findViewById(R.id.remote_button_register).performClick();
        waitFor(() -> dialog("Dialog") instanceof RegistrationSucceedDialog);
        // rotate recreates the activity and the dialog. Confirming the new dialog instance must
        // still write the host to the preference.
        rotate();
        confirm(dialog("Dialog"));
        waitFor(() -> stored().size() == 1);
        assertEquals("HC-0001", stored().get(0).ServerDeviceId);
    }

    @Test
    public void refusedRegistrationDisconnectsAndListsTheControllerAgain() throws Exception {
        // With registration refused, the client disconnects, the disconnect button is hidden and
        // the row's register button is enabled again.
        home.getState().acceptRegistration = false;
        ListView hosts = openHosts();
        row(hosts, 0).findViewById(R.id.remote_button_register).performClick();
        waitFor(() -> MainActivity.remoteClient.getSocketStatus() == SocketStatus.DISCONNECTED && hosts.getCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.mobile_btn_disconnect).getVisibility());
        assertTrue(row(hosts, 0).findViewById(R.id.remote_button_register).isEnabled());
    }

    @Test
    public void twoControllersOnOneDiscoveryPortAreBothListed() throws Exception {
        // A second controller, of its own id and name, on 127.0.0.2.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/example/home.json")), "UTF-8"));
        data.getJSONObject("controller").put("deviceId", "HC-0002").put("name", "Cottage");
        data.remove("recordings");
        File file = File.createTempFile("cottage", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        HomeController second = HomeController.start(file, "127.0.0.2", 0, DiscoveryClient.DEFAULT_PORT, 0);
        try {
            ListView hosts = openHosts(2);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                knownHost host = (knownHost) hosts.getAdapter().getItem(i);
                rows.add(text(row(hosts, i), R.id.remote_caption) + " " + host.IP + ":" + host.Port);
            }
            Collections.sort(rows);
            assertEquals(Arrays.asList("Cottage (auto) 127.0.0.2:" + second.getPort(), "Home (auto) 127.0.0.1:" + home.getPort()), rows);
        } finally {
            // stop runs in finally, so the second controller is shut down even when an assertion
            // fails.
            second.stop();
        }
    }

    @Test
    public void manualHostDetailsFlagsAndDelete() throws Exception {
        // This binds a free port and closes it at once, so connecting to it should fail and end in
        // UNABLETOCONNECT.
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = socket.getLocalPort();
        }
        ListView hosts = openHosts();
        click(R.id.mobile_choose__button_other);
        DialogFragment manual = dialog("Dialog");
        ((EditText) manual.getDialog().findViewById(R.id.dialog_remute_manual_val_ip)).setText("127.0.0.1");
        ((EditText) manual.getDialog().findViewById(R.id.dialog_remute_manual_val_port)).setText(String.valueOf(closed));
        confirm(manual);
        // The failed manual host still joins the list as row 0, ahead of the discovered one.
        // Having no name, its caption is its address in parentheses.
        waitFor(() -> MainActivity.remoteClient.getSocketStatus() == SocketStatus.UNABLETOCONNECT && hosts.getCount() == 2);
        assertEquals("(127.0.0.1:" + closed + ")", text(row(hosts, 0), R.id.remote_caption));

        // The manual host has no device id yet: its flags are saved on its one stored entry.
        row(hosts, 0).findViewById(R.id.remote_button_info).performClick();
        idle();
        assertTrue(top() instanceof RemoteDetailsTab);
        View window = activity.getWindow().getDecorView();
        assertEquals("manual", text(window, R.id.remote_details_val_type));
        // Each checkbox click is saved at once: the preference holds one entry with both flags
        // set.
        click(R.id.remote_details_chkBox_WiFiToWiFi);
        click(R.id.remote_details_chkBox_3GToWiFi);
        assertEquals(1, stored().size());
        assertTrue(stored().get(0).connWiFiToWiFi && stored().get(0).conn3GToWiFi);

        // Deleting the discovered host leaves the manual one stored.
        activity.onBackPressed();
        idle();
        row(hosts, 1).findViewById(R.id.remote_button_info).performClick();
        idle();
        assertEquals("auto", text(window, R.id.remote_details_val_type));
        assertEquals(View.GONE, window.findViewById(R.id.remote_details_chkBox_WiFiToWiFi).getVisibility());
        click(R.id.remote_details__button_delete);
        assertEquals(1, stored().size());
    }
}
