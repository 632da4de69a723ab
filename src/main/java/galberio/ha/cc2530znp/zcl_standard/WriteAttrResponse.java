package galberio.ha.cc2530znp.zcl_standard;

import galberio.ha.cc2530znp.zcl.ZCL;

public class WriteAttrResponse extends ZCL_WRITE_ATTR {
    public WriteAttrResponse(ZCL zcl) {
        super(zcl);
    }
}
