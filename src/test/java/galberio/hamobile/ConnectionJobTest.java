package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.hamobile.dialogs.RegistrationSucceedDialog;
import galberio.hamobile.remote.LoopbackHome;

import java.time.Duration;

import org.junit.Test;

/**
 * The connection job against the stand-in controller on loopback: discovery finds it, the phone
 * registers from the connection screen, is authorized, and the first pages of endpoints, scenes,
 * zones and alarms arrive over the encrypted link.
 */
public class ConnectionJobTest extends LoopbackHome {

    @Test
    public void discoversRegistersAuthorizesAndLoadsFirstPages() throws Exception {
        start(false);
        // the looper's clock twice as fast as real time, so that a skipped discovery scan is soon repeated
        Duration twice = Duration.ofMillis(40);
        waitFor(20, twice, () -> !activity.getStoredHosts().isEmpty());
        assertEquals("127.0.0.1", activity.getStoredHosts().get(0).IP);
        assertEquals(home.getPort(), activity.getStoredHosts().get(0).Port);

        // the connection screen lists the discovered controller; the user registers with it
        activity.openConnectionStatusTab();
        waitFor(5, twice, () -> {
            ListView hosts = (ListView) activity.findViewById(R.id.mobile_choose_listview);
            return hosts != null && hosts.getAdapter() != null && hosts.getAdapter().getCount() == 1;
        });
        row((ListView) activity.findViewById(R.id.mobile_choose_listview), 0).findViewById(R.id.remote_button_register).performClick();

        waitFor(15, twice, () -> activity.isRemoteConnected() && activity.getEndPointsExhausted() && activity.getScenesExhausted()
                && activity.getZonesExhausted() && activity.getAlarmsExhausted());
        assertTrue(dialogs(RegistrationSucceedDialog.class) > 0);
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
