/*
 * Reuses ZCL_WRITE_ATTR payload parsing unchanged, adding no fields or logic.
 */
package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.zcl.ZCL;

public class WriteAttrNoResponse extends ZCL_WRITE_ATTR {
    public WriteAttrNoResponse(ZCL zcl) {
        super(zcl);
    }
}
