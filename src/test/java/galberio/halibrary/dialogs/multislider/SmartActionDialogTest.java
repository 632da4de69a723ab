package galberio.halibrary.dialogs.multislider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.dbclasses.clusters.myCluster_0300;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.ACTION_EXECUTE;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dialogs.RecordingHost;

import java.util.ArrayList;

/**
 * The action dialog as the algorithm screens open it, and the parameter bytes it packs for a
 * colour loop.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartActionDialogTest {
    private RecordingHost host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(RecordingHost.class).setup().get();
        host.scenes.add(new myMobileScenes(4, null, 1, null, "Evening", null));
        host.zones.add(new myMobileIASZones(6, "Garden", 1, 0));
    }

    private SmartActionDialog open(boolean isUpdate, int actionId) {
        SmartActionDialog dialog = new SmartActionDialog();
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", isUpdate);
        args.putBoolean("isWizard", false);
        args.putInt("mySmartAlgorithmId", 3);
        args.putInt("mySmartActionId", actionId);
        dialog.setArguments(args);
        return host.show(dialog);
    }

    private void chooseType(SmartActionDialog dialog, ACTION_TYPE type) {
        dialog.algorithmTypeSpinner.setSelection(dialog.actionTypes.indexOf(type));
        host.idle();
    }

    @Test
    public void addActivatesTheChosenScene() {
        SmartActionDialog dialog = open(false, 0);
        chooseType(dialog, ACTION_TYPE.ACTIVATE_SCENE);
        dialog.sceneSpinner.setSelection(1);
        host.idle();

        assertTrue(dialog.addButton.isEnabled());
        dialog.addButton.performClick();

        assertEquals("addSmartAction [3, 0, 4, 4, 0, 0, [], []]", host.lastCall());
        // the blank scene row lives only in the dialog's own list
        assertEquals(1, host.scenes.size());
    }

    @Test
    public void updateKeepsTheActionIdAndItsZone() {
        host.algorithm = new SmartAlgorithm();
        host.algorithm.Id = 3;
        host.algorithm.actions = new ArrayList<>();
        host.algorithm.actions.add(new SmartAction(11, 3, 0, ACTION_TYPE.ACTIVATE_SCENE, 4, null, null, null, null, true));
        host.algorithm.actions.add(new SmartAction(12, 3, 1, ACTION_TYPE.ARM_IASZONE, 6, null, null, null, null, true));
        SmartActionDialog dialog = open(true, 12);

        assertEquals(ACTION_TYPE.ARM_IASZONE, dialog.algorithmTypeSpinner.getSelectedItem());
        assertEquals(6, ((myMobileIASZones) dialog.zoneSpinner.getSelectedItem()).Id);
        dialog.updateButton.performClick();

        assertEquals("updateSmartAction [12, 3, 1, 5, 6, 0, 0, [], []]", host.lastCall());
        assertEquals(1, host.zones.size());
    }

    @Test
    public void colourLoopPacksSliderAndSpeedIntoTwoBytesEach() {
        myMobileEndPoint bulb = new myMobileEndPoint();
        bulb.Id = 9;
        bulb.Name = "Bulb";
        bulb.cluster_0300 = new myCluster_0300();
        bulb.cluster_0300.colorMode = 0x03;
        host.endPoints.add(bulb);
        SmartActionDialog dialog = open(false, 0);
        chooseType(dialog, ACTION_TYPE.EXECUTE_COMMAND);
        // blank row, "all devices", then the bulb
        dialog.devSpinner.setSelection(2);
        host.idle();
        dialog.commandSpinner.setSelection(dialog.commands.indexOf(ACTION_EXECUTE.COMMAND_0300_40));
        host.idle();
        dialog.paramSpinner.setSelection(1);
        host.idle();

        dialog.multiSlider.C(1).d(0x1234);
        dialog.paramButton.setText("300");
        dialog.addButton.performClick();

        assertEquals(9, host.lastArgs[3]);
        // slider value and speed each low byte first, the direction between them
        assertArrayEquals(new byte[]{0x34, 0x12, 1, 0x2C, 0x01}, (byte[]) host.lastArgs[7]);
        assertEquals(1, host.endPoints.size());
    }
}
