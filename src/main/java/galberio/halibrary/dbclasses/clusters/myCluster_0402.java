/*
 * Holds one temperature reading in hundredths of a degree, with its timestamp, and formats it as
 * one-decimal C° text. The text comes either from the stored fields or, statically, from raw
 * report bytes.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

public class myCluster_0402 {
    public short Value;
    public long ValueDate;

    //region Basic methods

    public myCluster_0402() {}

    public myCluster_0402(short value, long valueDate) {
        this.Value = value;
        this.ValueDate = valueDate;
    }

    public String getValueDescription(Context context) {
        String result = "";
        // 2150 prints 21.5 C°; -32768 is formatted and then replaced by an empty string.
        result = String.format("%.1f", (double)Value/100);
        if (Value != -32768) {
            result += " C°";
        } else {
            result = "";
        }
        return result;
    }

    public String getValueDateDescription(Context context) {
        return ConversionUtils.formatDate(new Date(ValueDate));
    }

    //endregion

    //region Graph
    public static String getReportYtitle() {
        return "C°";
    }

    public static Double getReportValue(byte[] value) {
        Short val = ConversionUtils.bytesToShortBoxed(value);
        // Rejects null and anything below -27315, which also covers -32768, so -273.15 is the
        // lowest value returned; getValueDescription(byte[]) turns the null into empty text.
        if (val == null || val == -32768 || val < -27315 || val > 32767) {
            return null;
        } else {
            return ((double)val)/100;
        }
    }

    public static String getValueDescription(byte[] value) {
        String result = "";
        Double _val = getReportValue(value);
        if (_val != null) {
            result = String.format("%.1f", _val);
            result += " C°";
        }
        return result;
    }


    //endregion

}
