/*
 * Holds one pressure reading and its timestamp and shows it in kPa with one decimal, from tenths.
 * The value comes either from the stored field or, statically, from raw report bytes.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

public class myCluster_0403 {
    public short Value;
    public long ValueDate;

    //region Basic methods

    public myCluster_0403() {}

    public myCluster_0403(short value, long valueDate) {
        this.Value = value;
        this.ValueDate = valueDate;
    }

    public String getValueDescription(Context context) {
        String result = "";
        // The stored short is converted with ConversionUtils.toUnsignedInt before dividing by 10,
        // so 1013 prints 101.3 kPa; a stored -32768 gives empty text.
        result = String.format("%.1f", (double)ConversionUtils.toUnsignedInt(Value)/10);
        if (Value != -32768) {
            result += " kPa";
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
        return "kPa";
    }

    public static Double getReportValue(byte[] value) {
        Short val = ConversionUtils.bytesToShortBoxed(value);
        // This path divides the signed short instead, so raw 1013 gives 101.3 and -32768 gives
        // null, which getValueDescription(byte[]) turns into empty text.
        if (val == null || val == -32768 || val < -32767 || val > 32767) {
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
            result += " kPa";
        }
        return result;
    }


    //endregion

}
