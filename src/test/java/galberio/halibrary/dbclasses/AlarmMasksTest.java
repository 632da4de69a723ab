/*
 * Turns raw device events into stored alarm masks with the mask helper, then checks that each
 * cluster's alarm class turns that mask back into its user-facing text. A second test checks the
 * set operations on IAS zone masks by building masks from their public flag constants and
 * comparing status values.
 */
package galberio.halibrary.dbclasses;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galberio.halibrary.R;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0001;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0501;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0702;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_CONTROLLER;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_MISSING_DEVICE;
import galberio.halibrary.dbclasses.alarms.ALARM_SOURCE;

/**
 * Alarm masks: a raw event is encoded to the stored mask, which the alarm lists decode and name;
 * and the IAS zone masks merge every flag.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMasksTest {

    /**
     * getAlarmMask_XXXX yields the mask as bytes, and bytesToShort packs them into the short that
     * every ALARM_MASK_* constructor takes. The trailing bytes are the event payload as the device
     * reports it.
     */
    private static short mask(ALARM_SOURCE source, int clusterId, byte... data) {
        return ConversionUtils.bytesToShort(ALARM_MASK.getAlarmMask_XXXX(source, (short) clusterId, data));
    }

    @Test
    public void everyAlarmListNamesTheFlagsOfItsEvent() {
        Context context = RuntimeEnvironment.getApplication();
        // Zone type 0x000D with status bytes 0 and 0x05 must name two flags, the alarm-1 text and
        // then tamper, joined by ", " in that order.
        assertEquals(context.getString(R.string.kryonet_iaszone_alarm1_0500_0001_000d) + ", " + context.getString(R.string.kryonet_iaszone_tamper),
                ALARM_MASK_0500.getAlarmStr(context, new ALARM_MASK_0500(mask(ALARM_SOURCE.IASZONES_NOTIFICATION, 0x0500, (byte) 0, (byte) 0x05)), (short) 0x000D, 0));
        assertEquals(context.getString(R.string.kryonet_iaszone_0501_fire),
                ALARM_MASK_0501.getAlarmStr(context, new ALARM_MASK_0501(mask(ALARM_SOURCE.IASACE_COMMANDS_RECIEVED, 0x0501, (byte) 0x03))));
        // A battery-percentage report of 19 on cluster 0x0001 is expected to map to the
        // low-battery text alone.
        assertEquals(context.getString(R.string.kryonet_power_status_low_battery_percent),
                ALARM_MASK_0001.getAlarmStr(context, new ALARM_MASK_0001(mask(ALARM_SOURCE.REPORT_ATTRIBUTE_0001_0021, 0x0001, (byte) 19))));
        // Metering status 0x24 is expected to produce the tamper name followed by the default leak
        // name.
        assertEquals(context.getString(R.string.kryonet_iaszone_tamper) + ", " + context.getString(R.string.kryonet_metering_status_leak_default),
                ALARM_MASK_0702.getAlarmStr(context, new ALARM_MASK_0702(mask(ALARM_SOURCE.REPORT_ATTRIBUTE_0702_0200, 0x0702, (byte) 0, (byte) 0x24)), (byte) 0));
        assertEquals(context.getString(R.string.kryonet_iaszone_controller_low_battery),
                ALARM_MASK_CONTROLLER.getAlarmStr(context, new ALARM_MASK_CONTROLLER(mask(ALARM_SOURCE.CONTROLLER, 0x0000, (byte) 0, (byte) 0x02))));
        assertEquals(context.getString(R.string.kryonet_missing_device_status),
                ALARM_MASK_MISSING_DEVICE.getAlarmStr(context, new ALARM_MASK_MISSING_DEVICE(mask(ALARM_SOURCE.SYSTEM_GENERATED, 0x0000, (byte) 0, (byte) 0x01))));
    }

    @Test
    public void iasZoneMasksMergeSupervisionAndRestoreReports() {
        // all holds three flags and some holds two of them, so the one flag they differ by is
        // RESTORE_REPORTS_MASK.
        ALARM_MASK_0500 all = new ALARM_MASK_0500((short) (ALARM_MASK_0500.SUPERVISION_REPORTS_MASK
                | ALARM_MASK_0500.RESTORE_REPORTS_MASK | ALARM_MASK_0500.BATTERY_MASK));
        ALARM_MASK_0500 some = new ALARM_MASK_0500((short) (ALARM_MASK_0500.SUPERVISION_REPORTS_MASK
                | ALARM_MASK_0500.BATTERY_MASK));
        // The union of some with a mask holding only the restore flag must give back exactly all's
        // status.
        assertEquals(all.getStatus(), ALARM_MASK_0500.getUnionAlarmMask(some, new ALARM_MASK_0500((short) ALARM_MASK_0500.RESTORE_REPORTS_MASK)).getStatus());
        // getNewAlarmMask(some, all) must return only the flag that all has and some lacks.
        assertEquals(ALARM_MASK_0500.RESTORE_REPORTS_MASK, ALARM_MASK_0500.getNewAlarmMask(some, all).getStatus());
        assertEquals(some.getStatus(), ALARM_MASK_0500.getIntersectAlarmMask(all, some).getStatus());
    }
}
