/*
 * Sends application data requests to a radio module in ZNP frames and tracks each one until a
 * matching response arrives or a timeout passes. Each send method checks the length and then
 * starts a thread. That thread serializes the arguments and caps in-flight requests per
 * destination with a semaphore. It passes the frame to the registered decoder and, on a success
 * reply, parks a pending record in a shared table and waits up to 10 s. dispatchResponse removes
 * that record when a response arrives and wakes the waiter; whichever side removes the record
 * posts its one ZNPCommandEvent.
 */
package galberio.ha.cc2530znp;

import android.util.Log;

import galberio.ha.cc2530znp.util.ByteOrderUtil;
import galberio.ha.cc2530znp.util.ByteReverser;
import galberio.ha.cc2530znp.commandcodes.AF_DATA_REQUEST_OPTION;
import galberio.ha.cc2530znp.comminterface.ZNPCommandEvent;
import galberio.ha.cc2530znp.comminterface.ZNPEventQueue;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.bytes.Bytes8;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ZnpCommands {
    /**
     * Per 16-bit destination address, a fair semaphore with 3 permits that caps concurrent
     * in-flight requests; each one is created on first use under the table's own lock.
     */
    private static Hashtable<Short, Semaphore> commandSemaphores = new Hashtable<>();
    static byte transactionCounter = 0;
    /**
     * Requests from sendAfDataRequest that still await a response, keyed by srcEndpoint in the
     * high byte and transactionId in the low byte; dispatchResponse rebuilds the same key from the
     * response's two id bytes.
     */
    private static Hashtable<Integer, PendingCommandShort> pendingCommands = new Hashtable<>();
    /**
     * Same role for sendAfDataRequestExt; dispatchResponse looks here only when pendingCommands
     * has no entry for the key, so if both tables hold one key the response goes to the
     * pendingCommands entry.
     */
    private static Hashtable<Integer, PendingCommandBytes> pendingByteCommands = new Hashtable<>();
    /**
     * Semaphores for sendAfDataRequestExt keyed by the destination array; Hashtable compares
     * byte[] keys by identity, so only the same array instance shares a semaphore.
     */
    private static Hashtable<byte[], Semaphore> dataSemaphores = new Hashtable<>();

    /**
     * Post-increment on a byte: returns 0, 1, ..., 127, then wraps to -128 and comes back to 0
     * after 256 calls.
     */
    public static byte nextTransactionId() {
        return transactionCounter++;
    }

    /**
     * Builds the frame body: two command bytes followed by each argument in order. byte[] and Byte
     * values go in unchanged; Short values, short[] elements and Integer values are converted by
     * ByteOrderUtil and reversed when isLittleEndian() is true; Bytes8 contributes its reversed()
     * bytes. Any other type, including a null argument, throws "Unsupported type". Autoboxed byte
     * and short primitives take the Byte and Short branches.
     */
    static byte[] serializeArgs(short command, Object... args) throws Exception {

        List<Byte> values = new ArrayList<>();
        byte[] commandBytes = ByteOrderUtil.toBytes(command);

        // The command header is ordered by the same flag but the other way round: on little-endian
        // the toBytes output is kept as is, otherwise its two bytes are swapped.
        if (ByteOrderUtil.isLittleEndian()) {
            values.add(commandBytes[0]);
            values.add(commandBytes[1]);
        } else {
            values.add(commandBytes[1]);
            values.add(commandBytes[0]);
        }

        for (Object arg : args) {
            if (arg instanceof byte[]) {
                byte[] newargs = (byte[]) arg;
                for (int i = 0; i < newargs.length; i++) {
                    values.add(newargs[i]);
                }
            } else if (arg instanceof short[]) {
                short[] shortList = (short[]) arg;
                for (int i = 0; i < shortList.length; i++) {
                    byte[] sa = ByteOrderUtil.toBytes(shortList[i]);
                    if (ByteOrderUtil.isLittleEndian()) {
                        ByteReverser.reverse(sa);
                    }
                    for (int j = 0; j < sa.length; j++) {
                        values.add(sa[j]);
                    }
                }

            } else if (arg instanceof Byte) {
                Byte b = (Byte) arg;
                values.add(b.byteValue());

            } else if (arg instanceof Short) {
                byte[] sa = ByteOrderUtil.toBytes((Short) arg);
                if (ByteOrderUtil.isLittleEndian()) {
                    ByteReverser.reverse(sa);
                }
                for (int j = 0; j < sa.length; j++) {
                    values.add(sa[j]);
                }
            } else if (arg instanceof Integer) {
                byte[] ia = ByteOrderUtil.getBytes((Integer) arg);
                if (ByteOrderUtil.isLittleEndian()) {
                    ByteReverser.reverse(ia);
                }
                for (int j = 0; j < ia.length; j++) {
                    values.add(ia[j]);
                }
            } else if (arg instanceof Bytes8) {
                Bytes8 longBytes = (Bytes8) arg;
                byte[] ia = longBytes.reversed();
                for (int j = 0; j < ia.length; j++) {
                    values.add(ia[j]);
                }

            } else {
                throw new Exception("Unsupported type");
            }
        }
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < values.size(); i++) {
            bytes[i] = (byte) values.get(i);
        }

        return bytes;
    }

    /**
     * Wraps the body in a ZnpFrame and hands the framed bytes to ZnpFrameDecoder, which returns
     * null when no decode method is registered or the call throws.
     */
    private static Object decodeFrame(byte[] bytes) {
        ZnpFrame frame = new ZnpFrame(bytes);
        return frame.decode();
    }

    /**
     * Joins commandIdMsb and commandIdLsb into the 16-bit key, so 0x01 and 0x2A give 0x012A. The
     * remove both claims the entry and keeps the waiting thread from also reporting a timeout. The
     * short table is tried first, then the byte table, and a response with no pending entry is
     * dropped.
     */
    public static void dispatchResponse(ZnpMessages.ResponseWithId response) {
        // Masking keeps a negative lsb from sign-extending over the msb: an lsb of (byte)0x85
        // contributes 0x85, not 0xFFFFFF85.
        int commandValue = ((response.commandIdMsb << 8) & 0xFF00) | (response.commandIdLsb & 0x00FF);
        PendingCommandShort cmd = pendingCommands.remove(commandValue);
        if (cmd != null) {
            // Status, timedOut and the event are set while holding the record's lock; notify only
            // affects a thread that is already blocked in wait on this same record.
            synchronized (cmd) {
                cmd.status = response.status;
                cmd.timedOut = false;
                ZNPEventQueue.postEvent(new ZNPCommandEvent(cmd));
                cmd.notify();
            }
        } else {
            PendingCommandBytes cmd2 = pendingByteCommands.remove(commandValue);
            if (cmd2 != null) {
                synchronized (cmd2) {
                    cmd2.status = response.status;
                    cmd2.timedOut = false;
                    ZNPEventQueue.postEvent(new ZNPCommandEvent(cmd2));
                    cmd2.notify();
                }
            }
        }
    }

    /**
     * Checks the length on the caller's thread, then does all sending on a new thread and returns
     * null at once, so outcomes arrive only as ZNPCommandEvents. Because dataLength is a signed
     * byte, data longer than 127 bytes never passes the check: 200 bytes would need dataLength
     * (byte)200, which is -56.
     */
    public static ZnpMessages.RequestStatus sendAfDataRequest(short dstAddr, byte dstEndpoint, byte srcEndpoint,
                                                              short clusterId, byte transactionId, AF_DATA_REQUEST_OPTION options,
                                                              byte radius, byte dataLength, byte[] data,
                                                              Object payload, boolean ackRequired) throws Exception {
        if (data.length != dataLength) {
            throw new Exception("Invalid length");
        }

        // The anonymous Runnable copies every argument into its own fields through configure,
        // which returns this so it can go straight into the Thread constructor.
        Thread thread =
                new Thread(new Runnable() {

                    byte transactionId;

                    public Runnable configure(short dstAddr, byte dstEndpoint, byte srcEndpoint, short clusterId, byte transactionId, AF_DATA_REQUEST_OPTION options, byte radius, byte dataLength, byte[] data, Object payload, boolean ackRequired) {
                        this.dstAddr = dstAddr;
                        this.dstEndpoint = dstEndpoint;
                        this.srcEndpoint = srcEndpoint;
                        this.clusterId = clusterId;
                        this.transactionId = transactionId;

                        // the options argument is ignored; an acknowledgement is always requested
                        this.options = AF_DATA_REQUEST_OPTION.AF_ACK_REQUEST;
                        this.radius = radius;
                        this.dataLength = dataLength;
                        this.data = data;
                        this.payload = payload;
                        this.ackRequired = ackRequired;
                        return this;
                    }

                    byte[] data;
                    short dstAddr;
                    byte dstEndpoint;
                    byte srcEndpoint;
                    short clusterId;


                    AF_DATA_REQUEST_OPTION options;
                    byte radius;
                    byte dataLength;
                    Object payload;
                    boolean ackRequired;

                    public void run() {
                        try {
                            // Command 9217 (0x2401) followed by the fields in frame order;
                            // transactionId, radius and dataLength are autoboxed to Byte, and
                            // dstAddr and clusterId to Short.
                            byte[] bytes = serializeArgs((short) 9217,
                                    dstAddr, dstEndpoint, srcEndpoint, clusterId, transactionId, options.getValue(), radius,
                                    dataLength, data
                            );

                            Semaphore cmdSemaphore;
                            // Lookup and creation happen under one lock so that concurrent sends
                            // to one address end up sharing the same semaphore.
                            synchronized (commandSemaphores) {
                                cmdSemaphore = commandSemaphores.get(dstAddr);
                                if (cmdSemaphore == null) {
                                    cmdSemaphore = new Semaphore(3, true);
                                    commandSemaphores.put(dstAddr, cmdSemaphore);
                                }
                            }

                            // Waits up to 3 s for one of the 3 permits; if none comes the request
                            // is still sent, and acquired stays false so the finally block
                            // releases nothing.
                            boolean acquired = cmdSemaphore.tryAcquire(3000L, TimeUnit.MILLISECONDS);

                            try {
                            for (int tries = 0; tries < 1; tries++) {

                                // The decoder performs the exchange; a reply of another type
                                // throws ClassCastException, which first passes the finally block
                                // that releases the permit and then reaches the outer catch.
                                ZnpMessages.RequestStatus rs = (ZnpMessages.RequestStatus) decodeFrame(bytes);

                                if (rs != null && rs.status == Status.ZSuccess) {

                                    // Same key as dispatchResponse builds, each byte masked
                                    // against sign extension: srcEndpoint 0x01 with transactionId
                                    // (byte)0x85 gives 0x0185.
                                    int commandhash = ((srcEndpoint << 8) & 0xFF00) | (transactionId) & 0x00FF;
                                    // Starts as ZUNKNOWN and not timed out; dispatchResponse fills
                                    // in the real status.
                                    PendingCommandShort cmd = new PendingCommandShort(dstAddr, dstEndpoint, transactionId, Status.ZUNKNOWN, payload, ackRequired, false);
                                    // Registered before the wait so that a response arriving early
                                    // can still find and claim it.
                                    pendingCommands.put(commandhash, cmd);

                                    synchronized (cmd) {
                                        // Up to 10 s, ended early by dispatchResponse's notify. If
                                        // the response came before this wait began, the notify is
                                        // missed and the full 10 s passes, but the remove below
                                        // still finds the entry gone.
                                        cmd.wait(10000L); //10s

                                        // A non-null result means no response claimed the entry,
                                        // so it is posted as timed out; null means
                                        // dispatchResponse already posted it, and the loop ends.
                                        PendingCommandShort rawCmd = pendingCommands.remove(commandhash);
                                        if (rawCmd != null && tries == 0) {
                                            rawCmd.timedOut = true;
                                            ZNPEventQueue.postEvent(new ZNPCommandEvent(rawCmd));
                                        } else {
                                            break;
                                        }
                                    }

                                } else {

                                    // Null reply or non-success status: posts a ZUNKNOWN event
                                    // without registering any pending record.
                                    PendingCommandShort cmd = new PendingCommandShort(dstAddr, dstEndpoint, transactionId, Status.ZUNKNOWN, payload, ackRequired, false);
                                    ZNPEventQueue.postEvent(new ZNPCommandEvent(cmd));


                                    // If rs or its status is null, reading the status throws, and
                                    // the catch logs the same line without a status.
                                    try {
                                        Log.d("RECOVER", Integer.toHexString(dstAddr & 0xFFFF) + " " + "SRS"  +" FAIL " + "Tran_id: " + String.valueOf(transactionId & 0xFF) + ", Status: " + Integer.toHexString(rs.status.getValue()));
                                    } catch (Exception e){
                                        Log.d("RECOVER", Integer.toHexString(dstAddr & 0xFFFF) + " " + "SRS"  +" FAIL " + "Tran_id: " + String.valueOf(transactionId & 0xFF));
                                    }

                                    break;
                                }
                            }

                            } finally {
                                // Only a permit actually taken is returned, so the semaphore never
                                // exceeds its 3 permits.
                                if(acquired)
                                    cmdSemaphore.release();
                            }
                        } catch (Exception e) {
                            // Any exception from serializing, waiting or decoding becomes a
                            // ZUNKNOWN event that is not marked timed out, the same shape as a
                            // rejected send.
                            ZNPEventQueue.postEvent(new ZNPCommandEvent(new PendingCommandShort(dstAddr, dstEndpoint, transactionId, Status.ZUNKNOWN, payload, ackRequired, false)));
                        }
                    }
                }.configure(dstAddr, dstEndpoint, srcEndpoint, clusterId, transactionId, options, radius, dataLength, data, payload, ackRequired));

        thread.start();

        return null;
    }

    /**
     * Same flow as sendAfDataRequest for a destination given as a byte array, using command 9218
     * (0x2402), pendingByteCommands and dataSemaphores. The options byte is sent as given. Because
     * dataLength is a short, data of up to 32767 bytes can pass the length check.
     */
    public static ZnpMessages.SendDataStatus sendAfDataRequestExt(byte addrMode, byte[] dstAddr, byte dstEndpoint, short dstPanId,
                                                                  byte srcEndpoint, short clusterId, byte transactionId, byte options,
                                                                  byte radius, short dataLength, byte[] data,
                                                                  Object payload, boolean ackRequired) throws Exception {

        if (data.length != dataLength) {
            throw new Exception("Invalid length");
        }

        Thread thread = new Thread(new Runnable() {

            private byte addrMode;
            private byte[] dstAddr;
            byte dstEndpoint;
            short dstPanId;
            byte srcEndpoint;
            short clusterId;
            byte transactionId;
            byte options;
            byte radius;
            short dataLength;
            byte[] data;
            Object payload;
            boolean ackRequired;

            public Runnable configure(byte addrMode, byte[] dstAddr, byte dstEndpoint, short dstPanId,
                                      byte srcEndpoint, short clusterId, byte transactionId, byte options,
                                      byte radius, short dataLength, byte[] data,
                                      Object payload, boolean ackRequired) {
                this.addrMode = addrMode;
                this.dstAddr = dstAddr;
                this.dstEndpoint = dstEndpoint;
                this.dstPanId = dstPanId;
                this.srcEndpoint = srcEndpoint;
                this.clusterId = clusterId;
                this.transactionId = transactionId;
                this.options = options;
                this.radius = radius;
                this.dataLength = dataLength;
                this.data = data;
                this.payload = payload;
                this.ackRequired = ackRequired;
                return this;
            }

            public void run() {
                try {
                    // dataLength is autoboxed to Short here, so it takes the Short byte-order
                    // branch of serializeArgs.
                    byte[] arg = serializeArgs((short) 9218,
                            addrMode, dstAddr, dstEndpoint, dstPanId, srcEndpoint, clusterId, transactionId, options,
                            radius,
                            dataLength, data);

                    Semaphore cmdSemaphore;
                    synchronized (dataSemaphores) {
                        cmdSemaphore = dataSemaphores.get(dstAddr);
                        if (cmdSemaphore == null) {
                            cmdSemaphore = new Semaphore(3, true);
                            dataSemaphores.put(dstAddr, cmdSemaphore);
                        }
                    }

                    boolean acquired = cmdSemaphore.tryAcquire(3000L, TimeUnit.MILLISECONDS);

                    try {
                    for (int tries = 0; tries < 1; tries++) {
                        // A reply that is not a SendDataStatus throws ClassCastException, which
                        // the outer catch reports.
                        ZnpMessages.SendDataStatus sds = (ZnpMessages.SendDataStatus) decodeFrame(arg);

                        if (sds != null && sds.status == Status.ZSuccess) {

                            int commandhash = ((srcEndpoint << 8) & 0xFF00) | (transactionId) & 0x00FF;
                            // The destination array is stored in the record's data field.
                            PendingCommandBytes cmd = new PendingCommandBytes(dstAddr, dstEndpoint, transactionId, Status.ZUNKNOWN, payload, ackRequired, false);

                            pendingByteCommands.put(commandhash, cmd);


                            synchronized (cmd) {
                                // Same wait-and-claim handshake as sendAfDataRequest: if the
                                // remove after the wait still finds the entry, no response arrived
                                // within 10 s.
                                cmd.wait(10000L); //10s

                                PendingCommandBytes rawCmd = pendingByteCommands.remove(commandhash);
                                if (rawCmd != null && tries == 0) {
                                    rawCmd.timedOut = true;
                                    ZNPEventQueue.postEvent(new ZNPCommandEvent(rawCmd));
                                } else {
                                    break;
                                }
                            }

                        } else {
                            // Null or non-success reply: posts a ZUNKNOWN event and, unlike
                            // sendAfDataRequest, logs nothing.
                            PendingCommandBytes cmd = new PendingCommandBytes(dstAddr, dstEndpoint, transactionId, Status.ZUNKNOWN, payload, ackRequired, false);
                            ZNPEventQueue.postEvent(new ZNPCommandEvent(cmd));
                            break;

                        }
                    }
                    } finally {
                        if(acquired)
                            cmdSemaphore.release();
                    }

                } catch (Exception e) {
                    // Any exception becomes a ZUNKNOWN event that is not timed out, matching the
                    // rejected-send path.
                    ZNPEventQueue.postEvent(new ZNPCommandEvent(new PendingCommandBytes(dstAddr, dstEndpoint, transactionId, Status.ZUNKNOWN, payload, ackRequired, false)));
                }
            }
        }.configure(addrMode, dstAddr, dstEndpoint, dstPanId, srcEndpoint, clusterId, transactionId, options,
                radius,
                dataLength, data, payload, ackRequired));

        thread.start();

        return null;
    }

    /**
     * Returns value when it is given; otherwise the default depends on code: 0x0A for -16290
     * (0xC05E as unsigned 16 bits) and 0x01 for any other code, so valueOrDefault((short) 5, null)
     * returns 1.
     */
    public static final byte valueOrDefault(short code, Byte value) {
        if (value != null) {
            return value;
        } else if (code == -16290) {
            return (byte) 0x0A;
        } else {
            return (byte) 0x01;
        }
    }
}
