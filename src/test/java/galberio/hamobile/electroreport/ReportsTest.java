/*
 * Drives MainActivity's home tab and the screens it opens against the controller LoopbackHome
 * starts: the alarm log and zones buttons, the recent actions list with its details and deletion,
 * and the electricity report with its range and settings dialogs. Buttons are pressed through
 * click(), which returns the fragment then on top, and dialogs tagged "Dialog" are answered with
 * confirm(). The helper entries reads how many points the chart's first data set holds. The helper
 * chooseRange sets both date pickers and clears the recorded requests before confirming, so a test
 * sees only what that range asked for.
 */
package galberio.hamobile.electroreport;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.LineChart;

import galberio.halibrary.network.Network;
import galberio.hamobile.R;
import galberio.hamobile.alarms.AlarmLogFragment;
import galberio.hamobile.dialogs.DateRangeDialog;
import galberio.hamobile.remote.LoopbackHome;
import galberio.hamobile.tabs.ZonesTab;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The home tab and what it opens, against the stand-in controller: recent actions and their
 * details, and the electricity report with its range and settings dialogs.
 */
public class ReportsTest extends LoopbackHome {

    @Test
    public void homeOpensTheAlarmLogAndTheZones() throws Exception {
        // The statistic and recent buttons are followed in the tests below.
        start(true);
        // The back press returns to the home screen so the zones button can be found there.
        assertEquals(AlarmLogFragment.class, click(R.id.button_2).getClass());
        activity.onBackPressed();
        assertEquals(ZonesTab.class, click(R.id.button_3).getClass());
    }

    @Test
    public void recentActionsShowTheirDetailsAndGoWhenDeleted() throws Exception {
        start(true);
        // Recent actions are already requested once while start(true) connects.
        assertEquals(1, sent(Network.getMyRecentActions.class).size());
        Fragment recent = click(R.id.button_4);
        ListView list = (ListView) recent.getView().findViewById(R.id.recentactions_list);
        // The example home has two recent actions, and the second row is "Evening".
        assertEquals(2, list.getCount());
        assertEquals("Evening", text(list.getChildAt(1), R.id.recent_caption));

        list.getChildAt(1).findViewById(R.id.recent_more).performClick();
        View details = top().getView();
        assertEquals("Evening", text(details, R.id.recent_details_val_name));
        assertEquals("Scene", text(details, R.id.recent_details_val_type));
        assertEquals("ACTIVATE", text(details, R.id.recent_details_val_action));
        // Deleting sends removeRecentAction with that action's id 1, then returns to the list,
        // which holds one row.
        click(R.id.recent_details_button_delete);
        assertEquals(1, sent(Network.removeRecentAction.class).get(0).raId);
        waitFor(() -> top() == recent);
        assertEquals(1, ((ListView) recent.getView().findViewById(R.id.recentactions_list)).getCount());

        // The last one removed elsewhere leaves the list empty.
        Network.removeRecentAction remove = new Network.removeRecentAction();
        remove.raId = 2;
        // ask() waits for the recentActionRemoved reply to reach the app and then idles the
        // looper, so the list has updated before it is read.
        ask(remove, Network.recentActionRemoved.class);
        assertEquals(activity.getString(R.string.recentactions_no_scenes), text(recent.getView(), R.id.recentactions_no_scenes));
        assertEquals(View.VISIBLE, recent.getView().findViewById(R.id.recentactions_no_scenes).getVisibility());
    }

    /**
     * Returns 0 while the chart has no data yet, so it can serve as a waitFor condition before the
     * reply arrives.
     */
    private int entries(Fragment report) {
        LineChart chart = (LineChart) report.getView().findViewById(R.id.chart1);
        return chart.getData() == null ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void electricityReportDrawsTheMonthAndItsTotals() throws Exception {
        start(true);
        Fragment report = click(R.id.button_1);
        // The range dialog is not opened twice when the screen is shown again.
        activity.setCurrentTab(1);
        idle();
        activity.setCurrentTab(0);
        idle();
        // The report opened the range dialog by itself, and returning to the tab must not add a
        // second one.
        assertEquals(1, dialogs(DateRangeDialog.class));

        confirm(dialog("Dialog"));
        Network.getMyElectroReport asked = sent(Network.getMyElectroReport.class).get(0);
        // The request carries -1 as its end point id, and its dates are exactly the texts on the
        // two date buttons.
        assertEquals(-1, asked.myEndPointsId);
        assertEquals(text(report.getView(), R.id.reports_period_1_button_fromdate), asked.fromDate);
        assertEquals(text(report.getView(), R.id.reports_period_1_button_date), asked.toDate);
        // The month drawn gives 31 points.
        waitFor(() -> entries(report) == 31);
        // The totals are formatted with three decimals and a kWh unit, and the price with two
        // decimals.
        assertEquals("63.485 kWh", text(report.getView(), R.id.reports1_legend1_kwh));
        assertEquals("13.61", text(report.getView(), R.id.reports1_legend1_price));

        // Settings: four lines, in money.
        click(R.id.reports_period_1_button_settings);
        View settings = dialog("Dialog").getDialog().findViewById(R.id.electro_dialog_type);
        ((RadioGroup) settings).check(R.id.electro_dialog_type_2);
        ((RadioGroup) dialog("Dialog").getDialog().findViewById(R.id.electro_dialog_measure)).check(R.id.electro_dialog_measure_1);
        confirm(dialog("Dialog"));
        // After confirming, the chart is redrawn with four data sets.
        assertEquals(4, ((LineChart) report.getView().findViewById(R.id.chart1)).getData().getDataSetCount());
    }

    /**
     * Sets both pickers of the open range dialog to days in 2025. Months are passed 1-based and
     * converted to DatePicker's 0-based months, so 3 becomes 2.
     */
    private void chooseRange(int fromMonth, int fromDay, int toMonth, int toDay) {
        ((DatePicker) dialog("Dialog").getDialog().findViewById(R.id.chosedate_electro_dialog_from_picker)).updateDate(2025, fromMonth - 1, fromDay);
        ((DatePicker) dialog("Dialog").getDialog().findViewById(R.id.chosedate_electro_dialog_to_picker)).updateDate(2025, toMonth - 1, toDay);
        sent.clear();
        confirm(dialog("Dialog"));
    }

    @Test
    public void electricityReportAsksOnlyForMissingDaysAcrossDaylightSaving() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally for the tests
        // that follow.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Sofia"));
        try {
            start(true);
            Fragment report = click(R.id.button_1);
            // The first range goes through the dialog the report opens itself and loads two days.
            // Later ranges reopen the dialog through the from-date button.
            chooseRange(3, 27, 3, 28);
            waitFor(() -> entries(report) == 2);
            click(R.id.reports_period_1_button_fromdate);
            chooseRange(4, 1, 4, 1);
            waitFor(() -> entries(report) == 1);

            // 24 March to 2 April, with the clocks going forward on the 30th: ten days.
            click(R.id.reports_period_1_button_fromdate);
            chooseRange(3, 24, 4, 2);
            List<String> asked = new ArrayList<>();
            for (Network.getMyElectroReport each : sent(Network.getMyElectroReport.class))
                asked.add(each.fromDate + ".." + each.toDate);
            // Only the gaps are requested. Three days already loaded split the ten-day range into
            // three requests covering seven days, and the gap containing the clock change is still
            // asked for as three whole days.
            assertEquals("[2025-03-24..2025-03-26, 2025-03-29..2025-03-31, 2025-04-02..2025-04-02]", asked.toString());
            // All ten days are drawn, the earlier ones included.
            waitFor(() -> entries(report) == 10);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
