package galberio.hamobile.camera;

import static galberio.hamobile.remote.LoopbackHome.text;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import standin.HomeState;

/**
 * The device screens against the stand-in controller: the device list tab, a device's details and
 * the day chart of one of its attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    LoopbackHome home;

    @After
    public void tearDown() {
        if (home != null)
            home.close();
    }

    @Test
    public void deviceListSearchesAndLeavesOutHiddenDevices() throws Exception {
        home = new LoopbackHome(state -> state.device(5).base.isHidden = true);
        assertEquals(36, home.sent(Network.getMyEndPointList.class).get(0).count);
        home.activity.setCurrentTab(1);
        EndpointsFragment list = (EndpointsFragment) home.top();
        assertEquals("8 / 8", text(list.getView(), R.id.textView1));

        ((EditText) list.getView().findViewById(R.id.textSearch)).setText("camera");
        assertEquals("2 / 8", text(list.getView(), R.id.textView1));
        assertEquals(2, list.endpointList.getCount());

        ((EditText) list.getView().findViewById(R.id.textSearch)).setText("");
        list.getView().findViewById(R.id.endpoint_toggle_button).performClick();
        assertEquals("7 / 8", text(list.getView(), R.id.textView1));
    }

    @Test
    public void deviceListPagesOnFromTheLastLoadedDevice() throws Exception {
        home = new LoopbackHome(state -> {
            for (int id = 101; id <= 180; id++) {
                HomeState.Device device = new HomeState.Device();
                device.base = new myMobileEndPoint();
                for (Field field : myMobileEndPoint.class.getFields())
                    if (!Modifier.isStatic(field.getModifiers()))
                        field.set(device.base, field.get(state.device(1).base));
                device.base.Id = id;
                device.base.Name = (id % 2 == 0 ? "Lamp " : "Plug ") + id;
                state.devices.add(device);
            }
        });
        home.activity.setCurrentTab(1);
        EndpointsFragment list = (EndpointsFragment) home.top();
        // Only 18 of the first 36 match, so the app loads the next page itself.
        ((EditText) list.getView().findViewById(R.id.textSearch)).setText("lamp");
        home.until(() -> "36 / 72".equals(text(list.getView(), R.id.textView1)));

        list.endpointList.setSelection(35);
        home.until(() -> "40 / 88".equals(text(list.getView(), R.id.textView1)));
        List<Network.getMyEndPointList> pages = home.sent(Network.getMyEndPointList.class);
        assertEquals(109, pages.get(2).startIndex);
        assertEquals(36, pages.get(2).count);
    }

    @Test
    public void detailsSwitchSleepingAndHiddenAndLeaveTheNetwork() throws Exception {
        home = new LoopbackHome(null);
        home.activity.setCurrentTab(1);
        home.activity.openRawDataView(3, null);
        View view = home.top().getView();
        assertEquals("Climate sensor", text(view, R.id.ep_details_value_name));
        assertEquals("Bedroom", text(view, R.id.ep_details_value_room));

        CheckBox sleeping = (CheckBox) view.findViewById(R.id.ep_details_is_sleeping);
        assertTrue(sleeping.isChecked());
        sleeping.performClick();
        assertFalse(home.sent(Network.setParams.class).get(0).params.SLEEPING_DEVICE);
        home.until(() -> sleeping.getVisibility() == View.VISIBLE && home.controller.getState().device(3).base.params.SLEEPING_DEVICE == false);
        assertFalse(sleeping.isChecked());

        CheckBox hidden = (CheckBox) view.findViewById(R.id.ep_details_is_hidden);
        hidden.performClick();
        assertTrue(home.sent(Network.hideEndPoint.class).get(0).isHidden);
        home.until(() -> hidden.getVisibility() == View.VISIBLE);
        assertTrue(hidden.isChecked());

        view.findViewById(R.id.ep_details_btn_leave_nwk).performClick();
        home.confirm();
        assertEquals(3, home.sent(Network.leaveNetwork.class).get(0).myEndPointsId);
        home.until(() -> home.top() instanceof EndpointsFragment);
        assertEquals("7 / 7", text(home.top().getView(), R.id.textView1));
    }

    @Test
    public void attributeChartShowsTheChosenDay() throws Exception {
        home = new LoopbackHome(null);
        home.activity.setCurrentTab(1);
        home.activity.openAttributeEditor(3, (short) 0x0402, (short) 0, 1L, 1L, null, null);
        Fragment report = home.top();

        // The date dialog is not opened twice when the screen is shown again.
        home.activity.setCurrentTab(0);
        home.top();
        home.activity.setCurrentTab(1);
        assertEquals(1, dialogs(ReportDateDialog.class));
        home.confirm();
        Network.getReport asked = home.sent(Network.getReport.class).get(0);
        assertEquals(3, asked.myEndPointsId);
        assertEquals(0x0402, asked.ClusterId);
        LineChart chart = (LineChart) report.getView().findViewById(R.id.chart1);
        home.until(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 4);
        assertEquals(View.VISIBLE, report.getView().findViewById(R.id.chartLayout).getVisibility());

        report.getView().findViewById(R.id.reports_period_button_prev).performClick();
        assertEquals(asked.fromDate, home.sent(Network.getReport.class).get(1).toDate);
    }

    private int dialogs(Class<?> type) {
        home.top();
        int count = 0;
        for (Fragment fragment : home.activity.getSupportFragmentManager().getFragments())
            count += type.isInstance(fragment) ? 1 : 0;
        return count;
    }
}
