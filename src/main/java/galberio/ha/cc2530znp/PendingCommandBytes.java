/*
 * Mutable record of one in-flight request from sendAfDataRequestExt, where data receives the
 * destination address array. dispatchResponse fills status and clears timedOut under the record's
 * lock, and the record then travels in a ZNPCommandEvent.
 */
package galberio.ha.cc2530znp;

import galberio.ha.cc2530znp.responsecodes.Status;

public class PendingCommandBytes {
    public byte[] data;
    public Object payload;
    public Status status;
    public byte transactionId;
    public byte endpoint;
    public boolean ackRequired;
    public boolean timedOut;

    public PendingCommandBytes(byte[] data, byte endpoint, byte transactionId, Status responseCode, Object payload, boolean ackRequired, boolean timedOut) {
        this.status = responseCode;
        this.endpoint = endpoint;
        this.transactionId = transactionId;
        this.data = data;
        this.payload = payload;
        this.ackRequired =ackRequired;
        this.timedOut = timedOut;
    }


}
