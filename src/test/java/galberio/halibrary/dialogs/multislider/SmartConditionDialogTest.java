/*
 * Drives SmartConditionDialog on a RecordingHost that holds a switched-on lamp, endpoint 7, and a
 * dimmer at level 100, endpoint 8. It checks the arguments of the add or update call the host
 * records. Spinners are chosen in the order a user meets them: device, then cluster attribute,
 * then comparison. The slider cases follow the start values BETWEEN gives and the entry dialog
 * that keeps a typed thumb value between its neighbours.
 */
package galberio.halibrary.dialogs.multislider;

import static galberio.halibrary.dialogs.multislider.SmartWizardTest.stepArgs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.RecordingHost;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.myCluster_0006;
import galberio.halibrary.dbclasses.clusters.myCluster_0008;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.smart_control.COMPARE_CONDITION;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;

import java.util.ArrayList;

/**
 * The condition dialog as the algorithm screens open it, to add and to update, and the values its
 * slider starts from and saves.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartConditionDialogTest {
    private final RecordingHost host = RecordingHost.start();

    @Before
    public void setUp() {
        myMobileEndPoint lamp = new myMobileEndPoint();
        lamp.Id = 7;
        lamp.Name = "Lamp";
        lamp.cluster_0006 = new myCluster_0006(true);
        myMobileEndPoint dimmer = new myMobileEndPoint();
        dimmer.Id = 8;
        dimmer.Name = "Dimmer";
        dimmer.cluster_0008 = new myCluster_0008((byte) 100);
        host.endPoints.add(lamp);
        host.endPoints.add(dimmer);
    }

    /**
     * Passes 0 as the condition id when adding a new condition.
     */
    private SmartConditionDialog open(boolean isUpdate, int conditionId) {
        Bundle args = stepArgs(isUpdate, false);
        args.putInt("mySmartConditionId", conditionId);
        return host.show(new SmartConditionDialog(), args);
    }

    /** Picks the device, its first cluster row and a comparison, as the user does in turn. */
    private void choose(SmartConditionDialog dialog, int device, COMPARE_CONDITION comparison) {
        host.select(dialog.deviceSpinner, device);
        // Row 1 is the first attribute row of the chosen device. Comparisons are picked by their
        // place in the dialog's compareConditions list.
        host.select(dialog.clusterAttributeSpinner, 1);
        host.select(dialog.compareConditionSpinner, dialog.compareConditions.indexOf(comparison));
    }

    @Test
    public void addSavesTheChosenDeviceCondition() {
        SmartConditionDialog dialog = open(false, 0);
        // Device row 1 is the lamp, after the blank row.
        choose(dialog, 1, COMPARE_CONDITION.EQUAL);

        assertTrue(dialog.addButton.isEnabled());
        dialog.addButton.performClick();

        Object[] sent = host.lastArgs;
        assertTrue(host.lastCall().startsWith("addSmartCondition"));
        // Index 1 is device 7 and index 3 is cluster id 0x0006 as a short. Index 10 is the
        // comparison code masked to 0..255 and boxed as an int.
        assertEquals(3, sent[0]);
        assertEquals(7, sent[1]);
        assertEquals((short) 0x0006, sent[3]);
        assertEquals(COMPARE_CONDITION.EQUAL.getValue() & 0xFF, sent[10]);
        // the lamp is on, so the value spinner starts on 1
        assertArrayEquals(ConversionUtils.shortToBytes((short) 1), (byte[]) sent[11]);
        // the blank device row lives only in the dialog's own list
        assertEquals(2, host.endPoints.size());
    }

    @Test
    public void updateKeepsTheConditionAndDeviceIds() {
        // The stored condition is the second trigger, after one for the dimmer, so the dialog must
        // look it up by id 11.
        SmartControlCondition stored = new SmartControlCondition(11, 3, 7, -1, (short) 0x0006, (short) 0x0000,
                null, null, null, null, null, COMPARE_CONDITION.NOT_EQUAL, ConversionUtils.shortToBytes((short) 0), 0, false, true, true);
        host.algorithm = new SmartAlgorithm();
        host.algorithm.Id = 3;
        host.algorithm.triggers = new ArrayList<>();
        host.algorithm.triggers.add(new SmartControlCondition(10, 3, 8, -1, (short) 0x0008, (short) 0x0000,
                null, null, null, null, null, COMPARE_CONDITION.EQUAL, new byte[]{5}, 0, false, true, true));
        host.algorithm.triggers.add(stored);
        SmartConditionDialog dialog = open(true, 11);

        assertEquals(7, ((myMobileEndPoint) dialog.deviceSpinner.getSelectedItem()).Id);
        assertEquals(COMPARE_CONDITION.NOT_EQUAL, dialog.compareConditionSpinner.getSelectedItem());
        // In update the condition id 11 comes second, so the device moves to index 2 and the value
        // to index 12, one place later than in add.
        dialog.updateButton.performClick();

        Object[] sent = host.lastArgs;
        assertTrue(host.lastCall().startsWith("updateSmartCondition"));
        assertEquals(3, sent[0]);
        assertEquals(11, sent[1]);
        assertEquals(7, sent[2]);
        assertArrayEquals(ConversionUtils.shortToBytes((short) 0), (byte[]) sent[12]);
    }

    @Test
    public void delayOutsideOneTo120DisablesAdd() {
        SmartConditionDialog dialog = open(false, 0);
        choose(dialog, 1, COMPARE_CONDITION.EQUAL);

        dialog.delayCheckBox.setChecked(true);
        dialog.delayEditText.setText("121");
        // 121 is one past the limit, so Add turns off and the shared error text shows; 120 itself
        // is allowed.
        assertFalse(dialog.addButton.isEnabled());
        assertEquals(host.getString(StringIds.dialog_addsmartcondition_error),
                ((TextView) dialog.view.findViewById(Id.smartcondition_error)).getText().toString());
        dialog.delayEditText.setText("120");
        assertTrue(dialog.addButton.isEnabled());
        // more digits than an int holds
        dialog.delayEditText.setText("99999999999");
        assertFalse(dialog.addButton.isEnabled());
    }

    @Test
    public void betweenStartsATenthOfTheRangeAroundTheLevel() {
        SmartConditionDialog dialog = open(false, 0);
        // Device row 2 is the dimmer, at level 100.
        choose(dialog, 2, COMPARE_CONDITION.BETWEEN);

        // level 100 in 0..255: 100 - 25 and 100 + 25, between the two fixed end thumbs
        assertEquals(4, dialog.multiSlider.getThumbsNumber());
        // A tenth of 255 is 25 in int arithmetic; the outer thumbs stay at the ends 0 and 255.
        assertEquals(0, dialog.multiSlider.C(0).getValue());
        assertEquals(75, dialog.multiSlider.C(1).getValue());
        assertEquals(125, dialog.multiSlider.C(2).getValue());
        assertEquals(255, dialog.multiSlider.C(3).getValue());

        // Only the two inner thumbs are saved, one byte each: 75 and 125 for device 8.
        dialog.addButton.performClick();
        assertEquals(8, host.lastArgs[1]);
        assertArrayEquals(new byte[]{75, 125}, (byte[]) host.lastArgs[11]);
    }

    @Test
    public void typedSliderValueMustStayBetweenItsNeighbours() {
        SmartConditionDialog dialog = open(false, 0);
        choose(dialog, 2, COMPARE_CONDITION.BETWEEN);

        // Label 1 belongs to thumb 1, the lower inner thumb, at 75.
        dialog.valueLabels.get(1).performClick();
        host.idle();
        // The entry dialog is tagged Dialog with a capital D, unlike the lower-case dialog tag
        // used elsewhere.
        MultisliderSetValueDialog entry = (MultisliderSetValueDialog) host.getSupportFragmentManager().findFragmentByTag("Dialog");
        EditText value = (EditText) entry.view.findViewById(Id.multislider_value);
        TextView error = (TextView) entry.view.findViewById(Id.multislider_picker_error);
        assertEquals("75", value.getText().toString());

        // 126 is above thumb 2 at 125, so OK is disabled and the too-big message shows.
        value.setText("126");
        assertFalse(entry.view.findViewById(Id.okButton).isEnabled());
        assertEquals(host.getString(StringIds.dialog_multislider_time_bigger), error.getText().toString());

        // 90 lies between thumb 0 at 0 and thumb 2 at 125. After OK and idle() it is written back
        // to thumb 1.
        value.setText("90");
        entry.view.findViewById(Id.okButton).performClick();
        host.idle();
        assertEquals(90, dialog.multiSlider.C(1).getValue());
    }
}
