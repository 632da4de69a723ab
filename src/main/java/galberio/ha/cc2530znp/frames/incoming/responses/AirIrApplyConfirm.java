/*
 * Decodes a two-field confirm frame: the ZCL payload is copied, then byte 0 becomes a status and
 * byte 1 is kept raw as detail.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.zcl.ZCL;

public class AirIrApplyConfirm extends ZclCopy {
    public Status status;
    public byte detail;

    public AirIrApplyConfirm(ZCL zcl) {
        super(zcl);
        // The array is new, so later writes to zcl's array do not change this frame. A payload
        // under two bytes throws ArrayIndexOutOfBoundsException.
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        this.status = Status.fromValue(this.m_payload[0]);
        this.detail = this.m_payload[1];
    }
}
