/*
 * Opens each library dialog on a RecordingHost and drives its widgets as a user would. It then
 * checks what reached the anonymous cluster, the host's recorded calls or the default shared
 * preferences. Fields such as cluster and gatewayActivity are set on the fragment before it is
 * shown, outside its arguments bundle. The rotation cases rebuild the activity to see how each
 * dialog behaves when those fields are gone.
 */
package galberio.halibrary.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.RecordingHost;
import galberio.halibrary.dbclasses.clusters.Cluster;
import galberio.halibrary.dbclasses.clusters.ClusterState;
import galberio.halibrary.network.Network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's own dialogs, opened with the bundles and fields their callers set; each test checks
 * what the dialog hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryDialogsTest {
    private final RecordingHost host = RecordingHost.start();
    /**
     * Filled in call order by the anonymous Cluster below. JUnit builds a new test object for each
     * test, so the list starts empty and get(0) is that test's first call.
     */
    private final List<String> clusterCalls = new ArrayList<>();

    /** Stands in for the cluster view that opened the dialog. */
    private final Cluster cluster = new Cluster() {
        // Only handleCommand and onStatus record anything, each as one string with arrays printed
        // through Arrays.toString, so a whole call can be compared at once. handleCommand reports
        // success, view creation returns null and the other calls do nothing.
        @Override public View createView(ViewGroup parent, ClusterState state) { return null; }
        @Override public void bindView(View view, HostActivity host, ClusterState state) {}
        @Override public void setState(ClusterState state) {}
        @Override public boolean handleCommand(short i, byte[] bytes) {
            clusterCalls.add("handleCommand " + i + " " + Arrays.toString(bytes));
            return true;
        }
        @Override public void onStatus(boolean b, int i, int i1, boolean b1) {
            clusterCalls.add("onStatus " + b + " " + i + " " + i1 + " " + b1);
        }
    };

    @Test
    public void activationYesTellsTheCluster() {
        ActivationDialog dialog = new ActivationDialog();
        dialog.cluster = cluster;
        Bundle args = new Bundle();
        args.putString("title", "Activate");
        args.putString("message", "Sure?");
        args.putInt("myEndPointId", 7);
        args.putBoolean("isActiveIASZone", true);
        args.putInt("myIASZoneId", -1);
        args.putBoolean("isIASZone", false);
        // The bundle's endpoint 7 and zone -1 appear as the two ints of the expected onStatus
        // call, with false and true as its flags.
        host.show(dialog, args);

        dialog.view.findViewById(Id.dialog_activate_yesButton).performClick();

        assertEquals("onStatus false 7 -1 true", clusterCalls.get(0));
    }

    @Test
    public void addDeviceCountsDownWhatIsLeftAndThenClears() throws Exception {
        // With 59 seconds already counted since joining was permitted, the counter opens with one
        // second left.
        host.secondsSincePermitStart = 59;
        AddDeviceDialog dialog = new AddDeviceDialog();
        Bundle args = new Bundle();
        args.putString("description", "");
        args.putString("title", "Add device");
        dialog.gatewayActivity = host;
        host.show(dialog, args);

        TextView counter = (TextView) dialog.view.findViewById(Id.dialog_counter);
        assertEquals(host.getString(StringIds.permit_join) + " 00:01", counter.getText().toString());

        // one tick to 00:00, the next one stops the join
        Thread.sleep(2600);
        // The sleep before this is wall-clock time and longer than two seconds, so both ticks are
        // due when idle() runs.
        host.idle();
        assertEquals("clearAddDeviceDialog", host.lastCall());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void setpointOkWritesThePickedRawValue() {
        AttributeFloatDialog dialog = new AttributeFloatDialog();
        dialog.cluster = cluster;
        Bundle args = new Bundle();
        args.putInt("currentValue", 2150);
        args.putInt("minValue", 500);
        args.putInt("maxValue", 3000);
        args.putInt("step", 50);
        args.putShort("attributeId", (short) 0x12);
        args.putString("format", "%.1f C");
        args.putFloat("divider", 100);
        host.show(dialog, args);

        NumberPicker picker = (NumberPicker) dialog.view.findViewById(Id.valuePicker);
        // The picker holds a step index, not the value: (2150 - 500) / 50 = 33.
        assertEquals((2150 - 500) / 50, picker.getValue());
        picker.setValue(34);
        // Yes should send id 18, which is attribute id 0x12 in decimal. The payload is 2200 as
        // four bytes, high byte first, with 0x98 printed as the signed byte -104.
        host.pressYes(dialog);

        // 500 + 34 * 50 = 2200 = 0x0898
        assertEquals("handleCommand 18 [0, 0, 8, -104]", clusterCalls.get(0));

        // Recreated after a rotation, without the cluster view, the picker closes.
        dialog = new AttributeFloatDialog();
        dialog.cluster = cluster;
        host.show(dialog, args);
        // cluster is a plain field, not part of args, so the copy rebuilt by rotate() lacks it. A
        // null from findFragmentByTag shows that copy has gone.
        assertNull(RecordingHost.rotate().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void thermostatModeButtonSendsSystemMode() {
        ThermostatButtonsDialog dialog = new ThermostatButtonsDialog();
        dialog.cluster = cluster;
        host.show(dialog);

        dialog.view.findViewById(Id.cluster_0201_btnDry).performClick();

        // The Dry button's mode goes as a one-byte payload, 8, under id 28.
        assertEquals("handleCommand 28 [8]", clusterCalls.get(0));

        // Recreated after a rotation, without the cluster view, the buttons close.
        dialog = new ThermostatButtonsDialog();
        dialog.cluster = cluster;
        host.show(dialog);
        assertNull(RecordingHost.rotate().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void colourLoopOkStoresDirectionAndTime() {
        WaitDialog dialog = host.show(new WaitDialog());

        ((RadioButton) dialog.view.findViewById(Id.dialog_cluster_0300_loop_direction_01)).setChecked(true);
        ((EditText) dialog.view.findViewById(Id.dialog_cluster_0300_loop_transitiontime)).setText("20");
        dialog.view.findViewById(Id.okButton).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);
        // Defaults of -1 make a missing key fail here instead of matching a stored 0. The _01
        // direction radio is stored as 1 and the typed 20 is stored as is.
        assertEquals(1, prefs.getInt("CONFIG_COLOR_LOOP_DIRECTION_KEY", -1));
        assertEquals(20, prefs.getInt("CONFIG_COLOR_LOOP_TIME_KEY", -1));
    }

    @Test
    public void colourLoopRefusesTimeZero() {
        WaitDialog dialog = host.show(new WaitDialog());

        ((EditText) dialog.view.findViewById(Id.dialog_cluster_0300_loop_transitiontime)).setText("0");
        dialog.view.findViewById(Id.okButton).performClick();

        // A refused time must leave the key unset and the dialog still added, so the user can
        // correct it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).contains("CONFIG_COLOR_LOOP_TIME_KEY"));
        assertTrue(dialog.isAdded());

        // more digits than an int holds
        ((EditText) dialog.view.findViewById(Id.dialog_cluster_0300_loop_transitiontime)).setText("99999999999");
        // The same is expected for a number past Integer.MAX_VALUE, 2147483647.
        dialog.view.findViewById(Id.okButton).performClick();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).contains("CONFIG_COLOR_LOOP_TIME_KEY"));
        assertTrue(dialog.isAdded());
    }

    @Test
    public void missingDeviceWarningTickStopsAsking() {
        WarningDialog dialog = new WarningDialog();
        dialog.gatewayActivity = host;
        host.show(dialog);

        ((CheckBox) dialog.view.findViewById(Id.dialog_checkbox)).setChecked(true);

        // The default true would come back if nothing were stored, so reading false proves the
        // tick was written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("MISSING_DEVICE_WARNNING_ASK", true));

        // Recreated after a rotation, the dialog still stores the box.
        WarningDialog recreated = (WarningDialog) RecordingHost.rotate().getSupportFragmentManager().findFragmentByTag("dialog");
        ((CheckBox) recreated.view.findViewById(Id.dialog_checkbox)).setChecked(false);
        // Here the default is false, so true can only come from the rebuilt dialog storing the
        // cleared box.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("MISSING_DEVICE_WARNNING_ASK", false));
    }

    @Test
    public void removeDeviceYesSendsLeaveNetwork() {
        RemoveDeviceDialog dialog = new RemoveDeviceDialog();
        dialog.gatewayActivity = host;
        Bundle args = new Bundle();
        args.putInt("myEndPointsId", 7);
        args.putInt("typeId", 2);
        args.putShort("NwkAddress", (short) 0x1234);
        args.putByteArray("MACAddress", new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        host.show(dialog, args);

        // Yes must hand the host a Network.leaveNetwork as the first argument of its last call.
        // Its fields are copied from the bundle keys myEndPointsId, typeId, NwkAddress and
        // MACAddress.
        host.pressYes(dialog);

        Network.leaveNetwork sent = (Network.leaveNetwork) host.lastArgs[0];
        assertEquals(7, sent.myEndPointsId);
        assertEquals(2, sent.typeId);
        assertEquals((short) 0x1234, sent.nwkAddress);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, sent.MACAddress);
    }
}
