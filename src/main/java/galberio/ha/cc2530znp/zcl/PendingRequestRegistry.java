/*
 * Keeps one process-wide list of sends that reported success, each stored with its endpoint and
 * the time it was registered. A single static lock guards the list.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.layout.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PendingRequestRegistry {

    private static Object lock = new Object();
    private static List<PendingRequest> pendingRequests = new ArrayList<PendingRequest>();

    private class PendingRequest {

        public RequestHandle request;
        public Item endpoint;
        public Date timestamp;

        public PendingRequest(RequestHandle request, Item endpoint) {
            this.request = request;
            this.endpoint = endpoint;
            this.timestamp = new Date();
        }
    }

    /**
     * Before appending, removes each entry that shares either the request id or the transaction id
     * with the new handle. i steps back after each removal so the element shifted into slot i is
     * still checked.
     */
    public static void register(RequestHandle handle, Item endpoint) {
        synchronized (lock) {
            for (int i = 0; i < pendingRequests.size(); i++) {
                if (pendingRequests.get(i).request.requestId == handle.requestId || pendingRequests.get(i).request.transactionId == handle.transactionId) {
                    pendingRequests.remove(i);
                    i--;
                }
            }
            PendingRequestRegistry registry = new PendingRequestRegistry();
            PendingRequest pendingRequest = registry.new PendingRequest(handle, endpoint);
            pendingRequests.add(pendingRequest);
        }
    }

}
