/*
 * Drives SmartActionDialog through its spinners on a RecordingHost that holds one scene, one IAS
 * zone and, in the colour-loop case, one bulb. It then checks the arguments of the add or update
 * call the host records. Each case also checks that the host's lists keep their size. The dialog
 * puts a blank row, and for devices an all-devices row, in front of the real items in its own
 * lists.
 */
package galberio.halibrary.dialogs.multislider;

import static galberio.halibrary.dialogs.multislider.SmartWizardTest.stepArgs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.RecordingHost;
import galberio.halibrary.dbclasses.clusters.myCluster_0300;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.ACTION_EXECUTE;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;

import java.util.ArrayList;

/**
 * The action dialog as the algorithm screens open it, and the parameter bytes it packs for a
 * colour loop.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartActionDialogTest {
    private final RecordingHost host = RecordingHost.start();

    @Before
    public void setUp() {
        // Scene 4 and zone 6 are the ids the expected calls must carry.
        host.scenes.add(new myMobileScenes(4, null, 1, null, "Evening", null));
        host.zones.add(new myMobileIASZones(6, "Garden", 1, 0));
    }

    /**
     * Passes 0 as the action id when adding a new action.
     */
    private SmartActionDialog open(boolean isUpdate, int actionId) {
        Bundle args = stepArgs(isUpdate, false);
        args.putInt("mySmartActionId", actionId);
        return host.show(new SmartActionDialog(), args);
    }

    /** Chooses to activate a scene, and the scene after the blank row. */
    static void chooseScene(RecordingHost host, SmartActionDialog dialog) {
        // The type is picked by its place in the dialog's own actionTypes list, so a reordering of
        // that list does not break the test.
        host.select(dialog.algorithmTypeSpinner, dialog.actionTypes.indexOf(ACTION_TYPE.ACTIVATE_SCENE));
        host.select(dialog.sceneSpinner, 1);
    }

    @Test
    public void addActivatesTheChosenScene() {
        SmartActionDialog dialog = open(false, 0);
        chooseScene(host, dialog);

        assertTrue(dialog.addButton.isEnabled());
        dialog.addButton.performClick();

        // Scene 4 follows the action type in the list. The last array, argument 7, is the
        // parameter bytes, which stay empty for a scene.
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
        // Action 12 is the second of two, so the dialog must find it by id rather than take the
        // first entry.
        SmartActionDialog dialog = open(true, 12);

        assertEquals(ACTION_TYPE.ARM_IASZONE, dialog.algorithmTypeSpinner.getSelectedItem());
        assertEquals(6, ((myMobileIASZones) dialog.zoneSpinner.getSelectedItem()).Id);
        dialog.updateButton.performClick();

        // The call keeps id 12, algorithm 3 and order 1, with zone 6 where the add case had scene
        // 4.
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
        host.select(dialog.algorithmTypeSpinner, dialog.actionTypes.indexOf(ACTION_TYPE.EXECUTE_COMMAND));
        // blank row, "all devices", then the bulb
        host.select(dialog.devSpinner, 2);
        host.select(dialog.commandSpinner, dialog.commands.indexOf(ACTION_EXECUTE.COMMAND_0300_40));
        host.select(dialog.paramSpinner, 1);

        dialog.multiSlider.C(1).d(0x1234);
        // The speed 300 is 0x012C, so it is packed as 0x2C then 0x01.
        dialog.paramButton.setText("300");
        dialog.addButton.performClick();

        // Argument 3 is the bulb's id 9, and argument 7 holds the packed parameter bytes.
        assertEquals(9, host.lastArgs[3]);
        // slider value and speed each low byte first, the direction between them
        assertArrayEquals(new byte[]{0x34, 0x12, 1, 0x2C, 0x01}, (byte[]) host.lastArgs[7]);
        assertEquals(1, host.endPoints.size());
    }
}
