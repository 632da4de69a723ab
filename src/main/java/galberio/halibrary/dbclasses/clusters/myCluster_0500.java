/*
 * Builds display text, icons and colours for cluster 0x0500 from an endpoint's alarm record. Each
 * method takes the myMobileEndPointAlarm and falls back to an empty string, grey icon or info
 * colour when that record or the needed part of it is null. The stored ZoneType is passed on to
 * ALARM_MASK_0500 when the alarm text is built. Dates are formatted by ConversionUtils.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.graphics.drawable.Drawable;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.myMobileEndPointAlarm;

import java.util.Date;

public class myCluster_0500 {
    // public values
    public Short ZoneType;

    //==================================================================
    public myCluster_0500() {
    }

    /**
     * ZoneType may be null; it is only forwarded to ALARM_MASK_0500.getAlarmStr.
     */
    public myCluster_0500(Short ZoneType) {
        this.ZoneType = ZoneType;
    }

    // ==================================================================
    public String getStatus(Context context, boolean isAttribute) {
        String s;

        // Maps the flag to the localized on or off string; the cluster data is not consulted.
        if (isAttribute)
            s = context.getResources().getString(HalibraryResourceIds.StringIds.on);
        else
            s = context.getResources().getString(HalibraryResourceIds.StringIds.off);

        return s;
    }

    // ==================================================================
    public Drawable getClearIcon(Context context, boolean isAttribute, myMobileEndPointAlarm mobileEndPointAlarm) {
        Drawable drawable;

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0500 != null) {
            // The icon is red if isAttribute is true, or neither ALARM_1 nor ALARM_2 is set, or
            // any of the battery, tamper, trouble, AC mains, test, battery defect or supervision
            // flags is set. For example, only ALARM_1 set with isAttribute false gives grey.
            if (isAttribute || !(mobileEndPointAlarm.alarm_0500.ALARM_1 || mobileEndPointAlarm.alarm_0500.ALARM_2) || mobileEndPointAlarm.alarm_0500.BATTERY ||
                    mobileEndPointAlarm.alarm_0500.TAMPER || mobileEndPointAlarm.alarm_0500.TROUBLE || mobileEndPointAlarm.alarm_0500.AC_MAINS ||
                    mobileEndPointAlarm.alarm_0500.TEST || mobileEndPointAlarm.alarm_0500.BATTERY_DEFECT || mobileEndPointAlarm.alarm_0500.MISSING_SUPERVISION_REPORTS)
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

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0500 != null) {
            // Uses the same flag test as getClearIcon, with alive in place of isAttribute,
            // choosing the warning red colour or the info colour.
            if (alive || !(mobileEndPointAlarm.alarm_0500.ALARM_1 || mobileEndPointAlarm.alarm_0500.ALARM_2) ||
                    mobileEndPointAlarm.alarm_0500.BATTERY || mobileEndPointAlarm.alarm_0500.TAMPER || mobileEndPointAlarm.alarm_0500.TROUBLE ||
                    mobileEndPointAlarm.alarm_0500.AC_MAINS || mobileEndPointAlarm.alarm_0500.TEST || mobileEndPointAlarm.alarm_0500.BATTERY_DEFECT ||
                    mobileEndPointAlarm.alarm_0500.MISSING_SUPERVISION_REPORTS)
                color_id = context.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red);
            else
                color_id = context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info);
        } else color_id = context.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info);
        return color_id;
    }

    // ==================================================================
    public String getAlive(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // Only the presence of the alive date matters here; the text comes from ALARM_MASK_0500.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alive_0500_Date != null)
            s = ALARM_MASK_0500.getAliveStr(context);
        else s = "";
        return s;
    }

    public String getAliveDateDescription(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // The stored alive date is read as epoch milliseconds.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alive_0500_Date != null)
            s = ConversionUtils.formatDate(new Date(mobileEndPointAlarm.alive_0500_Date));
        else s = "";

        return s;
    }

    // ==================================================================
    public String getAlarm(Context context, myMobileEndPointAlarm mobileEndPointAlarm, int options) {
        String s;

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0500 != null) {
            // Passes the caller's options through to the mask formatter together with this
            // cluster's ZoneType.
            s = ALARM_MASK_0500.getAlarmStr(context, mobileEndPointAlarm.alarm_0500, ZoneType, options);
        } else
            s = "";

        return s;
    }

    public String getAlarmDateDescription(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // Empty unless an alarm date was recorded; the date is read as epoch milliseconds.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0500_Date != null) {
            s = ConversionUtils.formatDate(new Date(mobileEndPointAlarm.alarm_0500_Date));
        } else
            s = "";

        return s;
    }

}
