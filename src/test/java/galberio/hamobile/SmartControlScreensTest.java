/*
 * Checks the smart-control algorithm screens reached from tab 4. openAlgorithms starts connected,
 * opens the list and waits for an adapter and for getAiLoading to turn false. Each test then reads
 * rows, opens the details fragment or drives the dialogs found under the tag "dialog". Data is
 * seeded into home.getState() before the list opens, and requests are checked through sent(...).
 */
package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import galberio.halibrary.bytes.TimeZoneSettings;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;
import galberio.halibrary.dialogs.multislider.AlgorithmEditDialog;
import galberio.halibrary.dialogs.multislider.SmartActionDialog;
import galberio.halibrary.dialogs.multislider.SmartConditionDialog;
import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_SmartControlAlgorithm;
import galberio.hamobile.remote.LoopbackHome;
import galberio.hamobile.smartcontrol.SmartAlgorithmFragment;
import galberio.hamobile.smartcontrol.SmartControlDetailsFragment;

import java.util.TimeZone;

import org.junit.Test;

/** The smart-control algorithms from the config tab: the list, the add wizard and an algorithm's details. */
public class SmartControlScreensTest extends LoopbackHome {

    private ListView openAlgorithms() throws Exception {
        start(true);
        openTab(4);
        click(R.id.smartcontrol_algorithm);
        ListView list = (ListView) activity.findViewById(R.id.smartcontrol_list);
        waitFor(() -> list.getAdapter() != null && !activity.getAiLoading());
        return list;
    }

    @Test
    public void listPagesAndWizardAddsAlgorithm() throws Exception {
        for (int id = 2; id <= 14; id++) {
            SmartAlgorithm rule = new SmartAlgorithm();
            rule.Id = id;
            rule.Name = "Rule " + id;
            home.getState().algorithms.add(rule);
        }
        ListView list = openAlgorithms();
        // The newest one added, Rule 14, is listed first.
        assertEquals("Rule 14", text(row(list, 0), R.id.smartcontrol_caption));
        // At the end of the first page the next one is asked for, after its last algorithm.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, list.getCount(), list.getCount());
        waitFor(() -> list.getCount() == 14);
        // A startIndex of 3 means the first page brought three algorithms. The list reaches all 14
        // once the second page arrives.
        assertEquals(3, sent(Network.getMyAIList.class).get(1).startIndex);

        click(R.id.smartcontrol_add);
        AlgorithmEditDialog add = (AlgorithmEditDialog) dialog("dialog");
        ((TextView) add.getDialog().findViewById(R.id.smartalgorithm_Name_val)).setText("Garden");
        // An algorithm another phone adds does not move this phone's wizard on.
        activity.onSmartMessage(20, "Other", null, "phone-2");
        // assertSame requires the very same dialog instance, not a new one built for the other
        // phone's algorithm.
        assertSame(add, dialog("dialog"));
        add.getDialog().findViewById(R.id.nextButton).performClick();
        waitFor(() -> dialog("dialog") instanceof SmartConditionDialog);
        // Going on from the first step creates the algorithm, so the list grows to 15 while the
        // condition step is shown.
        waitFor(() -> list.getCount() == 15);
        // Going on without a condition, the wizard asks for an action.
        dialog("dialog").getDialog().findViewById(R.id.nextButton).performClick();
        assertTrue(dialog("dialog") instanceof SmartActionDialog);
    }

    @Test
    public void timesShowInTheControllersZone() throws Exception {
        TimeZone phone = TimeZone.getDefault();
        // The JVM default zone is pinned to UTC so the phone's own zone cannot shift the result.
        // The finally block restores it and resets TimeZoneSettings' static fields, which would
        // otherwise carry over into later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            home.getState().timeZone = "Pacific/Kiritimati"; // UTC+14
            home.getState().algorithms.get(0).modifyTime = 1765632600000L; // 2025-12-13 13:30 UTC
            // With TIME_ZONE on, times show in the controller's zone: 13:30 UTC plus 14 hours
            // gives 03:30 on the following day.
            prefs.edit().putBoolean("TIME_ZONE", true).commit();
            ListView list = openAlgorithms();
            assertEquals("2025-12-14 03:30", text(row(list, 0), R.id.smartcontrol_nextexecutiondate_value));
        } finally {
            TimeZone.setDefault(phone);
            TimeZoneSettings.useCustomTimeZone = false;
            TimeZoneSettings.customTimeZoneId = "UTC";
        }
    }

    @Test
    public void detailsShowEveryScheduleAsARow() throws Exception {
        // Adds a second condition to the first algorithm, so the details' schedules list must draw
        // two rows.
        home.getState().algorithms.get(0).conditions.add(new SmartCondition(2, 1, 1, (byte) 6, 3600L, 7200L, null, null, 127, true));
        ListView list = openAlgorithms();
        row(list, 0).findViewById(R.id.button_more).performClick();
        idle();
        // getChildCount counts the rows actually drawn, not the adapter's items.
        assertEquals(2, ((ListView) top().getView().findViewById(R.id.smartcontrol_schedules_list)).getChildCount());
    }

    @Test
    public void detailsEnableRunEditAndDelete() throws Exception {
        ListView list = openAlgorithms();
        row(list, 0).findViewById(R.id.button_more).performClick();
        idle();
        assertTrue(top() instanceof SmartControlDetailsFragment);
        View view = top().getView();
        assertEquals("Lock the front door when the hall is armed", text(view, R.id.smartcontrol_info));
        // Each caption ends with its count in parentheses; the example algorithm has one condition
        // and one schedule.
        assertTrue(text(view, R.id.smartcontrol_details_conditions_caption).endsWith(" (1)"));
        assertTrue(text(view, R.id.smartcontrol_details_schedules_caption).endsWith(" (1)"));

        Switch enable = (Switch) view.findViewById(R.id.switch_enable);
        enable.performClick();
        waitFor(() -> !home.getState().algorithms.get(0).Enable);
        view.findViewById(R.id.smartcontrol_button_activate).performClick();
        // Running the algorithm sends exactly one exec_SmartControlAlgorithm, checked right after
        // the click.
        assertEquals(1, sent(exec_SmartControlAlgorithm.class).size());

        // Another phone enables it again; the redraw after this phone's edit shows that and sends nothing.
        synchronized (home.getState()) {
            home.getState().algorithms.get(0).Enable = true;
        }
        click(R.id.smartcontrol_button_edit);
        AlgorithmEditDialog edit = (AlgorithmEditDialog) dialog("dialog");
        ((TextView) edit.getDialog().findViewById(R.id.smartalgorithm_Name_val)).setText("Night lock 2");
        edit.getDialog().findViewById(R.id.updButton).performClick();
        waitFor(() -> "Night lock 2".equals(text(view, R.id.smartcontrol_caption)));
        assertTrue(enable.isChecked());
        // There is still only one smartAlgorithmUpdEnable, the one from the switch. The redraw
        // after the edit shows the re-enabled state without sending another.
        assertEquals(1, sent(Network.smartAlgorithmUpdEnable.class).size());

        // Removing endpoint 1, which is no algorithm, leaves the details open.
        Network.leaveNetwork leave = new Network.leaveNetwork();
        leave.myEndPointsId = 1;
        MainActivity.sendToRemote(leave);
        waitFor(() -> activity.getEndPoints().size() == 7);
        assertTrue(top() instanceof SmartControlDetailsFragment);

        click(R.id.smartcontrol_button_delete);
        // Once the delete is confirmed, the app returns to the list fragment and holds no
        // algorithms.
        confirm(dialog("dialog"));
        waitFor(() -> top() instanceof SmartAlgorithmFragment);
        assertEquals(0, activity.getSmartAlgorithms().size());
    }
}
