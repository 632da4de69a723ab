/*
 * Checks the bytes that ZnpFrame and ZnpCommands hand to the transport. Each test installs a
 * Transport through ZnpFrameDecoder.setDecodeMethod, giving it a target object and the reflected
 * send(byte[]) method. It then triggers one command and compares the captured frame with an
 * expected byte array. Because the hand-in is static, setup and teardown bracket every test.
 */
package galberio.ha.cc2530znp;

import galberio.ha.cc2530znp.commandcodes.AF_DATA_REQUEST_OPTION;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

public class ZnpCommandsTest {

    // the transport handed in: keeps the frame and answers with a successful SRSP
    public static class Transport {
        /**
         * A count of one: the latch opens on the first send, and each test waits for just one
         * frame.
         */
        public final CountDownLatch sent = new CountDownLatch(1);
        /**
         * Volatile because send may run on a thread other than the test thread that reads it.
         */
        public volatile byte[] frame;

        public Object send(byte[] frame) {
            this.frame = frame;
            sent.countDown();
            // RequestStatus is an inner class, so it needs an enclosing ZnpMessages instance.
            ZnpMessages.RequestStatus srsp = new ZnpMessages().new RequestStatus();
            srsp.status = Status.ZSuccess;
            return srsp;
        }
    }

    private Transport transport;

    @Before
    public void handInTransport() throws Exception {
        transport = new Transport();
        ZnpFrameDecoder.setDecodeMethod(transport, Transport.class.getMethod("send", byte[].class));
    }

    @After
    public void dropTransport() {
        // Nulls are handed in after each test, so no later test reaches this Transport through the
        // static hand-in.
        ZnpFrameDecoder.setDecodeMethod(null, null);
    }

    @Test
    public void frameWrapsCommandInStartLengthAndChecksum() {
        // SYS_PING: no data, so length 0 and checksum 0x21 ^ 0x01
        new ZnpFrame(new byte[]{0x21, 0x01}).decode();

        // The checksum is the XOR of the length and both command bytes: 0x00 ^ 0x21 ^ 0x01 = 0x20.
        assertArrayEquals(new byte[]{(byte) 0xFE, 0x00, 0x21, 0x01, 0x20}, transport.frame);
    }

    @Test
    public void afDataRequestCarriesZclFrameToTransport() throws Exception {
        ZCL_CLUST_SPEC on = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false, (byte) 0x01, new byte[0]);
        byte[] zcl = on.frame();

        ZnpCommands.sendAfDataRequest((short) 0x1234, (byte) 11, (byte) 1, (short) 0x0006, (byte) 5,
                AF_DATA_REQUEST_OPTION.AF_ACK_REQUEST, (byte) 7, (byte) zcl.length, zcl, on, false);

        // Waits on the latch instead of reading frame at once, so the check does not rely on the
        // send finishing before sendAfDataRequest returns.
        assertTrue(transport.sent.await(5, TimeUnit.SECONDS));
        // Length 0x0D counts 13 data bytes: 0x1234 low byte first, endpoints 11 and 1, cluster
        // 0x0006 low byte first, transaction 5, option byte 0x10, radius 7, ZCL length 3, then the
        // three ZCL bytes. The XOR of every byte from 0x0D through the last ZCL byte is 0x13.
        assertArrayEquals(new byte[]{(byte) 0xFE, 0x0D, 0x24, 0x01,
                0x34, 0x12, 0x0B, 0x01, 0x06, 0x00, 0x05, 0x10, 0x07, 0x03,
                0x01, 0x00, 0x01,
                0x13}, transport.frame);
    }
}
