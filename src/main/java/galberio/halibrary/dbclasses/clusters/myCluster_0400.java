/*
 * Holds one illuminance reading and its timestamp and formats it in lux. Instance getters format
 * the stored value, and static ones format raw report bytes. The raw value is read through
 * ConversionUtils.toUnsignedInt and mapped logarithmically as 10^((raw-1)/10000).
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

public class myCluster_0400 {
    public short Value;
    /**
     * Epoch milliseconds, formatted through java.util.Date.
     */
    public long ValueDate;

    //region Basic methods

    public myCluster_0400() {}

    public myCluster_0400(short value, long valueDate) {
        this.Value = value;
        this.ValueDate = valueDate;
    }

    public String getValueDescription(Context context) {
        String result = "";
        // Raw 10001 gives 10^1 and prints 10.0000 lx. A raw -1 is formatted, then replaced by
        // empty text, while a raw 0 still prints 0.9998 lx.
        result = String.format("%.4f", Math.pow(10, ((double)ConversionUtils.toUnsignedInt(Value)-1)/10000));
        if (Value != -1) {
            result += " lx";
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
        return "lx";
    }

    public static Double getReportValue(byte[] value) {
        Short val = ConversionUtils.bytesToShortBoxed(value);
        // Raw 0 and -1 both return null here, so getValueDescription(byte[]) prints nothing for
        // them.
        if (val == null || val == 0x0000 || val == -1) {
            return null;
        } else {
            return Math.pow(10, ((double)ConversionUtils.toUnsignedInt(val)-1)/10000);
        }
    }

    public static String getValueDescription(byte[] value) {
        String result = "";
        Double _val = getReportValue(value);
        if (_val != null) {
            result = String.format("%.4f", _val);
            result += " lx";
        }
        return result;
    }


    //endregion

}
