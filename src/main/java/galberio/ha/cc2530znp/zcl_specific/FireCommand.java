/*
 * IAS ACE fire command. It is either built for sending, with its direction taken from the
 * command's enum entry and responses enabled by default, or built around a received frame whose
 * payload is copied.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_CMD_SPECIFIC;

public class FireCommand extends ClusterSpecificFrame{
    public FireCommand(){
        this(false);
    }
    
    public FireCommand(boolean disableResponse) {
        super(ZCL_CMD_SPECIFIC.IAS_ACE_FIRE.getDirection(), disableResponse);
    }
    
    public FireCommand(ZCL pFrame){
        super(pFrame);        
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
    }    
}
