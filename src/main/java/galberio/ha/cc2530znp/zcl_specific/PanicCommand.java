/*
 * IAS ACE panic command. The no-argument constructor builds one to send with responses enabled and
 * the direction taken from the command code. The frame constructor keeps a copy of the received
 * payload.
 */
package galberio.ha.cc2530znp.zcl_specific;

import galberio.ha.cc2530znp.zcl.ZCL;
import galberio.ha.cc2530znp.zclcodes.ZCL_CMD_SPECIFIC;

public class PanicCommand extends ClusterSpecificFrame{
    
    public PanicCommand(){
        this(false);
    }
    
    public PanicCommand(boolean disableResponse) {
        super(ZCL_CMD_SPECIFIC.IAS_ACE_PANIC.getDirection(), disableResponse);
    }
    
    public PanicCommand(ZCL pFrame){
        super(pFrame);        
        m_payload = new byte[pFrame.m_payload.length];
        System.arraycopy(pFrame.m_payload, 0, m_payload, 0, m_payload.length);
    }
   
}
