/*
 * Drives the device list tab, a device's details and an attribute's day chart in MainActivity
 * against the controller that LoopbackHome starts from its example home before each test. Each
 * test changes the controller's HomeState first where it needs to, then calls start(true) so the
 * app connects and is authorized, moves to tab 1 and reads the screen on top through top().
 * Requests the app sent are checked in order through sent(type). Replies come asynchronously, so
 * results are awaited with waitFor, which runs the main looper until the condition holds or ten
 * seconds pass.
 */
package galberio.hamobile.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;

import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.Network;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.ReportDateDialog;
import galberio.hamobile.remote.LoopbackHome;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import standin.HomeState;

/**
 * The device screens against the stand-in controller: the device list tab, a device's details and
 * the day chart of one of its attributes.
 */
public class DeviceScreensTest extends LoopbackHome {

    @Test
    public void deviceListSearchesAndLeavesOutHiddenDevices() throws Exception {
        // Device 5 is hidden in the controller before the app starts. The list still counts it
        // until the toggle is clicked, and after that one of the eight is left out (7 / 8).
        home.getState().device(5).base.isHidden = true;
        start(true);
        // The first page request asks for 36 devices, more than the example home holds.
        assertEquals(36, sent(Network.getMyEndPointList.class).get(0).count);
        activity.setCurrentTab(1);
        EndpointsFragment list = (EndpointsFragment) top();
        // The label is matching devices over loaded devices, as the search below shows: "camera"
        // gives 2 / 8 and two rows.
        assertEquals("8 / 8", text(list.getView(), R.id.textView1));

        ((EditText) list.getView().findViewById(R.id.textSearch)).setText("camera");
        assertEquals("2 / 8", text(list.getView(), R.id.textView1));
        assertEquals(2, list.endpointList.getCount());

        ((EditText) list.getView().findViewById(R.id.textSearch)).setText("");
        // The search is cleared before the toggle, so its effect is counted over all eight
        // devices.
        list.getView().findViewById(R.id.endpoint_toggle_button).performClick();
        assertEquals("7 / 8", text(list.getView(), R.id.textView1));
    }

    @Test
    public void lockRowUnlocksAndLocksTheDoor() throws Exception {
        start(true);
        activity.setCurrentTab(1);
        EndpointsFragment list = (EndpointsFragment) top();
        ((EditText) list.getView().findViewById(R.id.textSearch)).setText("lock");
        // The "lock" search leaves this device as row 0.
        HomeState.Device lock = home.getState().device(2);
        // Unlocks (state 2), then locks (state 1). After each click the test waits for both the
        // controller's cluster 0x0101 value and the row's status text to agree.
        for (int state : new int[]{2, 1}) {
            String shown = app.getString(state == 1 ? R.string.lock_state_locked : R.string.lock_state_unlocked);
            // row() asks the adapter for a new view each time, with no view to reuse, so every
            // read reflects the adapter's current data.
            row(list.endpointList, 0).findViewById(R.id.cluster_0101_toggle_button).performClick();
            waitFor(() -> home.getState().valueOf(lock, 0x0101, 0).number == state
                    && shown.equals(text(row(list.endpointList, 0), R.id.cluster_0101_status)));
        }
    }

    @Test
    public void deviceListPagesOnFromTheLastLoadedDevice() throws Exception {
        HomeState state = home.getState();
        // Adds 80 devices with ids 101 to 180 before the app starts, so the list needs several
        // pages of 36.
        for (int id = 101; id <= 180; id++) {
            HomeState.Device device = new HomeState.Device();
            device.base = new myMobileEndPoint();
            // Copies every public instance field of device 1's end point into the new one, then
            // sets its own id and name. Static fields are skipped because they belong to the
            // class.
            for (Field field : myMobileEndPoint.class.getFields())
                if (!Modifier.isStatic(field.getModifiers()))
                    field.set(device.base, field.get(state.device(1).base));
            device.base.Id = id;
            // Even ids become lamps (102, 104 … 180), which is 40 of the 80.
            device.base.Name = (id % 2 == 0 ? "Lamp " : "Plug ") + id;
            state.devices.add(device);
        }
        start(true);
        activity.setCurrentTab(1);
        EndpointsFragment list = (EndpointsFragment) top();
        // Only 18 of the first 36 match, so the app loads the next page itself.
        ((EditText) list.getView().findViewById(R.id.textSearch)).setText("lamp");
        // Two pages are loaded by then, 72 devices, and 36 of them match.
        waitFor(() -> "36 / 72".equals(text(list.getView(), R.id.textView1)));

        // Selecting row 35, the last of the 36 matching rows, makes the list ask for another page,
        // and 88 devices are loaded afterwards.
        list.endpointList.setSelection(35);
        waitFor(() -> "40 / 88".equals(text(list.getView(), R.id.textView1)));
        List<Network.getMyEndPointList> pages = sent(Network.getMyEndPointList.class);
        // The third request starts at 109, not at the 72 already loaded, and again asks for 36.
        assertEquals(109, pages.get(2).startIndex);
        assertEquals(36, pages.get(2).count);
    }

    @Test
    public void detailsSwitchSleepingAndHiddenAndLeaveTheNetwork() throws Exception {
        start(true);
        activity.setCurrentTab(1);
        // Opens device 3's details directly. Its name and room are read back below.
        activity.openRawDataView(3, null);
        View view = top().getView();
        assertEquals("Climate sensor", text(view, R.id.ep_details_value_name));
        assertEquals("Bedroom", text(view, R.id.ep_details_value_room));

        CheckBox sleeping = (CheckBox) view.findViewById(R.id.ep_details_is_sleeping);
        assertTrue(sleeping.isChecked());
        // Kept so the test can check that the click alone does not change the end point the screen
        // holds.
        myMobileEndPoint shown = ((EndpointDetailsFragment) top()).endPoint;
        sleeping.performClick();
        assertFalse(sent(Network.setParams.class).get(0).params.SLEEPING_DEVICE);
        // Until the controller answers, the end point keeps the state it confirmed.
        assertTrue(shown.params.SLEEPING_DEVICE);
        // The wait covers both the checkbox becoming visible and the controller's own flag being
        // cleared. Only then is the unchecked state read.
        waitFor(() -> sleeping.getVisibility() == View.VISIBLE && home.getState().device(3).base.params.SLEEPING_DEVICE == false);
        assertFalse(sleeping.isChecked());

        CheckBox hidden = (CheckBox) view.findViewById(R.id.ep_details_is_hidden);
        hidden.performClick();
        assertTrue(sent(Network.hideEndPoint.class).get(0).isHidden);
        waitFor(() -> hidden.getVisibility() == View.VISIBLE);
        assertTrue(hidden.isChecked());

        view.findViewById(R.id.ep_details_btn_leave_nwk).performClick();
        // Leaving the network needs confirmation in the dialog tagged "Dialog".
        confirm(dialog("Dialog"));
        assertEquals(3, sent(Network.leaveNetwork.class).get(0).myEndPointsId);
        waitFor(() -> top() instanceof EndpointsFragment);
        // Back on the list, device 3 is gone from both counts.
        assertEquals("7 / 7", text(top().getView(), R.id.textView1));
    }

    @Test
    public void attributeChartShowsTheChosenDay() throws Exception {
        start(true);
        activity.setCurrentTab(1);
        // Opens the chart for device 3, cluster 0x0402, attribute 0.
        activity.openAttributeEditor(3, (short) 0x0402, (short) 0, 1L, 1L, null, null);
        Fragment report = top();

        // The date dialog is not opened twice when the screen is shown again.
        activity.setCurrentTab(0);
        // Switching to another tab and back shows the screen again. Exactly one ReportDateDialog
        // must exist afterwards.
        idle();
        activity.setCurrentTab(1);
        assertEquals(1, dialogs(ReportDateDialog.class));
        // Confirming the date dialog sends the report request for device 3 and cluster 0x0402.
        confirm(dialog("Dialog"));
        Network.getReport asked = sent(Network.getReport.class).get(0);
        assertEquals(3, asked.myEndPointsId);
        assertEquals(0x0402, asked.ClusterId);
        LineChart chart = (LineChart) report.getView().findViewById(R.id.chart1);
        // The chart is filled only once the reply arrives. The controller's data for that day
        // gives four points.
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 4);
        assertEquals(View.VISIBLE, report.getView().findViewById(R.id.chartLayout).getVisibility());

        report.getView().findViewById(R.id.reports_period_button_prev).performClick();
        // The previous-period button asks for the period ending where the first began: its toDate
        // equals the first request's fromDate.
        assertEquals(asked.fromDate, sent(Network.getReport.class).get(1).toDate);
    }
}
