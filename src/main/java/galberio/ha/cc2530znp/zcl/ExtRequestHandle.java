/*
 * Holds the SendDataStatus of an extended AF data request, together with the ZNP request id and
 * the ZCL transaction id it used.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.ZnpMessages.SendDataStatus;

public class ExtRequestHandle {

    public SendDataStatus request;
    public byte requestId;
    public byte transactionId;

    public ExtRequestHandle(SendDataStatus request, byte requestId, byte transactionId) {
        this.request = request;
        this.requestId = requestId;
        this.transactionId = transactionId;
    }

}
