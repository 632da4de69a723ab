/*
 * Holds the RequestStatus of an AF data request, together with the ZNP request id and the ZCL
 * transaction id it was sent with.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.ZnpMessages.RequestStatus;

public class RequestHandle {

    public RequestStatus request;
    public byte requestId;
    public byte transactionId;

    public RequestHandle(RequestStatus request, byte requestId, byte transactionId) {
        this.request = request;
        this.requestId = requestId;
        this.transactionId = transactionId;
    }
}
