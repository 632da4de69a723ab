/*
 * Turns the occupancy attribute of cluster 0x0406 into a localized occupied or unoccupied text,
 * plus a formatted date of the stored reading. Only bit 0 of the value decides the state, both for
 * the stored byte and for raw report bytes.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

// Cluster 0406, Measurement & Sensing - Occupancy Sensing
public class myCluster_0406 {
    /**
     * Only bit 0 is read; the other bits are ignored.
     */
    public byte Value;
    public long ValueDate;

    //==================================================================
    public myCluster_0406() {
    }

    /**
     * ValueDate is passed straight to java.util.Date, so it is read as milliseconds since the
     * epoch.
     */
    public myCluster_0406(byte Value, long ValueDate) {
        this.Value = Value;
        this.ValueDate = ValueDate;
    }

    // ==================================================================
    public String getValueDescription(Context context) {
        String s = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_unoccupated);
        // Only bit 0 is tested, so 0x03 gives occupied and 0x02 gives unoccupied.
        if ((Value & 1) == 1)
            s = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_occupated);

        return s;
    }

    public String getValueDateDescription(Context context) {
        return ConversionUtils.formatDate(new Date(ValueDate));
    }

    // ==================================================================
    // ==================================================================
    // ==================================================================

    /**
     * getValueDescription
     * parse bytes arrary and get for UI description value of occupanct state
     *
     * @param context  context
     * @param bytes  byte arrary to be parsed
     * @return String -  occupanct state value description
     */
    public static String getValueDescription(Context context, byte[] bytes) {
        // An empty string stays the result when the bytes are null or empty.
        String s = "";
        if (bytes != null && bytes.length > 0) {
            s = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_unoccupated);
            // Only the first byte is read; any bytes after it are ignored.
            if ((bytes[0] & 1) == 1)
                s = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_occupated);
        }
        return s;
    }

}
