/*
 * Builds device-list rows through EndpointAdapter on a RecordingHost, presses their controls and
 * checks what the host last received. Its static helpers are shared with the other test classes.
 * They build an end point with fixed addressing, drive a seek bar the way a user does, and assert
 * the last cluster command, attribute write or alarm clear. sentCommand and assertCleared expect
 * end point 7, so tests build their end points with endPoint(7). The last test counts item views
 * to check that one row is built and bound on a single item view.
 */
package galberio.halibrary.dbclasses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.halibrary.R;
import galberio.halibrary.RecordingHost;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.clusters.myCluster_0008;
import galberio.halibrary.dbclasses.clusters.myCluster_0101;
import galberio.halibrary.dbclasses.clusters.myCluster_0201;
import galberio.halibrary.dbclasses.clusters.myCluster_0500;
import galberio.halibrary.dbclasses.endpoints.ENDPOINT_PARAMS;
import galberio.halibrary.dbclasses.endpoints.EndpointAdapter;
import galberio.halibrary.dbclasses.endpoints.EndpointItemView;
import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Device list rows, built and bound by the list adapter on a host that records what it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class EndpointRowsTest {
    private final RecordingHost host = RecordingHost.start();

    /**
     * Network address 0x1234 and end point 1 are the values the network commands are checked
     * against. ProfileId 0x0104 is the ZigBee Home Automation profile.
     */
    static myMobileEndPoint endPoint(int id) {
        myMobileEndPoint endPoint = new myMobileEndPoint();
        endPoint.Id = id;
        endPoint.Name = "device " + id;
        endPoint.DiscoveryComplete = 1;
        endPoint.NwkAddress = 0x1234;
        endPoint.EndPoint = 1;
        endPoint.ProfileId = 0x0104;
        endPoint.MACAddress = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};
        endPoint.params = new ENDPOINT_PARAMS();
        return endPoint;
    }

    /** Drags the seek bar to that progress and lets go, as the user does. */
    static void release(SeekBar seekBar, int progress) {
        // Progress is reported as coming from the user, then the touch is ended. The views under
        // test send their command on the stop, so a plain setProgress alone would send nothing.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onProgressChanged(seekBar, progress, true);
        listener.onStopTrackingTouch(seekBar);
    }

    /** The cluster command the host was handed last, checked for its cluster, command and end point 7. */
    static exec_ZCL_CLUST_SPEC sentCommand(RecordingHost host, int clusterId, int command) {
        // Also asserts that the first attribute entry targets end point 7, so it only fits end
        // points built by endPoint(7).
        exec_ZCL_CLUST_SPEC cmd = (exec_ZCL_CLUST_SPEC) host.lastArgs[0];
        assertEquals(clusterId, cmd.ClusterId);
        assertEquals(command, cmd.zcl.m_cmd);
        assertEquals(7, cmd.setAttrValueList.get(0).myMobileEndpointId);
        return cmd;
    }

    /** Checks the host was handed last a write of that value to that attribute. */
    static void assertWritten(RecordingHost host, int attributeId, byte[] data) {
        // Only the first attribute record of the write is checked.
        ZCL_ATTR attr = ((exec_ZCL_WRITE_ATTR) host.lastArgs[0]).zcl.data().get(0);
        assertEquals(attributeId, attr.m_attr_id);
        assertArrayEquals(data, attr.m_data);
    }

    /** Checks the host was handed last a clear of that cluster's alarm on end point 7. */
    static void assertCleared(RecordingHost host, int clusterId) {
        Network.clearAlarm clear = (Network.clearAlarm) host.lastArgs[0];
        assertEquals(7, clear.epId);
        assertEquals(clusterId, clear.ClusterID);
    }

    private View row(myMobileEndPoint endPoint) {
        // host.endPoints is shared, and each call appends to it, so calling row twice in one test
        // lists the end point twice. The view returned is always for the last entry, inflated anew
        // because no convertView is passed.
        host.endPoints.add(endPoint);
        EndpointAdapter adapter = new EndpointAdapter(host.endPoints, host);
        return adapter.getView(host.endPoints.size() - 1, null, new FrameLayout(host));
    }

    @Test
    public void onOffToggleSendsOnForTheRowsEndPoint() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0006 = new myCluster_0006(false);
        row(endPoint).findViewById(R.id.cluster_0006_toggle_button).performClick();
        // The toggle of an off light sends On, command 1, to the row's network address.
        assertEquals(0x1234, sentCommand(host, 0x0006, 1).NwkAddress);
    }

    @Test
    public void levelSliderShowsTheLevelAndSendsMoveToLevelWhenReleased() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0006 = new myCluster_0006(true);
        endPoint.cluster_0008 = new myCluster_0008((byte) 180);
        SeekBar level = (SeekBar) row(endPoint).findViewById(R.id.cluster_0008_seekBar);
        // The slider starts at the stored level, 180. After it is moved to 230 and released, the
        // command carries 230 and a zero transition time.
        assertEquals(180, level.getProgress());
        level.setProgress(230);
        release(level, level.getProgress());
        assertArrayEquals(new byte[]{(byte) 230, 0, 0}, sentCommand(host, 0x0008, 4).zcl.m_payload);
    }

    @Test
    public void doorLockToggleLocksAnUnlockedDoor() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0101 = new myCluster_0101((byte) 2, (byte) 0);
        row(endPoint).findViewById(R.id.cluster_0101_toggle_button).performClick();
        sentCommand(host, 0x0101, 0);
    }

    @Test
    public void thermostatRowShowsSignedTemperatureAndTogglesHeat() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0201 = new myCluster_0201();
        endPoint.cluster_0201.localTempValue = -500;
        endPoint.cluster_0201.controlSequenceOfOperation = 0x02; // heating only
        View row = row(endPoint);
        // -500 hundredths must show as -5.0, so the value is read as signed.
        assertEquals("-5.0 C°", ((TextView) row.findViewById(R.id.cluster_0201_value)).getText().toString());

        row.findViewById(R.id.cluster_0201_toggle_button).performClick();
        exec_ZCL_WRITE_ATTR cmd = (exec_ZCL_WRITE_ATTR) host.lastArgs[0];
        assertEquals(0x0201, cmd.ClusterId);
        // With a heating-only sequence, the toggle writes 4 (heat) to system mode 0x001C.
        assertWritten(host, 0x001C, new byte[]{4});
        assertEquals(7, cmd.setAttrValueList.get(0).myMobileEndpointId);
    }

    @Test
    public void iasZoneRowArmsAndClearsItsEndPoint() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0500 = new myCluster_0500((short) 0x000D);
        View row = row(endPoint);
        // Unlike the detail screen, the row's toggle arms straight away, with no confirmation
        // dialog.
        row.findViewById(R.id.cluster_0500_toggle_button).performClick();
        exec_ActiveIASZoneMobile arm = (exec_ActiveIASZoneMobile) host.lastArgs[0];
        assertEquals(7, arm.myEndPointId);
        assertTrue(arm.IsActiveIASZone);

        // The alarm is set only after the first row was built, so a second row is bound to show
        // the clear button with a tamper alarm.
        endPoint.mAlarm = new myMobileEndPointAlarm();
        endPoint.mAlarm.alarm_0500 = new ALARM_MASK_0500((short) ALARM_MASK_0500.TAMPER_MASK);
        row = row(endPoint);
        row.findViewById(R.id.cluster_0500_button_clear).performClick();
        assertCleared(host, 0x0500);
    }

    @Test
    public void infoButtonOpensTheRowsEndPoint() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0006 = new myCluster_0006(false);
        row(endPoint).findViewById(R.id.button_info).performClick();
        // The host receives the end point id and the MAC address.
        assertEquals("openRawDataView [7, " + Arrays.toString(endPoint.MACAddress) + "]", host.lastCall());
    }

    @Test
    public void aRowIsBuiltAndBoundOnOneItemView() {
        final ArrayList<EndpointItemView> made = new ArrayList<EndpointItemView>();
        // Counts the item views the end point creates while the adapter builds and binds its row.
        myMobileEndPoint endPoint = new myMobileEndPoint() {
            @Override
            public EndpointItemView getEndpointItemView() {
                EndpointItemView view = super.getEndpointItemView();
                made.add(view);
                return view;
            }
        };
        endPoint.DiscoveryComplete = 1;
        endPoint.params = new ENDPOINT_PARAMS();
        endPoint.cluster_0006 = new myCluster_0006(false);
        row(endPoint);
        // Exactly one item view is expected; a second would mean the row was built on one view and
        // bound on another.
        assertEquals(1, made.size());
    }
}
