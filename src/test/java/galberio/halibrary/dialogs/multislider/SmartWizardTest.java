package galberio.halibrary.dialogs.multislider;

import static galberio.halibrary.dialogs.multislider.AlgorithmDialogsTest.addNight;
import static galberio.halibrary.dialogs.multislider.SmartActionDialogTest.chooseScene;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.RecordingHost;
import galberio.halibrary.dbclasses.myMobileScenes;

/**
 * The new-algorithm wizard: algorithm, then condition, action and schedule, each step opened with
 * the bundle the algorithm list opens it with once the host reports the step before.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartWizardTest {

    /** The bundle the algorithm screens open a condition, action or schedule dialog of algorithm 3 with. */
    static Bundle stepArgs(boolean isUpdate, boolean isWizard) {
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", isUpdate);
        args.putBoolean("isWizard", isWizard);
        args.putInt("mySmartAlgorithmId", 3);
        return args;
    }

    @Test
    public void eachStepHandsItsResultToTheHost() {
        RecordingHost host = RecordingHost.start();
        host.scenes.add(new myMobileScenes(4, null, 1, null, "Evening", null));

        AlgorithmEditDialog algorithm = addNight(host);
        assertEquals("addSmartAlgorithm [Night, null]", host.lastCall());
        algorithm.closeDialog();

        // no trigger of its own: Next moves straight on to the actions
        SmartConditionDialog condition = host.show(new SmartConditionDialog(), stepArgs(false, true));
        condition.newConditionCheckBox.setChecked(false);
        condition.nextButton.performClick();
        assertEquals("notifyRemoteDevice [3]", host.lastCall());
        condition.dismissDialog();

        SmartActionDialog action = host.show(new SmartActionDialog(), stepArgs(false, true));
        chooseScene(host, action);
        action.nextButton.performClick();
        assertEquals("addSmartAction [3, 0, 4, 4, 0, 0, [], []]", host.lastCall());
        action.dismissDialog();

        // no schedule: Next ends the wizard
        SmartScheduleDialog schedule = host.show(new SmartScheduleDialog(), stepArgs(false, true));
        schedule.newScheduleCheckBox.setChecked(false);
        schedule.nextButton.performClick();
        assertEquals("showNextWizardStep [3, true]", host.lastCall());
    }
}
