package galberio.halibrary.dialogs.multislider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dialogs.RecordingHost;

/**
 * Algorithm add/edit and the confirm dialogs that delete algorithms, actions, conditions and
 * schedules, opened with the bundles their adapters and fragments pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AlgorithmDialogsTest {
    private RecordingHost host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(RecordingHost.class).setup().get();
    }

    @Test
    public void nextAddsTheNamedAlgorithm() {
        AlgorithmEditDialog dialog = new AlgorithmEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", false);
        dialog.setArguments(args);
        host.show(dialog);

        ((TextView) dialog.view.findViewById(Id.smartalgorithm_Name_val)).setText("Night");
        dialog.view.findViewById(Id.nextButton).performClick();

        assertEquals("addSmartAlgorithm [Night, null]", host.lastCall());
    }

    @Test
    public void updateSendsTheEditedAlgorithmUnderItsId() {
        SmartAlgorithm algorithm = new SmartAlgorithm();
        algorithm.Id = 5;
        algorithm.Name = "Night";
        algorithm.Description = "lights off";
        algorithm.Enable = true;
        host.algorithm = algorithm;
        AlgorithmEditDialog dialog = new AlgorithmEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("isUpdate", true);
        args.putInt("mySmartAlgorithmId", 5);
        dialog.setArguments(args);
        host.show(dialog);

        ((TextView) dialog.view.findViewById(Id.smartalgorithm_Name_val)).setText("Late night");
        dialog.view.findViewById(Id.updButton).performClick();

        assertEquals("updateSmartAlgorithm [5, Late night, lights off, true]", host.lastCall());
    }

    private void confirm(DialogFragment dialog, Bundle args) {
        dialog.setArguments(args);
        host.show(dialog);
        yes(dialog);
    }

    private void yes(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
    }

    @Test
    public void removeOneAlgorithm() {
        Bundle args = new Bundle();
        args.putBoolean("removeAll", false);
        args.putInt("mySmartAlgorithmId", 5);
        confirm(new AlgorithmRemoveDialog(), args);

        assertEquals("removeSmartAlgorithm [5]", host.lastCall());
    }

    @Test
    public void removeAllAlgorithms() {
        Bundle args = new Bundle();
        args.putBoolean("removeAll", true);
        args.putInt("mySmartAlgorithmId", -1);
        confirm(new AlgorithmRemoveDialog(), args);

        assertEquals("removeAllSmartAlgorithms", host.lastCall());
    }

    @Test
    public void deleteActionAsksAboutTheActionAndRemovesIt() {
        DeleteActionDialog dialog = new DeleteActionDialog();
        Bundle args = new Bundle();
        args.putInt("mySmartActionId", 12);
        dialog.setArguments(args);
        host.show(dialog);

        assertEquals(host.getString(StringIds.smart_dialog_smartalgorithm_confirm_delete_action_title),
                shadowOf((AlertDialog) dialog.getDialog()).getTitle().toString());
        yes(dialog);
        assertEquals("removeSmartAction [12]", host.lastCall());
    }

    @Test
    public void deleteConditionRemovesIt() {
        Bundle args = new Bundle();
        args.putInt("mySmartConditionId", 11);
        confirm(new DeleteConditionDialog(), args);

        assertEquals("removeSmartCondition [11]", host.lastCall());
    }

    @Test
    public void deleteScheduleRemovesIt() {
        Bundle args = new Bundle();
        args.putInt("mySmartScheduleId", 13);
        confirm(new ScheduleDeleteDialog(), args);

        assertEquals("removeSmartSchedule [13]", host.lastCall());
    }
}
