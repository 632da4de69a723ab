/*
 * Shows the algorithm edit dialog and the four delete-confirm dialogs on a RecordingHost, each
 * with the argument bundle its caller would pass. It then checks the call the host recorded last.
 * confirm() opens a dialog and accepts it in one step. The add and update paths of the edit dialog
 * differ only by the isUpdate flag and, for update, the id of an algorithm the host already holds.
 */
package galberio.halibrary.dialogs.multislider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.RecordingHost;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;

/**
 * Algorithm add/edit and the confirm dialogs that delete algorithms, actions, conditions and
 * schedules, opened with the bundles their adapters and fragments pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AlgorithmDialogsTest {
    private final RecordingHost host = RecordingHost.start();

    /** Opens the add dialog as the algorithm list does, names the algorithm Night and presses Next. */
    static AlgorithmEditDialog addNight(RecordingHost host) {
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", false);
        AlgorithmEditDialog dialog = host.show(new AlgorithmEditDialog(), args);
        ((TextView) dialog.view.findViewById(Id.smartalgorithm_Name_val)).setText("Night");
        // Only the name has been typed when Next is pressed, so the host gets null as the second
        // value of addSmartAlgorithm.
        dialog.nextButton.performClick();
        return dialog;
    }

    private static Bundle args(String key, int value) {
        Bundle args = new Bundle();
        args.putInt(key, value);
        return args;
    }

    @Test
    public void nextAddsTheNamedAlgorithm() {
        addNight(host);

        assertEquals("addSmartAlgorithm [Night, null]", host.lastCall());
    }

    @Test
    public void updateSendsTheEditedAlgorithmUnderItsId() {
        SmartAlgorithm algorithm = new SmartAlgorithm();
        algorithm.Id = 5;
        algorithm.Name = "Night";
        algorithm.Description = "lights off";
        algorithm.Enable = true;
        // In update mode the dialog works on the algorithm the host holds under id 5. Only the
        // name is edited, so the description and the Enable flag must pass through unchanged.
        host.algorithm = algorithm;
        Bundle args = args("mySmartAlgorithmId", 5);
        args.putBoolean("isUpdate", true);
        AlgorithmEditDialog dialog = host.show(new AlgorithmEditDialog(), args);

        ((TextView) dialog.view.findViewById(Id.smartalgorithm_Name_val)).setText("Late night");
        dialog.view.findViewById(Id.updButton).performClick();

        assertEquals("updateSmartAlgorithm [5, Late night, lights off, true]", host.lastCall());
    }

    /**
     * Presses Yes straight after showing, so no state is checked in between.
     */
    private void confirm(DialogFragment dialog, Bundle args) {
        host.pressYes(host.show(dialog, args));
    }

    @Test
    public void removeOneAlgorithm() {
        Bundle args = args("mySmartAlgorithmId", 5);
        args.putBoolean("removeAll", false);
        confirm(new AlgorithmRemoveDialog(), args);

        assertEquals("removeSmartAlgorithm [5]", host.lastCall());
    }

    @Test
    public void removeAllAlgorithms() {
        // With removeAll true the id is -1, and the host's remove-all call takes no arguments.
        Bundle args = args("mySmartAlgorithmId", -1);
        args.putBoolean("removeAll", true);
        confirm(new AlgorithmRemoveDialog(), args);

        assertEquals("removeAllSmartAlgorithms", host.lastCall());
    }

    @Test
    public void deleteActionAsksAboutTheActionAndRemovesIt() {
        DeleteActionDialog dialog = host.show(new DeleteActionDialog(), args("mySmartActionId", 12));

        // Robolectric's shadow is used to read the AlertDialog's title, which must be the
        // delete-action string.
        assertEquals(host.getString(StringIds.smart_dialog_smartalgorithm_confirm_delete_action_title),
                shadowOf((AlertDialog) dialog.getDialog()).getTitle().toString());
        host.pressYes(dialog);
        assertEquals("removeSmartAction [12]", host.lastCall());
    }

    @Test
    public void deleteConditionRemovesIt() {
        // Each delete dialog reads its own id key: mySmartConditionId here, mySmartScheduleId
        // below.
        confirm(new DeleteConditionDialog(), args("mySmartConditionId", 11));

        assertEquals("removeSmartCondition [11]", host.lastCall());
    }

    @Test
    public void deleteScheduleRemovesIt() {
        confirm(new ScheduleDeleteDialog(), args("mySmartScheduleId", 13));

        assertEquals("removeSmartSchedule [13]", host.lastCall());
    }
}
