package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

// Cluster 0405, Measurement & Sensing - Relative Humidity Measurement
public class myCluster_0405 {
    public short Value;
    public long ValueDate;

    //==================================================================
    public myCluster_0405() {
    }

    public myCluster_0405(short Value, long ValueDate) {
        this.Value = Value;
        this.ValueDate = ValueDate;
    }

    // ==================================================================
    public String getValueDescription(Context context) {
        // Value holds hundredths of a percent read as unsigned, so 4550 gives "45.50". The format
        // uses the default locale, so the decimal separator can differ.
        String s = String.format("%.2f", (double) ConversionUtils.toUnsignedInt(Value) / 100.0);
        // -1 (0xFFFF) marks an unknown reading, and its formatted number is dropped for an empty
        // string.
        if (Value != -1) s += " %";
        else s = "";
        return s;
    }

    public String getValueDateDescription(Context context) {
        return ConversionUtils.formatDate(new Date(ValueDate));
    }


    // ==================================================================
    // ==================================================================
    // ==================================================================

    /**
     * getReportValue
     * parse bytes arrary and get value of humidity
     *
     * @param bytes  byte arrary to be parsed
     * @return Double -  humidity value
     */
    public static Double getReportValue(byte[] bytes) {
        Short Value = (Short) ConversionUtils.bytesToShortBoxed(bytes);
        // Rejects a null value, the -1 marker and anything above 10000 unsigned, which is 100.00
        // %.
        if (Value == null || Value == -1 || ConversionUtils.toUnsignedInt(Value) > ConversionUtils.toUnsignedInt((short) 10000))
            return null;

        // After the check the signed short is 0..10000, so 10000 gives 100.0.
        return (Double) (Value / 100.0);
    }

    /**
     * getValueDescription
     * parse bytes arrary and get for UI description value of humidity
     *
     * @param bytes  byte arrary to be parsed
     * @return String -  humidity value description
     */
    public static String getValueDescription(byte[] bytes) {
        String result;
        Double temperature = (Double) getReportValue(bytes);
        // An empty string means the payload was rejected by getReportValue.
        if (temperature != null) result = String.format("%.2f", temperature) + " %";
        else result = "";

        return result;
    }

    /**
     * getReportYtitle
     * gets humidity units
     *
     * @return String -  humidity units
     */
    public static String getReportYtitle() {
        return "%";
    }

}
