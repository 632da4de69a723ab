/*
 * Decodes a report-attributes frame entirely through ZCL_WRITE_ATTR, adding no fields.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.zcl.ZCL;

public class ReportAttributes extends ZCL_WRITE_ATTR {
    public ReportAttributes(ZCL zcl) {
        super(zcl);
    }
}
