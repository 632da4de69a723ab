package galberio.hamobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_ActivateScene;
import galberio.halibrary.network.exec_ActiveIASZoneMobileByZoneId;
import galberio.hamobile.alarms.AlarmLogFragment;
import galberio.hamobile.dialogs.ActivateIASZoneDialog;
import galberio.hamobile.dialogs.AlarmLogFilterDialog;
import galberio.hamobile.remote.LoopbackHome;
import galberio.hamobile.tabs.ZonesTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Scenes, active alarms, the alarm log and the IAS zones, as the tabs and the home screen open them. */
public class ListScreensTest extends LoopbackHome {

    /**
     * The lists fill after the screen opens, so this waits for an adapter first; calling getCount
     * before that would find no adapter.
     */
    private ListView list(int id) throws Exception {
        final ListView list = (ListView) activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * ShadowToast reports only the latest toast, so this passes only once the newest toast has
     * exactly this text.
     */
    private void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scenesTabBeforeConnectingWarnsNotConnected() throws Exception {
        // start(false) opens the app without connecting, so opening tab 2 shows only the
        // not-authorized toast.
        start(false);
        openTab(2);
        waitForToast(app.getString(R.string.toast_not_autorized));
    }

    @Test
    public void scenesListAndActivate() throws Exception {
        start(true);
        openTab(2);
        ListView list = list(R.id.scenes_list);
        assertEquals(2, list.getCount());
        View row = row(list, 0);
        assertEquals("Evening", text(row, R.id.scene_caption));
        assertEquals("Dimmed light", text(row, R.id.scene_info));

        row.findViewById(R.id.scene_button_activate).performClick();
        // This is checked right after the click with no wait, so the request is already recorded
        // when performClick returns.
        assertEquals(1, sent(exec_ActivateScene.class).get(0).mySceneId);
        waitForToast("\"Evening\" executed");
    }

    @Test
    public void alarmsListClearAndBadge() throws Exception {
        start(true);
        openTab(3);
        ListView list = list(R.id.iaszones_list);
        // The tab-3 badge shows the alarm count padded with a space on each side: two alarms give
        // " 2 ", and one cleared alarm gives " 1 ".
        assertEquals(" 2 ", text(activity.getWindow().getDecorView(), R.id.cntBudgeTab3));
        // The headers name the cells' columns: device in the caption, event in the second text.
        View window = activity.getWindow().getDecorView();
        assertEquals("Device", text(window, R.id.iaszone_header_caption));
        assertEquals("Event", text(window, R.id.iaszone_header_text_view2));
        View row = row(list, 0);
        assertEquals("Front door contact", text(row, R.id.iaszone_caption));

        // Clearing row 0 sends deleteAlarm for alarm id 1. The list then drops to one row and the
        // badge follows.
        row.findViewById(R.id.iaszone_0500_imgbutton_clear).performClick();
        assertEquals(1, sent(Network.deleteAlarm.class).get(0).alarmId);
        waitFor(() -> list.getCount() == 1);
        assertEquals(" 1 ", text(window, R.id.cntBudgeTab3));
    }

    @Test
    public void alarmLogFilterAndDelete() throws Exception {
        start(true);
        // button_2 on the home screen puts AlarmLogFragment on top. Its list uses the same
        // iaszones_list id as the alarms tab.
        click(R.id.button_2);
        assertTrue(top() instanceof AlarmLogFragment);
        ListView list = list(R.id.iaszones_list);
        // The unfiltered log holds five entries.
        waitFor(() -> list.getCount() == 5);

        click(R.id.iaszone_filter);
        AlarmLogFilterDialog filter = (AlarmLogFilterDialog) dialog("Dialog");
        ((RadioButton) filter.getDialog().findViewById(R.id.alarmlog_status_alarm)).setChecked(true);
        // The log requests sent so far are counted, so the filter's own request can be picked out
        // by its index below.
        int requests = sent(Network.getMyAlarmsLogTab3List.class).size();
        filter.getDialog().findViewById(R.id.addButton).performClick();
        // One request for the new filter, and the paging offset counts its answer once.
        waitFor(() -> list.getCount() == 3 && !activity.getAlarmLogLoading());
        assertEquals(requests + 1, sent(Network.getMyAlarmsLogTab3List.class).size());
        // The alarm radio button becomes status 1 in the request, and three log entries match it.
        assertEquals(1, sent(Network.getMyAlarmsLogTab3List.class).get(requests).alarmsLog_filter_status);
        // An offset of 3 means the paging restarted for the new filter and advanced by the three
        // rows received.
        assertEquals(3, activity.getAlarmLogOffset());

        row(list, 0).findViewById(R.id.iaszone_button_delete).performClick();
        // The first filtered row is log entry 4. Deleting it sends that id, and two rows remain.
        assertEquals(4, sent(Network.deleteAlarmLog.class).get(0).alarmId);
        waitFor(() -> list.getCount() == 2);

        // Alarms of the ceiling light, which has none: the loading text gives way to the no-log text.
        click(R.id.iaszone_filter);
        filter = (AlarmLogFilterDialog) dialog("Dialog");
        // This finds the index of the endpoint with Id 1, the ceiling light, in the activity's
        // endpoint list.
        int light = 0;
        while (activity.getEndPoints().get(light).Id != 1)
            light++;
        ((Spinner) filter.getDialog().findViewById(R.id.dialog_camera_add_interface_val)).setSelection(light + 2);
        filter.getDialog().findViewById(R.id.addButton).performClick();
        TextView empty = (TextView) activity.findViewById(R.id.iaszones_no_log);
        // Both conditions are awaited: the loading must end and the no-log text must be visible.
        waitFor(() -> !activity.getAlarmLogLoading() && empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.iaszones_no_log), empty.getText().toString());
        // The progress bar must be gone once the empty text shows.
        assertEquals(View.GONE, activity.findViewById(R.id.iaszones_progressbar).getVisibility());
    }

    @Test
    public void aliveAlarmRowShowsNoAlarmIcons() throws Exception {
        // The first alarm's Status is set to 0 before start, which the test name calls an alive
        // alarm. Its row must hide each of the six status icons.
        home.getState().alarms.get(0).Status = 0;
        start(true);
        openTab(3);
        View row = row(list(R.id.iaszones_list), 0);
        assertEquals("Front door contact", text(row, R.id.iaszone_caption));
        for (int icon : new int[]{R.id.device_img_alarm, R.id.device_img_battery, R.id.device_img_tamper, R.id.device_img_ac_mains,
                R.id.device_img_trouble, R.id.device_img_missing_svr})
            assertEquals(View.GONE, row.findViewById(icon).getVisibility());
    }

    @Test
    public void zonesArmWithConfirmAndDisarm() throws Exception {
        // Before start, the zone at index 1 gets a non-empty epShowDialogList, and the test
        // expects arming that zone to ask for confirmation.
        home.getState().zones.get(1).epShowDialogList = new byte[]{1};
        start(true);
        // button_3 on the home screen opens ZonesTab on top.
        click(R.id.button_3);
        assertTrue(top() instanceof ZonesTab);
        ListView list = list(R.id.iaszones_list);
        assertEquals(2, list.getCount());
        // Row 0's more text reads 1/2 here; the disarm at the end turns it into 0/2.
        assertEquals("1/2", text(row(list, 0), R.id.iaszone_more));
        assertEquals("Entrance", text(row(list, 1), R.id.iaszone_caption));

        row(list, 1).findViewById(R.id.iaszone_button_activate).performClick();
        ActivateIASZoneDialog confirm = (ActivateIASZoneDialog) dialog("Dialog");
        // Nothing is sent while the confirmation is open. Only its yes button sends the arm
        // request for zone 2.
        assertTrue(sent(exec_ActiveIASZoneMobileByZoneId.class).isEmpty());
        confirm.getDialog().findViewById(R.id.dialog_activate_yesButton).performClick();
        assertEquals(2, sent(exec_ActiveIASZoneMobileByZoneId.class).get(0).myIASZoneId);
        waitForToast("\"Entrance\" is armed");

        row(list, 0).findViewById(R.id.iaszone_button_disactivate).performClick();
        // The disarm is the second exec_ActiveIASZoneMobileByZoneId sent, for zone 1, with
        // IsActiveIASZone false.
        exec_ActiveIASZoneMobileByZoneId disarm = sent(exec_ActiveIASZoneMobileByZoneId.class).get(1);
        assertEquals(1, disarm.myIASZoneId);
        assertTrue(!disarm.IsActiveIASZone);
        waitFor(() -> "0/2".equals(text(row(list, 0), R.id.iaszone_more)));
    }
}
