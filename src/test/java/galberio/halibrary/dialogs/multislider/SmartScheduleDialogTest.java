/*
 * Drives SmartScheduleDialog and the DateTimePickerDialog it opens on a RecordingHost, checking
 * the add and update calls the host records for one-time and periodic schedules. The picker is
 * found by its dialog tag and writes the chosen time onto the schedule dialog's button. The last
 * case builds a picker by hand, wired to the schedule dialog, to check that a time outside its
 * bounds is refused.
 */
package galberio.halibrary.dialogs.multislider;

import static galberio.halibrary.dialogs.multislider.SmartWizardTest.stepArgs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.RecordingHost;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;

import java.util.ArrayList;
import java.util.Date;

/**
 * The schedule dialog as the algorithm screens open it, with its date/time picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScheduleDialogTest {
    private final RecordingHost host = RecordingHost.start();

    private SmartScheduleDialog open(boolean isUpdate, int scheduleId) {
        Bundle args = stepArgs(isUpdate, false);
        args.putInt("mySmartScheduleId", scheduleId);
        return host.show(new SmartScheduleDialog(), args);
    }

    private DateTimePickerDialog picker() {
        // Returns null when no picker is showing.
        return (DateTimePickerDialog) host.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void addOneTimeScheduleAtThePickedTime() {
        SmartScheduleDialog dialog = open(false, 0);
        dialog.scheduleTypeGroup.check(dialog.onetimeRadio.getId());

        dialog.timeButton.performClick();
        host.idle();
        TimePicker time = (TimePicker) picker().view.findViewById(Id.report_dialog_time_picker);
        time.setHour(7);
        time.setMinute(30);
        picker().okButton.performClick();
        host.idle();
        assertEquals("07:30", dialog.timeButton.getText().toString());

        assertTrue(dialog.addButton.isEnabled());
        dialog.addButton.performClick();
        // today is the current date with its time dropped, got by formatting it as a day and
        // parsing it back.
        long today = ConversionUtils.parseDay(ConversionUtils.formatDay(new Date())).getTime();
        // 27000000 is 07:30 in milliseconds: (7 * 60 + 30) * 60000.
        assertEquals("addSmartSchedule [3, 0, 0, " + today + ", null, 27000000, null, 0]", host.lastCall());

        // Recreated after a rotation, the picker has no schedule dialog to write to, and closes.
        dialog.timeButton.performClick();
        host.idle();
        for (Fragment shown : RecordingHost.rotate().getSupportFragmentManager().getFragments())
            assertFalse(shown instanceof DateTimePickerDialog);
    }

    @Test
    public void periodScheduleSendsItsWeekdaysAndInterval() {
        SmartScheduleDialog dialog = open(false, 0);
        dialog.scheduleTypeGroup.check(dialog.periodRadio.getId());
        dialog.periodEdit.setText("4");
        // An interval of 4 is refused; 30, set next, is accepted.
        assertFalse(dialog.addButton.isEnabled());

        dialog.periodEdit.setText("30");
        dialog.daysOfWeekCheckBox.setChecked(true);
        dialog.day0CheckBox.setChecked(true);
        dialog.day2CheckBox.setChecked(true);
        // Days 0 and 2 become bits 0 and 2 of the mask, 1 + 4 = 5, and the interval 30 goes last.
        dialog.addButton.performClick();

        assertEquals("addSmartSchedule [3, 1, 5, null, null, null, null, 30]", host.lastCall());
    }

    @Test
    public void updateKeepsTheScheduleId() {
        host.algorithm = new SmartAlgorithm();
        host.algorithm.Id = 3;
        host.algorithm.conditions = new ArrayList<>();
        SmartCondition other = new SmartCondition();
        other.Id = 12;
        SmartCondition stored = new SmartCondition();
        stored.Id = 13;
        stored.Type = 1;
        stored.valueFlags = 60;
        host.algorithm.conditions.add(other);
        host.algorithm.conditions.add(stored);
        // Schedule 13 comes second, after 12, so it must be found by id. Its valueFlags of 60
        // shows as the period and is sent back unchanged.
        SmartScheduleDialog dialog = open(true, 13);

        assertEquals("60", dialog.periodEdit.getText().toString());
        dialog.updateButton.performClick();

        assertEquals("updateSmartSchedule [13, 3, 1, 0, null, null, null, null, 60]", host.lastCall());
    }

    @Test
    public void timeOutsideTheBoundsKeepsThePickerOpen() {
        SmartScheduleDialog schedule = open(false, 0);
        // truncateToDayDefault gives the start of today. So the bounds below are 08:00 and 18:00,
        // and the current 07:00 falls below the minimum.
        long today = ConversionUtils.truncateToDayDefault(new Date()).getTime();
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        // The fields set here wire the picker to the schedule dialog's end-time button and make
        // that dialog its listener.
        dialog.mType = 1;
        dialog.pickerButton = schedule.endTimeButton;
        dialog.listener = schedule;
        Bundle args = new Bundle();
        args.putLong("currentDate", today + 7 * 3600000L);
        args.putLong("minDate", today + 8 * 3600000L);
        args.putLong("maxDate", today + 18 * 3600000L);
        host.show(dialog, args);

        dialog.okButton.performClick();
        host.idle();

        // The refused OK leaves OK disabled and the picker open with its view enabled. The host
        // shows a message, and the end-time button stays empty.
        assertFalse(dialog.okButton.isEnabled());
        assertTrue(dialog.view.isEnabled());
        assertEquals("showMessage [Invalid value]", host.lastCall());
        assertTrue(dialog.isAdded());
        assertEquals("", schedule.endTimeButton.getText().toString());
    }
}
