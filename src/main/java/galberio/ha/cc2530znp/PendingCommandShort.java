/*
 * Mutable record of one in-flight request from sendAfDataRequest, where commandId receives the
 * 16-bit destination address. dispatchResponse sets status and timedOut under the record's lock,
 * and the record then travels in a ZNPCommandEvent.
 */
package galberio.ha.cc2530znp;

import galberio.ha.cc2530znp.responsecodes.Status;

public class PendingCommandShort {
    public short commandId;
    public Object payload;
    public Status status;
    public byte transactionId;
    public byte endpoint;
    public boolean ackRequired;
    public boolean timedOut;

    public PendingCommandShort(short commandId, byte endpoint, byte transactionId, Status responseCode, Object payload, boolean ackRequired, boolean timedOut) {
        this.status = responseCode;
        this.endpoint = endpoint;
        this.transactionId = transactionId;
        this.commandId = commandId;
        this.payload = payload;
        this.ackRequired =ackRequired;
        this.timedOut = timedOut;
    }


}
