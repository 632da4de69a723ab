package galberio.halibrary.dialogs.multislider;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dialogs.RecordingHost;

/**
 * The new-algorithm wizard: algorithm, then condition, action and schedule, each step opened with
 * the bundle the algorithm list opens it with once the host reports the step before.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartWizardTest {

    private static Bundle wizardStep(int algorithmId) {
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", false);
        args.putBoolean("isWizard", true);
        args.putInt("mySmartAlgorithmId", algorithmId);
        return args;
    }

    @Test
    public void eachStepHandsItsResultToTheHost() {
        RecordingHost host = Robolectric.buildActivity(RecordingHost.class).setup().get();
        host.scenes.add(new myMobileScenes(4, null, 1, null, "Evening", null));

        AlgorithmEditDialog algorithm = new AlgorithmEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", false);
        algorithm.setArguments(args);
        host.show(algorithm);
        ((TextView) algorithm.view.findViewById(Id.smartalgorithm_Name_val)).setText("Night");
        algorithm.nextButton.performClick();
        assertEquals("addSmartAlgorithm [Night, null]", host.lastCall());
        algorithm.closeDialog();

        // no trigger of its own: Next moves straight on to the actions
        SmartConditionDialog condition = new SmartConditionDialog();
        condition.setArguments(wizardStep(3));
        host.show(condition);
        condition.newConditionCheckBox.setChecked(false);
        condition.nextButton.performClick();
        assertEquals("notifyRemoteDevice [3]", host.lastCall());
        condition.dismissDialog();

        SmartActionDialog action = new SmartActionDialog();
        action.setArguments(wizardStep(3));
        host.show(action);
        action.algorithmTypeSpinner.setSelection(action.actionTypes.indexOf(ACTION_TYPE.ACTIVATE_SCENE));
        host.idle();
        action.sceneSpinner.setSelection(1);
        host.idle();
        action.nextButton.performClick();
        assertEquals("addSmartAction [3, 0, 4, 4, 0, 0, [], []]", host.lastCall());
        action.dismissDialog();

        // no schedule: Next ends the wizard
        SmartScheduleDialog schedule = new SmartScheduleDialog();
        schedule.setArguments(wizardStep(3));
        host.show(schedule);
        schedule.newScheduleCheckBox.setChecked(false);
        schedule.nextButton.performClick();
        assertEquals("showNextWizardStep [3, true]", host.lastCall());
    }
}
