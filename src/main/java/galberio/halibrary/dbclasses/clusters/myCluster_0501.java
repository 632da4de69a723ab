/*
 * Builds display text, icons and colours for cluster 0x0501 from an endpoint's alarm record. The
 * methods follow the same shape as those for cluster 0x0500, but only the EMERGENCY, FIRE and
 * PANIC flags are tested and no zone type is kept. Without the record or its 0x0501 part, they
 * give an empty string, grey icon or info colour.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.graphics.drawable.Drawable;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0501;
import galberio.halibrary.dbclasses.myMobileEndPointAlarm;

import java.util.Date;

public class myCluster_0501 {
    //==================================================================
    public myCluster_0501() {
    }

    // ==================================================================
    public String getStatus(Context context, boolean isAttribute) {
        String s;

        // Maps the flag to the localized on or off string; no alarm data is read.
        if (isAttribute)
            s = context.getResources().getString(HalibraryResourceIds.StringIds.on);
        else
            s = context.getResources().getString(HalibraryResourceIds.StringIds.off);

        return s;
    }

    // ==================================================================
    public Drawable getClearIcon(Context context, boolean isAttribute, myMobileEndPointAlarm mobileEndPointAlarm) {
        Drawable drawable;

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0501 != null) {
            // The icon is red if isAttribute is true or none of EMERGENCY, FIRE or PANIC is set.
            // With FIRE set and isAttribute false it is grey.
            if (isAttribute || !(mobileEndPointAlarm.alarm_0501.EMERGENCY || mobileEndPointAlarm.alarm_0501.FIRE || mobileEndPointAlarm.alarm_0501.PANIC))
                //noinspection deprecation
                drawable = context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_red);
            else
                //noinspection deprecation
                drawable = context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_grey);
        } else
            //noinspection deprecation
            drawable = context.getResources().getDrawable(HalibraryResourceIds.Drawable2.icon_alarm_clear_grey);

        return drawable;
    }

    /**
     * The colour id is the resolved colour int from resources, boxed as Integer.
     */
    public Integer getAlarmColor(Context context, boolean alive, myMobileEndPointAlarm mobileEndPointAlarm) {
        Integer color_id;

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0501 != null) {
            // Uses the same test as getClearIcon, with alive in place of isAttribute.
            if (alive || !(mobileEndPointAlarm.alarm_0501.EMERGENCY || mobileEndPointAlarm.alarm_0501.FIRE || mobileEndPointAlarm.alarm_0501.PANIC))
                color_id = context.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red);
            else
                color_id = context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info);
        } else color_id = context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info);

        return color_id;
    }

    // ==================================================================
    public String getAlive(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // Only the presence of alive_0501_Date is checked; alarm_0501 may be null here.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alive_0501_Date != null)
            s = ALARM_MASK_0501.getAliveStr(context);
        else s = "";
        return s;
    }

    public String getAliveDateDescription(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // The stored alive date is read as epoch milliseconds.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alive_0501_Date != null)
            s = ConversionUtils.formatDate(new Date(mobileEndPointAlarm.alive_0501_Date));
        else s = "";

        return s;
    }

    // ==================================================================
    public String getAlarm(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0501 != null) {
            // The mask formatter gets only the alarm flags; this cluster keeps no zone type to
            // pass.
            s = ALARM_MASK_0501.getAlarmStr(context, mobileEndPointAlarm.alarm_0501);
        } else
            s = "";

        return s;
    }

    public String getAlarmDateDescription(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // Empty unless an alarm date was recorded; the date is read as epoch milliseconds.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0501_Date != null) {
            s = ConversionUtils.formatDate(new Date(mobileEndPointAlarm.alarm_0501_Date));
        } else
            s = "";

        return s;
    }
}
