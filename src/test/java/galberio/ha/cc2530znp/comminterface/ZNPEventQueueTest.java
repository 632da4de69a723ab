/*
 * Posts one event that wraps a plain Object, and passes if postEvent returns without throwing.
 */
package galberio.ha.cc2530znp.comminterface;

import org.junit.Test;

public class ZNPEventQueueTest {

    @Test
    public void postEventDoesNotThrow() {
        ZNPEventQueue.postEvent(new ZNPCommandEvent(new Object()));
    }
}
