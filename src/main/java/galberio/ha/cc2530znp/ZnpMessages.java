/*
 * Reply holders: a status alone, a status plus the two id bytes dispatchResponse joins into a key,
 * or raw data. These are inner classes, so each needs a ZnpMessages instance.
 */
package galberio.ha.cc2530znp;

import galberio.ha.cc2530znp.responsecodes.Status;

public class ZnpMessages {

    public class ResponseWithId {
        public Status status;
        public byte commandIdMsb;
        public byte commandIdLsb;
    }

    public class DataPayload {
        public byte[] data;
    }

    public class SendDataStatus {
        public Status status;
    }

    public class RequestStatus {
        public Status status;
    }
}
