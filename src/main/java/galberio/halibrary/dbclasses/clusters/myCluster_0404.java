/*
 * Holds one flow reading in tenths of m3/h, with its timestamp, and formats it with one decimal.
 * The text comes from the stored fields or, statically, from raw report bytes.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

public class myCluster_0404 {
    public short Value;
    public long ValueDate;

    //region Basic methods

    public myCluster_0404() {}

    public myCluster_0404(short value, long valueDate) {
        this.Value = value;
        this.ValueDate = valueDate;
    }

    public String getValueDescription(Context context) {
        String result = "";
        // The value is read through ConversionUtils.toUnsignedInt, so 125 prints 12.5 m3/h; a raw
        // -1 is formatted and then dropped, leaving empty text.
        result = String.format("%.1f", (double)ConversionUtils.toUnsignedInt(Value)/10);
        if (Value != -1) {
            result += " m3/h";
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
        return "m3/h";
    }

    public static Double getReportValue(byte[] value) {
        Short val = ConversionUtils.bytesToShortBoxed(value);
        // Only null and -1 are rejected; other values are divided as signed shorts, so 125 returns
        // 12.5.
        if (val == null || val == -1) {
            return null;
        } else {
            return ((double)val)/10;
        }
    }

    public static String getValueDescription(byte[] value) {
        String result = "";
        Double _val = getReportValue(value);
        if (_val != null) {
            result = String.format("%.1f", _val);
            result += " m3/h";
        }
        return result;
    }


    //endregion

}
