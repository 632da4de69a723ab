/*
 * Builds ZCL frames and parses them back through ZCL.Parse, checking the parsed fields and the
 * rebuilt bytes. Parse takes either the frame alone or the frame plus a cluster id, and the
 * cluster id decides which vendor command class a manufacturer-specific frame becomes. The netvox
 * helper prepends the shared vendor header, so each test lists only the command and its payload.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.frames.incoming.responses.FlashAirDownloadingIrLernRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashIrToZigbeeAirDownloadingIrLernRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.WriteMacroItemRequest;
import galberio.ha.cc2530znp.zcl_standard.ConfigureReporting;
import galberio.ha.cc2530znp.zcl_standard.ReadAttrStatusResponse;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_STATUS;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ZclTest {

    /**
     * Cluster ids passed to Parse, so vendor commands 0x39 and 0x43 are read as IR requests and
     * 0x0C as a macro request.
     */
    private static final short NETVOX_IR = (short) 0xfe00;
    private static final short NETVOX_MACRO = (short) 0xfe60;

    // manufacturer 0x109F, to server: control 0x05, code 9F 10, sequence 3, then the command
    private static byte[] netvox(byte cmd, byte... payload) {
        // Five header bytes plus the payload; for example, command 0x07 with a four-byte payload
        // gives a nine-byte frame.
        byte[] frame = new byte[5 + payload.length];
        frame[0] = 0x05;
        frame[1] = (byte) 0x9F;
        frame[2] = 0x10;
        frame[3] = 0x03;
        frame[4] = cmd;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return frame;
    }

    @Test
    public void buildsClusterCommandAndWriteAttributes() throws Exception {
        ZCL_CLUST_SPEC on = new ZCL_CLUST_SPEC(FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false, (byte) 0x01, new byte[0]);
        // A frame with no manufacturer code: control 0x01, sequence 0, then command 0x01, with the
        // empty payload adding nothing.
        assertArrayEquals(new byte[]{0x01, 0x00, 0x01}, on.frame());

        ZCL_ATTR attr = new ZCL_ATTR((short) 0x0010, ZCL_ATTRIB_TYPE.ZT_16BIT, new byte[]{0x2C, 0x01});
        ZCL_WRITE_ATTR write = new ZCL_WRITE_ATTR(new ZCL_ATTR[]{attr}, FRM_DIR.ZCL_FRM_DIR_TO_SRVR);
        // Control 0x00, sequence 0, command 0x02, then one record: attribute 0x0010 low byte
        // first, type byte 0x29 for ZT_16BIT, and the two value bytes copied as given.
        assertArrayEquals(new byte[]{0x00, 0x00, 0x02, 0x10, 0x00, 0x29, 0x2C, 0x01}, write.frame());
    }

    @Test
    public void parsesReadAttributesResponse() throws Exception {
        // OnOff (0x0000): success, boolean, true
        Object parsed = new ZCL().Parse(new byte[]{0x18, 0x05, 0x01, 0x00, 0x00, 0x00, 0x10, 0x01});

        // The payload after control 0x18, sequence 5 and command 0x01 yields one entry: attribute
        // 00 00, status byte 00, type byte 0x10, value 01.
        ReadAttrStatusResponse.AttrStatusEntry entry = ((ReadAttrStatusResponse) parsed).data().get(0);
        assertEquals(0x0000, entry.attr.m_attr_id);
        assertEquals(ZCL_STATUS.SUCCESS, entry.status);
        assertEquals(ZCL_ATTRIB_TYPE.ZT_BOOL, entry.attr.m_type);
        assertArrayEquals(new byte[]{0x01}, entry.attr.m_data);
    }

    @Test
    public void parsedFramesKeepCommandAndCluster() throws Exception {
        byte[] general = {0x18, 0x05, 0x01, 0x00, 0x00, 0x00, 0x10, 0x01};
        byte[] zoneEnroll = {0x09, 0x07, 0x01, 0x15, 0x00, (byte) 0x9F, 0x10};
        byte[] vendor = netvox((byte) 0x07, (byte) 0x01, (byte) 0x00, (byte) 0x01, (byte) 0x55);

        // The round trip must give back every byte, so Parse has to keep the command, the sequence
        // and any manufacturer code for frame() to rebuild them.
        assertArrayEquals(general, ((ZCL) new ZCL().Parse(general)).frame());
        ZCL enroll = (ZCL) new ZCL().Parse(zoneEnroll, (short) 0x0500);
        assertArrayEquals(zoneEnroll, enroll.frame());
        // The cluster handed to Parse is stored on the parsed frame.
        assertEquals(Short.valueOf((short) 0x0500), enroll.m_cluster_id);
        assertArrayEquals(vendor, ((ZCL) new ZCL().Parse(vendor, NETVOX_IR)).frame());
    }

    @Test
    public void configureReportingRecordsAreParsedFromThePayload() throws Exception {
        // direction 0, attribute 0x0000, uint16, min 1 s, max 60 s, change 10
        byte[] records = {0x00, 0x00, 0x00, 0x21, 0x01, 0x00, 0x3C, 0x00, 0x0A, 0x00};
        byte[] frame = new byte[3 + records.length];
        // Bytes 0 and 1 stay zero, giving control 0x00 and sequence 0; command 0x06 is followed
        // directly by the records.
        frame[2] = 0x06;
        System.arraycopy(records, 0, frame, 3, records.length);

        ConfigureReporting parsed = (ConfigureReporting) new ZCL().Parse(frame);

        // toPayload gives back the records unchanged, so every field of the record is both read
        // and written.
        assertArrayEquals(records, parsed.toPayload());
    }

    @Test
    public void irLernDownloadRequestsReadTrailerRightAfterTheBytes() throws Exception {
        // address, length 2, two bytes, checksum, kind, index, size 2, two data bytes
        byte[] payload = {0x12, 0x34, 0x02, (byte) 0xAA, (byte) 0xBB, 0x11, 0x22, 0x33, 0x02, (byte) 0xCC, (byte) 0xDD};

        FlashAirDownloadingIrLernRequest data = (FlashAirDownloadingIrLernRequest) new ZCL().Parse(netvox((byte) 0x39, payload), NETVOX_IR);
        FlashIrToZigbeeAirDownloadingIrLernRequest load = (FlashIrToZigbeeAirDownloadingIrLernRequest) new ZCL().Parse(netvox((byte) 0x43, payload), NETVOX_IR);

        for (byte[] got : new byte[][]{
                {data.checksum, data.kind, data.index, data.size, data.m_data[0], data.m_data[1]},
                {load.checksum, load.kind, load.index, load.size, load.m_data[0], load.m_data[1]}}) {
            // Both commands share one layout. The length byte 0x02 sets how many raw bytes follow,
            // so the trailer starts right after AA BB at payload offset 5, and both parsed objects
            // must show the same six values.
            assertArrayEquals(new byte[]{0x11, 0x22, 0x33, 0x02, (byte) 0xCC, (byte) 0xDD}, got);
        }
    }

    @Test
    public void writeMacroItemCommandPayloadStartsAfterItsSize() throws Exception {
        byte[] payload = {
                0x01, 0x34, 0x12, 0x0B, 1, 2, 3, 4, 5, 6, 7, 8, 0x00, 0x00,
                0x01, 0x02, (byte) 0xAA, (byte) 0xBB,   // command, size, command payload
                0x06, 0x00, 0x00, 0x00, 0x00, 0x00, 0x7F};

        WriteMacroItemRequest parsed = (WriteMacroItemRequest) new ZCL().Parse(netvox((byte) 0x0C, payload), NETVOX_MACRO);

        // The size byte 0x02 right after the command byte sets how many bytes form m_payload, so
        // only AA BB are taken.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB}, parsed.commandBlock.m_payload);
        // 0x06, 0x00 right after the command payload read as 0x0006, low byte first.
        assertEquals(0x0006, parsed.clusterId);
    }
}
