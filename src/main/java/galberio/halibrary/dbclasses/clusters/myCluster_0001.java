/*
 * Holds a percentage reading byte with its timestamp, a size code and alarm data, and formats them
 * for display. The reading byte is read unsigned and halved into a one-decimal percentage;
 * getValueDescription and the static getReportValue share this rule. getValueColor switches to a
 * warning red below raw 20. The alive and alarm getters ignore this object's fields and read a
 * myMobileEndPointAlarm passed in instead. They return an empty string when the fields they need
 * there are null.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0001;
import galberio.halibrary.dbclasses.myMobileEndPointAlarm;
import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

public class myCluster_0001 {
    /**
     * Raw unsigned byte: values 0 to 200 map to 0.0 to 100.0 percent in half-percent steps.
     */
    public Byte Value;
    /**
     * Milliseconds, passed to java.util.Date in getValueDateDescription.
     */
    public Long ValueDate;
    public Byte BatterySize;
    public byte[] Alarm;
    public Long AlarmDate;
    public myCluster_0001() {
        super();
    }
    public myCluster_0001(Byte value, Long valueDate, Byte batterySize, byte[] alarm, Long alarmDate) {
        super();
        this.Value = value;
        this.ValueDate = valueDate;
        this.BatterySize = batterySize;
        this.Alarm = alarm;
        this.AlarmDate = alarmDate;
    }
    public String getValueDescription(Context ctx) {
        StringBuilder res = new StringBuilder("");
        if (Value != null) {
            int iResl = ConversionUtils.toUnsignedInt(Value.byteValue());
            // Raw values 201 to 255 produce an empty string rather than a number over 100 %.
            // Example: byte 0x97 is 151, and 151 / 2.0 gives 75.5, shown as "75.5 %".
            if (iResl >= 0 && iResl <= 200) {
                Double dRes;
                String sRes;
                dRes = iResl / 2.0;
                // String.format uses the default locale, so the decimal separator may be a comma.
                sRes = String.format("%.1f", dRes);
                res.append(sRes);
                res.append(" %");
            }
        }
        return res.toString();
    }
    /**
     * Static variant for report payloads. It reads only the first byte and returns null for a null
     * or empty array or a raw value above 200; for example {0xC8} is 200 and gives 100.0.
     */
    public static Double getReportValue(final byte[] rawValueBytes) {
        if (rawValueBytes!= null && rawValueBytes.length>=1) {
            int iResl = ConversionUtils.toUnsignedInt(rawValueBytes[0]);
            if (iResl >= 0 && iResl <= 200){
                Double dRes;
                dRes = iResl / 2.0;
                return dRes;
            }
        }
        return null;
    }
    public Integer getValueColor(Context ctx) {
        if( Value != null ) {
            // A raw value below 20, that is under 10.0 %, gets the warning red. Otherwise, and
            // also when Value is null, the action colour is returned.
            if (ConversionUtils.toUnsignedInt(Value. byteValue()) <20 ){
                Integer resId = ctx.getResources().getColor(HalibraryResourceIds.Color2.endpoint_label_text_warning_red);
                return resId;
            }
        }
        return ctx.getResources().getColor(HalibraryResourceIds.Color2.resent_color_action);
    }
    public String getValueDateDescription(Context ctx) {
        StringBuilder res = new StringBuilder("");
        if (Value != null) {
            res.append(ConversionUtils.formatDate(new Date(ValueDate)));
        }
        return res.toString();
    }
    public String getBatterySizeDescription(Context ctx) {
        String res = "";
        if (BatterySize!=null){
            // Codes 0x00 to 0x08 each have their own string; any other code, including 0xFF, gets
            // the _ff text. A null size yields an empty string.
            switch(BatterySize) {
                case 0x00:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_00);
                    break;
                case 0x01:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_01);
                    break;
                case 0x02:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_02);
                    break;
                case 0x03:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_03);
                    break;
                case 0x04:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_04);
                    break;
                case 0x05:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_05);
                    break;
                case 0x06:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_06);
                    break;
                case 0x07:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_07);
                    break;
                case 0x08:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_08);
                    break;
                default:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0001_batterysize_ff);
                    break;
            }
        }
        return res;
    }
    public String getAlive(Context ctx, myMobileEndPointAlarm data) {
        StringBuilder res = new StringBuilder("");
        // The alive date and the alarm value must both be present before the fixed alive text from
        // ALARM_MASK_0001 is added.
        if (data != null && data.alive_0001_Date !=null && data.alarm_0001!=null) {
            res.append(ALARM_MASK_0001.getAliveStr(ctx));
        }
        return res.toString();
    }
    public String getAliveDateDescription(Context ctx, myMobileEndPointAlarm data) {
        StringBuilder res = new StringBuilder("");
        if (data != null && data.alive_0001_Date !=null && data.alarm_0001!=null) {
            res.append(ConversionUtils.formatDate(new Date(data.alive_0001_Date)));
        }
        return res.toString();
    }
    public String getAlarm(Context ctx, myMobileEndPointAlarm data) {
        StringBuilder res = new StringBuilder("");
        // ALARM_MASK_0001 builds the text from the endpoint's alarm_0001 value; the alarm date is
        // checked on its own in getAlarmDateDescription.
        if (data != null && data.alarm_0001!=null) {
            res.append(ALARM_MASK_0001.getAlarmStr(ctx,data.alarm_0001));
        }
        return res.toString();
    }
    public String getAlarmDateDescription(Context ctx, myMobileEndPointAlarm data) {
        StringBuilder res = new StringBuilder("");
        if (data != null && data.alarm_0001_Date!=null) {
            res.append(ConversionUtils.formatDate(new Date(data.alarm_0001_Date)));
        }
        return res.toString();
    }
}
