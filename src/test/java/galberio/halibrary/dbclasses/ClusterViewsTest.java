/*
 * Builds each cluster's view on an end point's detail screen through ClusterListAdapter, which
 * runs on a RecordingHost activity. It clicks or drags the controls and inspects what the host
 * last received: a ZCL cluster command, an attribute read or write, an alarm clear, or a named
 * host call with its arguments. End points come from the static helpers in EndpointRowsTest. Those
 * helpers fix the end point id at 7, the network address at 0x1234 and the end point at 1, so the
 * assertions check those numbers. Dialog-driven actions need pending fragment transactions run
 * before the dialog can be found.
 */
package galberio.halibrary.dbclasses;

import static galberio.halibrary.dbclasses.EndpointRowsTest.assertCleared;
import static galberio.halibrary.dbclasses.EndpointRowsTest.assertWritten;
import static galberio.halibrary.dbclasses.EndpointRowsTest.endPoint;
import static galberio.halibrary.dbclasses.EndpointRowsTest.release;
import static galberio.halibrary.dbclasses.EndpointRowsTest.sentCommand;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.R;
import galberio.halibrary.RecordingHost;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.camera.CAMERA_FUNCTIONALITY;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE;
import galberio.halibrary.dbclasses.clusters.BasicClusterView;
import galberio.halibrary.dbclasses.clusters.CameraCluster;
import galberio.halibrary.dbclasses.clusters.ClimaxClusterView;
import galberio.halibrary.dbclasses.clusters.Cluster;
import galberio.halibrary.dbclasses.clusters.Cluster0403Card;
import galberio.halibrary.dbclasses.clusters.ClusterListAdapter;
import galberio.halibrary.dbclasses.clusters.ClusterState;
import galberio.halibrary.dbclasses.clusters.ColorControlView;
import galberio.halibrary.dbclasses.clusters.DoorLockView;
import galberio.halibrary.dbclasses.clusters.IasAceClusterView;
import galberio.halibrary.dbclasses.clusters.IasZonePanel;
import galberio.halibrary.dbclasses.clusters.IdentifyClusterView;
import galberio.halibrary.dbclasses.clusters.LevelClusterView;
import galberio.halibrary.dbclasses.clusters.MeteringClusterView;
import galberio.halibrary.dbclasses.clusters.NetvoxIRCluster;
import galberio.halibrary.dbclasses.clusters.OnOffClusterView;
import galberio.halibrary.dbclasses.clusters.PowerConfigClusterView;
import galberio.halibrary.dbclasses.clusters.ThermostatClusterView;
import galberio.halibrary.dbclasses.clusters.WindowCoveringView;
import galberio.halibrary.dbclasses.clusters.myCluster_0000;
import galberio.halibrary.dbclasses.clusters.myCluster_0001;
import galberio.halibrary.dbclasses.clusters.myCluster_0003;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.clusters.myCluster_0008;
import galberio.halibrary.dbclasses.clusters.myCluster_0100;
import galberio.halibrary.dbclasses.clusters.myCluster_0101;
import galberio.halibrary.dbclasses.clusters.myCluster_0201;
import galberio.halibrary.dbclasses.clusters.myCluster_0300;
import galberio.halibrary.dbclasses.clusters.myCluster_0403;
import galberio.halibrary.dbclasses.clusters.myCluster_0500;
import galberio.halibrary.dbclasses.clusters.myCluster_0501;
import galberio.halibrary.dbclasses.clusters.myCluster_0702;
import galberio.halibrary.dbclasses.clusters.myCluster_netvoxIR;
import galberio.halibrary.dialogs.AttributeFloatDialog;
import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_READ_ATTR;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;

import java.util.ArrayList;

/**
 * The detail screen of an end point: each cluster view as the cluster list adapter builds it, its
 * controls, and what the host is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class ClusterViewsTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with its own host. Its
     * lastArgs and lastCall hold only the most recent thing it was handed.
     */
    private final RecordingHost host = RecordingHost.start();

    /** The view of the end point's cluster of that type, from the detail screen's list. */
    private View detail(myMobileEndPoint endPoint, Class<? extends Cluster> type) {
        // A fresh adapter and ClusterState are built on each call, and getView is given no
        // convertView, so every call inflates and binds a new view. The first item of the
        // requested type wins.
        ClusterListAdapter adapter = new ClusterListAdapter(endPoint.getClustersList(), host, new ClusterState());
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) return adapter.getView(i, null, new FrameLayout(host));
        }
        // Fails the test when the end point's cluster list has no item of that type, for example
        // when the cluster field that yields it was left null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private exec_ZCL_WRITE_ATTR write() {
        // Casting throws ClassCastException if the last thing handed to the host was not an
        // attribute write.
        return (exec_ZCL_WRITE_ATTR) host.lastArgs[0];
    }

    /** Checks the host was handed last a read of those attributes of that cluster. */
    private void assertRead(int clusterId, short[] attributeIds) {
        // The read carries the cluster id and the attribute ids as a short array, compared in
        // order.
        exec_ZCL_READ_ATTR read = (exec_ZCL_READ_ATTR) host.lastArgs[0];
        assertEquals(clusterId, read.ClusterId);
        assertArrayEquals(attributeIds, read.shortList);
    }

    private DialogFragment dialog() {
        // show() commits the fragment transaction later, so without running pending transactions
        // findFragmentByTag would still return null.
        host.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void onOffSendsOnAndRefreshReadsTheState() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0006 = new myCluster_0006(false);
        View view = detail(endPoint, OnOffClusterView.class);
        // The on button must send command 1 of the On/Off cluster, and sentCommand also checks
        // that the command targets end point 7.
        view.findViewById(R.id.cluster_0006_img_button_on).performClick();
        sentCommand(host, 0x0006, 1);

        view.findViewById(R.id.cluster_0006_refresh_btn).performClick();
        // Refresh reads attribute 0 of the On/Off cluster.
        assertRead(0x0006, new short[]{0});
    }

    @Test
    public void levelSendsMoveToLevelWithOnOff() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0008 = new myCluster_0008((byte) 10);
        // Releasing at 200 must send command 4 with the level as an unsigned byte (200, stored as
        // the byte -56) followed by a two-byte transition time of 0.
        release((SeekBar) detail(endPoint, LevelClusterView.class).findViewById(R.id.cluster_0008_seek_bar), 200);
        assertArrayEquals(new byte[]{(byte) 200, 0, 0}, sentCommand(host, 0x0008, 4).zcl.m_payload);
    }

    @Test
    public void colourSendsHueAndSaturationAndStartsTheColourLoop() {
        myMobileEndPoint endPoint = endPoint(7);
        // The seventh-from-last byte, 20, is the saturation that the hue command carries
        // unchanged. The final short, 0x1234, is the start hue that the colour loop later sends.
        endPoint.cluster_0300 = new myCluster_0300((byte) 0, null, null, (byte) 10, (byte) 20, null, null,
                null, null, null, (short) 0x1234);
        View view = detail(endPoint, ColorControlView.class);
        release((SeekBar) view.findViewById(R.id.cluster_0300_0000_seek_bar), 100);
        // Command 6 carries hue 100 from the seek bar, saturation 20 from the cluster, and a
        // transition of 1 written low byte first as 1, 0.
        assertArrayEquals(new byte[]{100, 20, 1, 0}, sentCommand(host, 0x0300, 6).zcl.m_payload);

        view.findViewById(R.id.cluster_0300_loop_start).performClick();
        exec_ZCL_CLUST_SPEC cmd = (exec_ZCL_CLUST_SPEC) host.lastArgs[0];
        // 0x44 is the ZCL Color Loop Set command. The start hue 0x1234 appears at the end of the
        // payload as 0x34, 0x12, low byte first.
        assertEquals(0x44, cmd.zcl.m_cmd);
        // update all, activate, direction and time from the loop settings (1 and 4 s), start hue
        assertArrayEquals(new byte[]{0x0F, 1, 1, 4, 0, 0x34, 0x12}, cmd.zcl.m_payload);
    }

    @Test
    public void colourTemperatureShowsKelvinAndSendsTheSameMiredsOnEachRelease() {
        myMobileEndPoint endPoint = endPoint(7);
        // Current 250 mireds shows as 1,000,000 / 250 = 4000 K. The two other shorts, 153 and 370,
        // bound the slider.
        endPoint.cluster_0300 = new myCluster_0300((byte) 2, null, null, null, null, null, null,
                (short) 250, (short) 153, (short) 370, null);
        View view = detail(endPoint, ColorControlView.class);
        assertEquals(String.format("%.2f K", 4000.0),
                ((TextView) view.findViewById(R.id.cluster_0300_007_status)).getText().toString());

        SeekBar bar = (SeekBar) view.findViewById(R.id.cluster_0300_0007_seek_bar);
        release(bar, 217);
        // touched and let go again without a move
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Both stops must leave command 10 with 0x0172 = 370 mireds, low byte first, followed by a
        // transition of 1. A second stop with no move must not change the value sent.
        assertArrayEquals(new byte[]{0x72, 0x01, 1, 0}, sentCommand(host, 0x0300, 10).zcl.m_payload);
    }

    @Test
    public void doorLockLocks() {
        myMobileEndPoint endPoint = endPoint(7);
        // The test name reads state 2 as unlocked. The off button then sends command 0, the ZCL
        // lock command.
        endPoint.cluster_0101 = new myCluster_0101((byte) 2, (byte) 0);
        detail(endPoint, DoorLockView.class).findViewById(R.id.cluster_0101_img_button_off).performClick();
        sentCommand(host, 0x0101, 0);
    }

    @Test
    public void windowCoveringWritesMotorDirectionAndMode() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0100 = new myCluster_0100(null, null, (byte) 0, (short) 0, (byte) 0);
        View view = detail(endPoint, WindowCoveringView.class);
        // Changing direction writes 0x08 to attribute 2 of cluster 0x0100, and the write is
        // addressed to end point 7.
        view.findViewById(R.id.cluster_0100_change_direction).performClick();
        assertEquals(0x0100, write().ClusterId);
        assertWritten(host, 2, new byte[]{0x08});
        assertEquals(7, write().setAttrValueList.get(0).myMobileEndpointId);

        // The configure button writes 1 to attribute 0x11 of the same cluster.
        view.findViewById(R.id.cluster_0100_configure).performClick();
        assertWritten(host, 0x11, new byte[]{1});
    }

    @Test
    public void thermostatPicksSignedSetpointsAndSetsTheMode() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0201 = new myCluster_0201();
        // The setpoint is in hundredths of a degree, so -500 must show as -5.0. A view that read
        // it as unsigned would show a large positive number instead.
        endPoint.cluster_0201.occupiedHeatingSetpoint = -500;
        endPoint.cluster_0201.absMinHeatSetpointLimit = -1000;
        View view = detail(endPoint, ThermostatClusterView.class);
        assertEquals("-5.0 C°", ((TextView) view.findViewById(R.id.cluster_0201_occupated_heat_btn)).getText().toString());

        view.findViewById(R.id.cluster_0201_occupated_heat_btn).performClick();
        DialogFragment picker = dialog();
        assertTrue(picker instanceof AttributeFloatDialog);
        // The picker's bounds are the cluster's absolute minimum, -1000, and 32767, the largest
        // signed short. It opens on the current setpoint.
        assertEquals(-1000, picker.getArguments().getInt("minValue"));
        assertEquals(32767, picker.getArguments().getInt("maxValue"));
        assertEquals(-500, picker.getArguments().getInt("currentValue"));
        host.pressYes(picker);
        assertEquals(0x0201, write().ClusterId);
        // -500 as a 16-bit two's-complement value is 0xFE0C.
        assertWritten(host, 0x12, new byte[]{0x0C, (byte) 0xFE}); // -500, low byte first

        view.findViewById(R.id.cluster_0201_btnHeat).performClick();
        // The heat button writes 4 to attribute 0x1C, the thermostat system mode.
        assertWritten(host, 0x1C, new byte[]{4});
    }

    @Test
    public void climaxThermostatSendsEmergencyTheClimaxWay() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0000 = new myCluster_0000();
        // The manufacturer name is stored byte-reversed, as the view expects to read it. With this
        // name the list yields a ClimaxClusterView instead of the plain thermostat view.
        endPoint.cluster_0000.manName = ConversionUtils.reverseBytes("Climax Technology".getBytes());
        endPoint.cluster_0201 = new myCluster_0201();
        detail(endPoint, ClimaxClusterView.class).findViewById(R.id.cluster_0201_btnEmergency).performClick();
        exec_ZCL_WRITE_ATTR cmd = write();
        assertTrue(cmd.isClimax);
        // The Climax write carries the isClimax flag and puts 0xF2 into attribute 0x1C.
        assertWritten(host, 0x1C, new byte[]{(byte) 0xF2});
        assertEquals(7, cmd.setAttrValueList.get(0).myMobileEndpointId);
    }

    @Test
    public void identifyAsksForFifteenSeconds() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0003 = new myCluster_0003();
        detail(endPoint, IdentifyClusterView.class).findViewById(R.id.cluster_0003_img_button_identify).performClick();
        exec_ZCL_CLUST_SPEC cmd = (exec_ZCL_CLUST_SPEC) host.lastArgs[0];
        assertEquals(0x0003, cmd.ClusterId);
        assertEquals(0, cmd.zcl.m_cmd);
        // Identify, command 0, takes a two-byte time: 15 seconds is 15, 0, low byte first.
        assertArrayEquals(new byte[]{15, 0}, cmd.zcl.m_payload);
    }

    @Test
    public void iasZoneArmsOnceConfirmedAndClearsZoneAndAce() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0500 = new myCluster_0500((short) 0x000D);
        endPoint.cluster_0501 = new myCluster_0501();
        endPoint.mAlarm = new myMobileEndPointAlarm();
        // An active alarm-1 flag gives the panel an alarm for its clear button to act on.
        endPoint.mAlarm.alarm_0500 = new ALARM_MASK_0500((short) ALARM_MASK_0500.ALARM_1_MASK);
        View zone = detail(endPoint, IasZonePanel.class);
        zone.findViewById(R.id.cluster_0500_img_button_on).performClick();
        // Arming goes through a confirmation dialog, and only its yes button hands the arm request
        // to the host.
        dialog().getDialog().findViewById(R.id.dialog_activate_yesButton).performClick();
        exec_ActiveIASZoneMobile arm = (exec_ActiveIASZoneMobile) host.lastArgs[0];
        assertEquals(7, arm.myEndPointId);
        assertTrue(arm.IsActiveIASZone);

        zone.findViewById(R.id.cluster_0500_img_button_clear).performClick();
        assertCleared(host, 0x0500);
        // The ACE view reuses the zone panel's clear button id, but it must clear the alarm of
        // cluster 0x0501.
        detail(endPoint, IasAceClusterView.class).findViewById(R.id.cluster_0500_img_button_clear).performClick();
        assertCleared(host, 0x0501);
    }

    @Test
    public void meteringMarksThePrimaryMeterClearsAndOpensItsCharts() {
        myMobileEndPoint endPoint = endPoint(7);
        // The fourth argument, 1000, comes back as the fifth chart argument, 1000L.
        endPoint.cluster_0702 = new myCluster_0702((byte) 0, (byte) 0, 1, 1000, (byte) 0x2B, (byte) 0x2B, 12345, 678L, null, null);
        View view = detail(endPoint, MeteringClusterView.class);
        view.findViewById(R.id.cluster_0702_img_button_on).performClick();
        assertEquals("setElectrometerPrimary [" + endPoint + ", true]", host.lastCall());
        // The host must receive the same end point object, not a copy.
        assertSame(endPoint, host.lastArgs[0]);

        view.findViewById(R.id.ep_details_btn_view_chart).performClick();
        assertEquals("openEndPointFragment [7]", host.lastCall());
        view.findViewById(R.id.ep_details_btn_view_chart_current).performClick();
        assertTrue(host.lastCall().startsWith("openAttributeEditor"));
        Object[] chart = host.lastArgs;
        assertEquals(7, chart[0]);
        assertEquals((short) 0x0702, chart[1]);
        // The current-value chart opens attribute 0x0400 of the metering cluster for end point 7.
        assertEquals((short) 0x0400, chart[2]);
        assertEquals(1000L, chart[4]);

        view.findViewById(R.id.cluster_0702_img_button_clear).performClick();
        assertCleared(host, 0x0702);

        // A meter in BCD units (bit 7 set) shows the same values each time the screen is bound.
        endPoint.cluster_0702 = new myCluster_0702((byte) 0, (byte) 0x80, 1, 1000, (byte) 0x2B, (byte) 0x2B, 0x12345, 0x678L, null, null);
        // With bit 7 set, hex digits are read as decimal digits: 0x12345 shows as 12.345 and 0x678
        // as 0.678. Binding twice must give the same text, so a bind must not alter the values a
        // later bind reads.
        for (int i = 0; i < 2; i++) {
            View meter = detail(endPoint, MeteringClusterView.class);
            assertTrue(((TextView) meter.findViewById(R.id.cluster_0702_total)).getText().toString().startsWith("12.345"));
            assertTrue(((TextView) meter.findViewById(R.id.cluster_0702_current)).getText().toString().startsWith("0.678"));
        }
    }

    @Test
    public void pressureCardRefreshesAndChartsPressure() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0403 = new myCluster_0403((short) 1013, 0);
        View view = detail(endPoint, Cluster0403Card.class);
        // The pressure card's refresh button carries the 0x0402 id but reads attribute 0 of
        // cluster 0x0403.
        view.findViewById(R.id.cluster_0402_refresh_btn).performClick();
        assertRead(0x0403, new short[]{0});

        view.findViewById(R.id.ep_details_btn_view_chart).performClick();
        assertTrue(host.lastCall().startsWith("openAttributeEditor"));
        Object[] chart = host.lastArgs;
        assertEquals(7, chart[0]);
        assertEquals((short) 0x0403, chart[1]);
        // The pressure chart opens attribute 0 of cluster 0x0403 for end point 7.
        assertEquals((short) 0, chart[2]);
    }

    @Test
    public void basicInfoShowsTheManufacturerName() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0000 = new myCluster_0000();
        // Stored reversed, the bytes must show as "Acme", so the view reverses them back.
        endPoint.cluster_0000.manName = ConversionUtils.reverseBytes("Acme".getBytes());
        View view = detail(endPoint, BasicClusterView.class);
        assertEquals("Acme", ((TextView) view.findViewById(R.id.value_4)).getText().toString());
    }

    @Test
    public void powerConfigurationClearsAndReadsTheBatteryLevel() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.cluster_0001 = new myCluster_0001((byte) 100, 0L, null, null, null);
        View view = detail(endPoint, PowerConfigClusterView.class);
        view.findViewById(R.id.cluster_0001_img_button_clear).performClick();
        assertCleared(host, 0x0001);

        view.findViewById(R.id.cluster_0001_refresh_btn).performClick();
        // Refresh reads attribute 0x0021 of the power cluster, the value the test name calls the
        // battery level.
        assertRead(0x0001, new short[]{0x0021});
    }

    @Test
    public void cameraMotionBoxSendsItsValue() {
        myMobileEndPoint endPoint = endPoint(7);
        endPoint.fosCamera = new myMobileFosCamera();
        // Only motion is flagged as supported, and the configured functions start empty. Clicking
        // the motion checkbox therefore turns motion detection on.
        endPoint.fosCamera.suppFunc = new CAMERA_FUNCTIONALITY(CAMERA_FUNCTIONALITY.MOTION_MASK);
        endPoint.fosCamera.confFunc = new CAMERA_FUNCTIONALITY();
        endPoint.fosCamera.suppStorage = new CAMERA_STORAGE();
        detail(endPoint, CameraCluster.class).findViewById(R.id.ep_details_chkbox_camera_motiondetect).performClick();
        assertEquals("setFosMotionDetect [" + endPoint + ", true]", host.lastCall());
        assertSame(endPoint, host.lastArgs[0]);
    }

    @Test
    public void netvoxIrRowExecutesItsCode() {
        myMobileEndPoint endPoint = endPoint(7);
        myMobileNetvoxIR_ZBtoIR code = new myMobileNetvoxIR_ZBtoIR();
        code.IRIndex = 3;
        code.IRShortcut = 5;
        ArrayList<myMobileNetvoxIR_ZBtoIR> codes = new ArrayList<myMobileNetvoxIR_ZBtoIR>();
        codes.add(code);
        endPoint.clusterNetvoxIR = new myCluster_netvoxIR(codes);
        ListView list = (ListView) detail(endPoint, NetvoxIRCluster.class).findViewById(R.id.ep_details_netvoxZBtoIR_list);
        // The inner list builds its own row view. Its exec button must send the code's index 3 and
        // shortcut 5 to the end point's network address 0x1234 and end point 1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.netvoxir_cell_zbtoir_button_exec).performClick();
        Network.executeNetvoxZBtoIRcommand cmd = (Network.executeNetvoxZBtoIRcommand) host.lastArgs[0];
        assertEquals(3, cmd.iri);
        assertEquals(5, cmd.irs);
        assertEquals(0x1234, cmd.nwk);
        assertEquals(1, cmd.ep);
    }
}
