/*
 * Shows one automation trigger, one action and one schedule through their list adapters, which run
 * on a RecordingHost, and checks the text of each row and the host call each button makes. The
 * setup registers end point 7 with the host so that rows can name the device. Each adapter has its
 * activity set to the host before getView is called, and its buttons hand their calls to that
 * activity.
 */
package galberio.halibrary.dbclasses;

import static galberio.halibrary.dbclasses.EndpointRowsTest.endPoint;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galberio.halibrary.R;
import galberio.halibrary.RecordingHost;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.myCluster_0402;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dbclasses.smart_control.COMPARE_CONDITION;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.dbclasses.smart_control.actions.ActionAdapter;
import galberio.halibrary.dbclasses.smart_control.actions.ConditionAdapter;
import galberio.halibrary.dbclasses.smart_control.actions.ScheduleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rows of an automation rule: its triggers, actions and schedules, as their adapters show
 * them, and what their buttons hand the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartControlTest {
    private final RecordingHost host = RecordingHost.start();

    @Before
    public void setUp() {
        myMobileEndPoint endPoint = endPoint(7);
        // A temperature cluster of 0x0402 is given so the trigger, which watches cluster 0x0402
        // attribute 0, has a device with that cluster.
        endPoint.cluster_0402 = new myCluster_0402((short) 2000, 0);
        host.endPoints.add(endPoint);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void triggerRowDescribesItsConditionAndSwitchesIt() {
        SmartControlCondition trigger = new SmartControlCondition();
        trigger.Id = 31;
        trigger.myEndPointsId = 7;
        trigger.clusterId = 0x0402;
        trigger.attributeId = 0;
        trigger.condition = COMPARE_CONDITION.SMALLER;
        // the reading when the condition was made, and the threshold set; a 5-minute delay, on change only
        trigger.Value = ConversionUtils.shortToBytes((short) 1875);
        trigger.secondValue = ConversionUtils.shortToBytes((short) -500);
        trigger.order = 5;
        trigger.isHidden = true;
        trigger.Enable = true;
        // The ListView passed in is a plain one made for the test. activity is a field that is
        // assigned after construction and must be set before getView.
        ConditionAdapter adapter = new ConditionAdapter(new ArrayList<SmartControlCondition>(Arrays.asList(trigger)), new ListView(host));
        adapter.activity = host;
        View cell = adapter.getView(0, null, new FrameLayout(host));
        assertEquals(COMPARE_CONDITION.getName(host, COMPARE_CONDITION.SMALLER), text(cell, R.id.condition_condition));
        // The threshold -500 in hundredths shows as -5.00, and the stored reading, 1875, is not
        // what the row shows.
        assertEquals("-5.00", text(cell, R.id.condition_value));
        assertEquals("5 " + host.getString(R.string.smartcontrol_condition_period_min), text(cell, R.id.condition_period_val));
        // With isHidden set, the on-change-only row reads yes. The in-schedule row reads no.
        assertEquals(host.getString(R.string.yes), text(cell, R.id.condition_event_val));
        assertEquals(host.getString(R.string.no), text(cell, R.id.condition_inschedule_val));

        cell.findViewById(R.id.switch_enable).performClick();
        // Enable was true, so the switch asks the host to set it to false for trigger 31.
        assertEquals("setSmartConditionEnabled [31, false]", host.lastCall());
    }

    @Test
    public void actionRowRunsAndSwitchesItsAction() {
        SmartAction action = new SmartAction();
        action.Id = 41;
        action.actionType = ACTION_TYPE.ARM_DEVICE;
        action.myEndPointsId = 7;
        action.clusterId = 0x0500;
        action.Enable = true;
        ActionAdapter adapter = new ActionAdapter(new ArrayList<SmartAction>(Arrays.asList(action)), new ListView(host));
        adapter.activity = host;
        View cell = adapter.getView(0, null, new FrameLayout(host));
        // The device caption is the name endPoint(7) gave, looked up through myEndPointsId 7.
        assertEquals("device 7", text(cell, R.id.action_caption_dev));

        cell.findViewById(R.id.action_button_activate).performClick();
        // Activate runs the action by its id, 41, and the switch then disables it, as with the
        // trigger.
        assertEquals("runSmartAction [41]", host.lastCall());
        cell.findViewById(R.id.switch_enable).performClick();
        assertEquals("setSmartActionEnabled [41, false]", host.lastCall());
    }

    @Test
    public void scheduleRowSwitchesItsSchedule() {
        SmartCondition schedule = new SmartCondition();
        schedule.Id = 51;
        schedule.firstValue = 0L;
        schedule.Enable = true;
        ScheduleAdapter adapter = new ScheduleAdapter(new ArrayList<SmartCondition>(Arrays.asList(schedule)), new ListView(host));
        adapter.activity = host;
        adapter.getView(0, null, new FrameLayout(host)).findViewById(R.id.switch_enable).performClick();
        // Schedule 51 was enabled, so its switch asks for false.
        assertEquals("setSmartScheduleEnabled [51, false]", host.lastCall());
    }
}
