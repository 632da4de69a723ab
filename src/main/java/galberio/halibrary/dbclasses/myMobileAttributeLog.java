/*
 * Bundles the logged readings of one endpoint attribute over a from-to range, as a list of value
 * and timestamp records. The static getYTitle maps a cluster and attribute id pair to a chart axis
 * title by calling the matching cluster class. meteringType is passed on only in the 0x0702 case.
 */
package galberio.halibrary.dbclasses;

import galberio.halibrary.dbclasses.clusters.myCluster_0201;
import galberio.halibrary.dbclasses.clusters.myCluster_0400;
import galberio.halibrary.dbclasses.clusters.myCluster_0402;
import galberio.halibrary.dbclasses.clusters.myCluster_0403;
import galberio.halibrary.dbclasses.clusters.myCluster_0404;
import galberio.halibrary.dbclasses.clusters.myCluster_0405;
import galberio.halibrary.dbclasses.clusters.myCluster_0702;

import java.util.ArrayList;

public class myMobileAttributeLog {
    public myMobileAttributeLog() {

    }

    public myMobileAttributeLog(int myEndPointsId, short clusterId, short attributeId,
                                ArrayList<myMobileAttributeLogOneRecord> recordsList, long fromDate, long toDate) {
        this.myEndPointsId = myEndPointsId;
        this.ClusterId = clusterId;
        this.AttributeId = attributeId;
        // The caller's list is stored as given, not copied, so later changes to it show through
        // this field.
        this.recordsList = recordsList;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public int myEndPointsId;

    public short ClusterId;
    public short AttributeId;

    public ArrayList<myMobileAttributeLogOneRecord> recordsList;
    /**
     * Range bounds are kept exactly as the caller passed them.
     */
    public long fromDate;
    public long toDate;

    /**
     * Only the listed pairs produce a title. Any other pair, such as cluster 0x0402 with attribute
     * 0x0001, returns an empty string, never null. For cluster 0x0201, attributes 0x0000 and
     * 0x0001 share one title.
     */
    public static String getYTitle(short clusterId, short attributeId, Byte meteringType) {
        String yTitle = "";

        if(clusterId == 0x0402 && attributeId == 0x0000) //Temperature Measurement
            yTitle = myCluster_0402.getReportYtitle();
        else if(clusterId == 0x0400 && attributeId == 0x0000) //Illuminance measurement
            yTitle = myCluster_0400.getReportYtitle();
        else if(clusterId == 0x0403 && attributeId == 0x0000) //Pressure Measurement
            yTitle = myCluster_0403.getReportYtitle();
        else if(clusterId == 0x0404 && attributeId == 0x0000) //Flow Measurement
            yTitle = myCluster_0404.getReportYtitle();
        else if(clusterId == 0x0405 && attributeId == 0x0000) //Relative humidity Measurement
            yTitle = myCluster_0405.getReportYtitle();
        else if(clusterId == 0x0702 && attributeId == 0x0400) //Electricity meters
            yTitle = myCluster_0702.getReportYtitle(meteringType);
        else if(clusterId == 0x0201 && (attributeId == 0x0000 || attributeId == 0x0001)) //Thermostat
            yTitle = myCluster_0201.getReportYtitle();

        return yTitle;
    }
}
