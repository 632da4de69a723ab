/*
 * Builds outgoing ZCL frames from header fields and a payload, decodes incoming frames back into
 * those fields, and sends frames through ZnpCommands. frame() lays out the control byte, an
 * optional manufacturer code, the sequence number and the command id ahead of m_payload. Parse
 * reads that layout back, then hands the instance to a typed command class picked by frame type,
 * then by manufacturer lookup, then by cluster lookup. Each send sets a sequence number if none is
 * set, keeps the caller's object in a static map under it, and returns a handle with both ids.
 * getRequestedZCL later takes that object back using an incoming frame's sequence number.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.ZnpCallback;
import galberio.ha.cc2530znp.ZnpCommands;
import galberio.ha.cc2530znp.ZnpMessages.DataPayload;
import galberio.ha.cc2530znp.ZnpMessages.RequestStatus;
import galberio.ha.cc2530znp.ZnpMessages.SendDataStatus;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashIrToZigbeeAirUploadingIrLernRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashAirDownloadingIrLernRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashIrToZigbeeAirDownloadingIrLernRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.FinishSynRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.WriteMacroRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.WriteMacroResponse;
import galberio.ha.cc2530znp.frames.incoming.responses.AirIrApplyRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.WriteMacroItemRequest;
import galberio.ha.cc2530znp.vendor.specific.commands.GetMaxSavedIrIndexRequest;
import galberio.ha.cc2530znp.vendor.specific.commands.IrMacroMapSynRequest;
import galberio.ha.cc2530znp.vendor.specific.commands.IrMacroMapSynResponse;
import galberio.ha.cc2530znp.vendor.specific.commands.IrToZigbeeErasureConfirm;
import galberio.ha.cc2530znp.vendor.specific.commands.IrToZigbeeErasureRequest;
import galberio.ha.cc2530znp.vendor.specific.commands.NewIrLernConfirm;
import galberio.ha.cc2530znp.vendor.specific.commands.NewIrLernRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.StartToSynRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.WriteMacroItemResponse;
import galberio.ha.cc2530znp.frames.incoming.responses.FinishSynResponse;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashAirUploadingIrLernRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.GetMaxSavedIrIndexConfirm;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashIrApplyRequest;
import galberio.ha.cc2530znp.vendor.specific.commands.SetIrShortcutConfirm;
import galberio.ha.cc2530znp.vendor.specific.commands.SetIrShortcutRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.ErasureIrInformationRequest;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashIrApplyConfirm;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashIrToZigbeeAirUploadingIrLernConfirm;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashIrToZigbeeAirDownloadingIrLernConfirm;
import galberio.ha.cc2530znp.frames.incoming.responses.AirIrApplyConfirm;
import galberio.ha.cc2530znp.frames.incoming.responses.ErasureIrInformationConfirm;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashAirUploadingIrLernConfirm;
import galberio.ha.cc2530znp.frames.incoming.responses.StartToSynResponse;
import galberio.ha.cc2530znp.frames.incoming.responses.FlashAirDownloadingIrLernConfirm;
import galberio.ha.cc2530znp.commandcodes.AF_DATA_REQUEST_OPTION;
import galberio.ha.cc2530znp.responsecodes.Status;
import galberio.ha.cc2530znp.zcl_specific.ArmRequest;
import galberio.ha.cc2530znp.zcl_specific.AlarmCommand;
import galberio.ha.cc2530znp.zcl_specific.EmergencyCommand;
import galberio.ha.cc2530znp.zcl_specific.EnrollResponse;
import galberio.ha.cc2530znp.zcl_specific.FireCommand;
import galberio.ha.cc2530znp.zcl_specific.PanicCommand;
import galberio.ha.cc2530znp.zcl_specific.RemoveSceneResponse;
import galberio.ha.cc2530znp.zcl_specific.StoreSceneResponse;
import galberio.ha.cc2530znp.zcl_specific.ZoneEnrollRequest;
import galberio.ha.cc2530znp.zcl_specific.ZoneStatusChange;
import galberio.ha.cc2530znp.zcl_standard.AttrIdList;
import galberio.ha.cc2530znp.zcl_standard.AttrRecordList;
import galberio.ha.cc2530znp.zcl_standard.AttrStatusResponse;
import galberio.ha.cc2530znp.zcl_standard.ConfigureReportingResponse;
import galberio.ha.cc2530znp.zcl_standard.DefaultResponse;
import galberio.ha.cc2530znp.zcl_standard.DiscoverAttrResponse;
import galberio.ha.cc2530znp.zcl_standard.DiscoverAttributes;
import galberio.ha.cc2530znp.zcl_standard.ConfigureReporting;
import galberio.ha.cc2530znp.zcl_standard.ReadAttrStatusResponse;
import galberio.ha.cc2530znp.zcl_standard.WriteAttrNoResponse;
import galberio.ha.cc2530znp.zcl_standard.ReportAttributes;
import galberio.ha.cc2530znp.zcl_standard.WriteAttrStatusResponse;
import galberio.ha.cc2530znp.zcl_standard.WriteAttrUndivided;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.FRM_TYPE;
import galberio.ha.cc2530znp.zclcodes.ZCL_CMD;
import galberio.ha.cc2530znp.zclcodes.ZCL_CMD_SPECIFIC;
import galberio.ha.cc2530znp.zclcodes.ZCL_MANUFACTURE_CMD_SPECIFIC;
import galberio.ha.layout.Item;
import galberio.ha.layout.LayerRegistry;

import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 1. ZCL_FRAME_CONTROL BYTE
 * 2. ZCL_MANUFACTURALE U_INT16
 * 3. ZCL_SEQUENCE BYTE
 * 4. ZCL_COMMAND_ID BYTE
 * 5. Static ZCL_PAYLOAD
 */
public class ZCL {

    /**
     * Bit 4 of the frame control byte; when true, the receiver is asked not to send a default
     * response.
     */
    public boolean m_disableResponse;       //boolean zcl_disableDefaultRsp
    /**
     * Bits 0-1 of the frame control byte. Parse uses it to choose between the general command
     * table and the cluster-specific lookups.
     */
    public FRM_TYPE m_frameType;            //General or Cluster specific
    /**
     * Command id, read through ZCL_CMD for general frames or through the manufacturer and cluster
     * lookups otherwise.
     */
    public byte m_cmd;
    /**
     * Bit 2 of the frame control byte; when true, the header carries m_manufacture between the
     * control byte and the sequence number.
     */
    public boolean m_manufacture_exists;    //boolean zcl_manuSpecific
    /**
     * Bit 3 of the frame control byte. frame_control shifts the value straight into that bit, so
     * only values 0 and 1 leave the neighbouring bits untouched.
     */
    public FRM_DIR m_dir;                   // 1 Server->Client // 0 Client->Server
    /**
     * Manufacturer code. It is written to the header only while m_manufacture_exists is true, and
     * Parse resets it to 0 when the frame has none.
     */
    public short m_manufacture;
    /**
     * ZCL sequence number, where 0 means unassigned and makes a send draw one from
     * TransactionCounter. Parse overwrites it with the incoming frame's value.
     */
    public byte transactionID = 0;              //byte zcl_seq
    /**
     * Bytes that follow the header. Parse passes this instance, payload included, to the typed
     * command class it builds.
     */
    public byte[] m_payload;                    //byte* zcl_payload
    /**
     * Cluster the frame arrived on. While it is null, Parse skips the cluster and manufacturer
     * lookups and returns a raw ZCL_CLUST_SPEC for non-general frames. The value stays on the
     * instance, so the one-argument Parse reuses a cluster set earlier.
     */
    public Short m_cluster_id = null;

    /**
     * Shared by every ZCL instance and by the async sending threads, hence the concurrent map.
     * Keys are one-byte sequence numbers, so it holds at most 256 entries, and a later send with
     * the same number replaces the earlier object.
     */
    private static ConcurrentHashMap<Byte, Object> ZCLCommandList = new ConcurrentHashMap<Byte, Object>(); //keeps transaction_id and object for asynchronous access

    public ZCL() {
    }

    /**
     * Only called while transactionID is 0, so once a nonzero number is drawn the instance reuses
     * it for later sends.
     */
    private void GenerateTransaction() {
        transactionID = TransactionCounter.next();
    }

    public static byte[] ObjectToByteArray(Object obj) throws Exception {
        throw new Exception("Not implemented");
    }

    // bits 0-1 frame type, bit 2 manufacturer specific, bit 3 direction, bit 4 disable default response
    private byte frame_control() {
        // Example: a frame type value of 1, the manufacturer flag set, direction value 1 and
        // default response disabled give 0x01 | 0x04 | 0x08 | 0x10 = 0x1D.
        return (byte) ((byte) m_frameType.getValue() | ((m_manufacture_exists) ? (byte) 0x04 : 0x00) | ((byte) m_dir.getValue() << 3) | (((m_disableResponse) ? 1 : 0) << 4));
    }

    /**
     * The manufacturer code sits between the control byte and the sequence number only when the
     * flag is set, which matches the offsets Parse reads.
     */
    private byte[] frame_header() throws Exception {
        if (m_manufacture_exists) {
            return ByteUtils.pack(frame_control(), m_manufacture, transactionID, m_cmd);
        } else {
            return ByteUtils.pack(frame_control(), transactionID, m_cmd);
        }
    }

    /**
     * Rebuilt from the fields on every call, so each send calls it once for the length and once
     * for the bytes.
     */
    public byte[] frame() throws Exception {
        return ByteUtils.pack(frame_header(), m_payload);
    }

    /**
     * Setting the cluster first lets Parse run the cluster-specific and manufacturer-specific
     * lookups.
     */
    public Object Parse(byte[] frame, Short cluster_id) throws Exception {
        m_cluster_id = cluster_id;
        return Parse(frame);
    }

    /**
     * Fills this instance's header fields and payload from the frame. It then returns a typed
     * command object wrapping this instance, a raw ZCL_CLUST_SPEC, or null for a general command
     * with no case below.
     */
    public Object Parse(byte[] frame) throws Exception {

        // A zero-length frame throws ArrayIndexOutOfBoundsException here. A frame shorter than its
        // header throws at a later index read.
        byte control = frame[0];
        m_frameType = FRM_TYPE.fromInt(ByteUtils.toShort((byte) (control & 0x00000001), (byte) (control & 0x00000002)));
        // Bits 2, 3 and 4 are read from the same positions frame_control writes them to.
        m_manufacture_exists = (((control >> 2) & 0x00000001) != 0);
        m_dir = FRM_DIR.fromInt(((byte) ((control >> 3) & 0x00000001)));
        m_disableResponse = (((control >> 4) & 0x00000001) != 0);
        // cursor marks the last byte consumed, starting at the control byte; every read
        // pre-increments it before indexing.
        int cursor = 0;
        m_manufacture = 0;
        if (m_manufacture_exists) {
            // Java evaluates arguments left to right, so this reads bytes 1 and 2 in order.
            m_manufacture = ByteUtils.toShort(frame[++cursor], frame[++cursor]);
        }
        // The sequence number is at index 1, or at index 3 after a manufacturer code.
        transactionID = frame[++cursor];
        m_cmd = frame[++cursor];

        // ++cursor moves to the first payload byte. Example: a 10-byte frame without a
        // manufacturer code ends its header at index 2, so cursor becomes 3 and the payload is 7
        // bytes. A frame exactly as long as its header gets an empty payload.
        m_payload = new byte[frame.length - ++cursor];
        ByteUtils.copyBytes(frame, cursor, m_payload, 0, m_payload.length);

        // General commands map by command id alone, whatever the cluster or manufacturer; an id
        // with no case here returns null.
        if (m_frameType == FRM_TYPE.ZCL_FRM_TYPE_GENERAL) {
            ZCL_CMD zcl_command = ZCL_CMD.fromInt(m_cmd);
            switch (zcl_command) {
                case READ_ATTRIB:
                    return new AttrIdList(this);
                case READ_ATTRIB_RESP:
                    return new ReadAttrStatusResponse(this);
                case WRITE_ATTRIB:
                    return new ZCL_WRITE_ATTR(this);
                case WRITE_ATTRIB_UNDIV:
                    return new WriteAttrUndivided(this);
                case WRITE_ATTRIB_RESP:
                    return new WriteAttrStatusResponse(this);
                case WRITE_ATTRIB_NO_RESP:
                    return new WriteAttrNoResponse(this);
                case CONFIG_REPORT:
                    return new ConfigureReporting(this);
                case CONFIG_REPORT_RESP:
                    return new ConfigureReportingResponse(this);
                case READ_REPORT_CFG:
                    return new AttrRecordList(this);
                case READ_REPORT_CFG_RESP:
                    return new AttrStatusResponse(this);
                case REPORT_ATTRIB:
                    return new ReportAttributes(this);
                case DEFAULT_RESP:
                    return new DefaultResponse(this);
                case DISC_ATTRIB:
                    return new DiscoverAttributes(this);
                case DISC_ATTRIB_RESP:
                    return new DiscoverAttrResponse(this);
                default:
                    return null;
            }
        }
        // Assigned inside the condition below so the switch can use the matched value.
        ZCL_MANUFACTURE_CMD_SPECIFIC zcl_manufacturecommand = null;
        //custom user commands
        if (m_cluster_id == null) {
            // Without a cluster id the command cannot be identified, so only the payload is kept.
            // The byte-array constructor copies it and leaves every header field at its default.
            return new ZCL_CLUST_SPEC(m_payload);
        } else if ((zcl_manufacturecommand = ZCL_MANUFACTURE_CMD_SPECIFIC.getCmd(m_manufacture, m_cmd, m_dir, m_cluster_id)) != null) {
            // Manufacturer-specific commands are matched by manufacturer code, command, direction
            // and cluster before the standard table, so a match here wins. A value with no case
            // falls through to the standard lookup.
            switch (zcl_manufacturecommand) {
                case NETVOX_AIR_IR_APPLAY_REQUEST:
                    return new AirIrApplyRequest(this);
                case NETVOX_AIR_IR_APPLAY_CONFIRM:
                    return new AirIrApplyConfirm(this);
                case NETVOX_ERASURE_IR_INFORMATION_REQUEST:
                    return new ErasureIrInformationRequest(this);
                case NETVOX_ERASURE_IR_INFORMATION_CONFIRM:
                    return new ErasureIrInformationConfirm(this);
                case NETVOX_FLASH_IR_APPLY_REQUEST:
                    return new FlashIrApplyRequest(this);
                case NETVOX_FLASH_IR_APPLY_CONFIRM:
                    return new FlashIrApplyConfirm(this);
                case NETVOX_FLASH_AIR_UPLOADING_IR_LERN_REQUEST:
                    return new FlashAirUploadingIrLernRequest(this);
                case NETVOX_FLASH_AIR_UPLOADING_IR_LERN_CONFIRM:
                    return new FlashAirUploadingIrLernConfirm(this);
                case NETVOX_FLASH_AIR_DOWNLOADING_IR_LERN_REQUEST:
                    return new FlashAirDownloadingIrLernRequest(this);
                case NETVOX_FLASH_AIR_DOWNLOADING_IR_LERN_CONFIRM:
                    return new FlashAirDownloadingIrLernConfirm(this);
                case NETVOX_GET_MAX_SAVED_IRINDEX_REQUEST:
                    return new GetMaxSavedIrIndexRequest(this);
                case NETVOX_GET_MAX_SAVED_IRINDEX_CONFIRM:
                    return new GetMaxSavedIrIndexConfirm(this);
                case NETVOX_NEW_IR_LERN_REQUEST:
                    return new NewIrLernRequest(this);
                case NETVOX_NEW_IR_LERN_CONFIRM:
                    return new NewIrLernConfirm(this);
                case NETVOX_SET_IR_SHORTCUT_REQUEST:
                    return new SetIrShortcutRequest(this);
                case NETVOX_SET_IR_SHORTCUT_CONFIRM:
                    return new SetIrShortcutConfirm(this);
                case NETVOX_IR_TO_ZIGBEE_ERASURE_REQUEST:
                    return new IrToZigbeeErasureRequest(this);
                case NETVOX_IR_TO_ZIGBEE_ERASURE_CONFIRM:
                    return new IrToZigbeeErasureConfirm(this);
                case NETVOX_FLASH_IR_TO_ZIGBEE_AIR_UPLOADING_IR_LERN_REQUEST:
                    return new FlashIrToZigbeeAirUploadingIrLernRequest(this);
                case NETVOX_FLASH_IR_TO_ZIGBEE_AIR_UPLOADING_IR_LERN_CONFIRM:
                    return new FlashIrToZigbeeAirUploadingIrLernConfirm(this);
                case NETVOX_FLASH_IR_TO_ZIGBEE_AIR_DOWNLOADING_IR_LERN_REQUEST:
                    return new FlashIrToZigbeeAirDownloadingIrLernRequest(this);
                case NETVOX_FLASH_IR_TO_ZIGBEE_AIR_DOWNLOADING_IR_LERN_CONFIRM:
                    return new FlashIrToZigbeeAirDownloadingIrLernConfirm(this);
                case NETVOX_START_TO_SYN_REQUEST:
                    return new StartToSynRequest(this);
                case NETVOX_START_TO_SYN_RESPONSE:
                    return new StartToSynResponse(this);
                case NETVOX_WRITE_MACRO_REQUEST:
                    return new WriteMacroRequest(this);
                case NETVOX_WRITE_MACRO_RESPONSE:
                    return new WriteMacroResponse(this);
                case NETVOX_WRITE_MACRO_ITEM_REQUEST:
                    return new WriteMacroItemRequest(this);
                case NETVOX_WRITE_MACRO_ITEM_RESPONSE:
                    return new WriteMacroItemResponse(this);
                case NETVOX_FINISH_SYN_REQUEST:
                    return new FinishSynRequest(this);
                case NETVOX_FINISH_SYN_RESPONSE:
                    return new FinishSynResponse(this);
                case NETVOX_IR_MACRO_MAP_SYN_REQUEST:
                    return new IrMacroMapSynRequest(this);
                case NETVOX_IR_MACRO_MAP_SYN_RESPONSE:
                    return new IrMacroMapSynResponse(this);
            }
        }

        // Matches by command, direction and cluster without the manufacturer code, so a
        // manufacturer frame not caught above can still match here.
        ZCL_CMD_SPECIFIC zcl_commands = ZCL_CMD_SPECIFIC.getCmd(m_cmd, m_dir, m_cluster_id);
        if (zcl_commands != null) {
            switch (zcl_commands) {
                case ALARM:
                    return new AlarmCommand(this);
                case IAS_ACE_ARM:
                    return new ArmRequest(this);
                case IAS_ACE_EMERGENCY:
                    return new EmergencyCommand(this);
                case IAS_ACE_FIRE:
                    return new FireCommand(this);
                case IAS_ACE_PANIC:
                    return new PanicCommand(this);
                case REMOVE_SCENE_RESPONSE:
                    return new RemoveSceneResponse(this);
                case STORE_SCENE_RESPONSE:
                    return new StoreSceneResponse(this);
                case ZONE_ENROLL_REQUEST:
                    return new ZoneEnrollRequest(this);
                case ZONE_ENROLL_RESPONSE:
                    return new EnrollResponse(this);
                case ZONE_STATUS_CHANGE_NOTIFICATION:
                    return new ZoneStatusChange(this);
            }
        }
        // Anything unmatched, including a lookup that returned null, becomes a raw payload
        // wrapper.
        return new ZCL_CLUST_SPEC(m_payload);
    }

    /**
     * Passes radius 7 to the full overload and keeps the caller's options.
     */
    public RequestHandle ZCL_AF_DATA_REQUEST(Item endpoint, AF_DATA_REQUEST_OPTION options, Object zcl_object, boolean userCommand) throws Exception {
        return ZCL_AF_DATA_REQUEST(endpoint, options, (byte) 7, zcl_object, userCommand);
    }

    /**
     * Uses AF_DISCV_ROUTE and radius 7.
     */
    public RequestHandle ZCL_AF_DATA_REQUEST(Item endpoint, Object zcl_object, boolean userCommand) throws Exception {
        return ZCL_AF_DATA_REQUEST(endpoint, AF_DATA_REQUEST_OPTION.AF_DISCV_ROUTE, (byte) 7, zcl_object, userCommand);
    }

    /**
     * Sends this frame to a layout Item, taking the addressing values from the item's layer id,
     * its group's endpoint id and its own id. The handle is registered in PendingRequestRegistry
     * only when the send reports ZSuccess.
     */
    public RequestHandle ZCL_AF_DATA_REQUEST(Item endpoint, AF_DATA_REQUEST_OPTION options, byte radius, Object zcl_object, boolean userCommand) throws Exception {

        LayerRegistry.resolve(endpoint.getPreviousIds(), endpoint.getNextIds());

        // A sequence number that is already set, by an earlier send or by Parse, is reused rather
        // than replaced.
        if (transactionID == 0) {
            GenerateTransaction();
        }

        // This ZNP-level request id is separate from the ZCL sequence number in the frame header;
        // the handle carries both.
        byte transactionId = ZnpCommands.nextTransactionId();
        // The caller's object is kept under the ZCL sequence number so getRequestedZCL can return
        // it when the reply arrives. A null object clears any older entry under that number, so a
        // reply is not paired with a stale object.
        if (zcl_object != null) {
            ZCLCommandList.put(transactionID, zcl_object);
        } else {
            ZCLCommandList.remove(transactionID);
        }
        // The first frame() result supplies only the length, cast to a byte so just its low 8 bits
        // are passed; the second supplies the bytes.
        RequestStatus status = ZnpCommands.sendAfDataRequest(endpoint.getLayerId(), endpoint.group.endpointId, (byte) 1, endpoint.id, transactionId, options, radius, (byte) frame().length, frame(), zcl_object, userCommand);
        RequestHandle handle = new RequestHandle(status, transactionId, transactionID);
        // A null status, or any status other than ZSuccess, leaves the request unregistered, but
        // the handle is still returned for the caller to inspect.
        if (status != null && status.status == Status.ZSuccess) {
            PendingRequestRegistry.register(handle, endpoint);
        }
        return handle;
    }

    /**
     * Same sequence and object handling as the Item overload, but addressed by raw network address
     * and endpoints. It does no LayerRegistry resolution and does not register the request.
     */
    public RequestHandle ZCL_AF_DATA_REQUEST(byte GW_endpoint, short dstAdr, byte dstEndpoint, short ClusterID, AF_DATA_REQUEST_OPTION options, byte radius, Object zcl_object, boolean userCommand) throws Exception {
        if (transactionID == 0) {
            GenerateTransaction();
        }
        byte transactionId = ZnpCommands.nextTransactionId();
        if (zcl_object != null) {
            ZCLCommandList.put(transactionID, zcl_object);
        } else {
            ZCLCommandList.remove(transactionID);
        }

        RequestStatus status = ZnpCommands.sendAfDataRequest(dstAdr, dstEndpoint, GW_endpoint, ClusterID, transactionId, options, radius, (byte) frame().length, frame(), zcl_object, userCommand);
        return new RequestHandle(status, transactionId, transactionID);
    }

    /**
     * Runs the address-based send on a new thread per call with AF_DISCV_ROUTE and radius 7, and
     * returns at once. The handle or any exception reaches the callback on that worker thread, and
     * a null callback discards both.
     */
    public void ZCL_AF_DATA_REQUEST_ASYNC(byte GW_endpoint, short dstAdr, byte dstEndpoint, short ClusterID, ZnpCallback callback, Object zcl_object, boolean userCommand) {
        new Thread(new Runnable() {

            // Copies of the arguments, filled by setup before start so that run can read them.
            byte GW_endpoint;
            byte dstEndpoint;
            short ClusterID;
            ZnpCallback callback;
            boolean userCommand;
            short dstAdr;
            Object zcl_object;

            // Stores the arguments and returns this runnable, so the anonymous class is built,
            // configured and handed to Thread in one expression.
            public Runnable setup(byte GW_endpoint, short dstAdr, byte dstEndpoint, short ClusterID, ZnpCallback callback, Object zcl_object, boolean userCommand) {
                this.GW_endpoint = GW_endpoint;
                this.dstAdr = dstAdr;
                this.dstEndpoint = dstEndpoint;
                this.ClusterID = ClusterID;
                this.callback = callback;
                this.zcl_object = zcl_object;
                this.userCommand = userCommand;
                return this;
            }

            @Override
            public void run() {
                RequestHandle handle;
                try {
                    handle = ZCL_AF_DATA_REQUEST(GW_endpoint, dstAdr, dstEndpoint, ClusterID, AF_DATA_REQUEST_OPTION.AF_DISCV_ROUTE, (byte) 7, zcl_object, userCommand);
                    if (callback != null) {
                        callback.onResult(handle);
                    }
                } catch (Exception ex) {
                    // Exceptions from the send, including those thrown by frame(), are reported
                    // here instead of ending the thread unseen.
                    if (callback != null) {
                        callback.onError(ex);
                    }
                }
            }

        }.setup(GW_endpoint, dstAdr, dstEndpoint, ClusterID, callback, zcl_object, userCommand)).start();
    }

    /**
     * Synchronous form with AF_DISCV_ROUTE and radius 7.
     */
    public RequestHandle ZCL_AF_DATA_REQUEST(byte GW_endpoint, short dstAdr, byte dstEndpoint, short ClusterID, Object zcl_object, boolean userCommand) throws Exception {
        return ZCL_AF_DATA_REQUEST(GW_endpoint, dstAdr, dstEndpoint, ClusterID, AF_DATA_REQUEST_OPTION.AF_DISCV_ROUTE, (byte) 7, zcl_object, userCommand);
    }

    /**
     * Asynchronous counterpart of ZCL_AF_DATA_REQUEST_EXT: each call starts a new thread, and the
     * ExtRequestHandle or the exception goes to the callback when one is given.
     */
    public void ZCL_AF_DATA_REQUEST_EXT_ASYNC(byte AddrMode, byte[] dstAdr, byte dstEndpoint, short destinationPanId, byte GW_endpoint, short ClusterID, byte options, byte radius, ZnpCallback callback, Object zcl_object, boolean userCommand) {
        new Thread(new Runnable() {

            byte GW_endpoint;
            byte dstEndpoint;
            ZnpCallback callback;
            byte AddrMode;
            byte[] dstAdr;
            short destinationPanId;
            short ClusterID;
            byte options;
            byte radius;
            boolean userCommand;
            Object zcl_object;

            // Copies the eleven arguments into fields and returns this for Thread. The address
            // array is stored by reference, so changing it before the thread runs changes what is
            // sent.
            public Runnable setup(byte AddrMode, byte[] dstAdr, byte dstEndpoint, short destinationPanId, byte GW_endpoint, short ClusterID, byte options, byte radius, ZnpCallback callback, Object zcl_object, boolean userCommand) {
                this.AddrMode = AddrMode;
                this.dstAdr = dstAdr;
                this.dstEndpoint = dstEndpoint;
                this.destinationPanId = destinationPanId;
                this.GW_endpoint = GW_endpoint;
                this.ClusterID = ClusterID;
                this.options = options;
                this.radius = radius;
                this.callback = callback;
                this.zcl_object = zcl_object;
                this.userCommand = userCommand;
                return this;
            }

            @Override
            public void run() {
                ExtRequestHandle handle;
                try {
                    handle = ZCL_AF_DATA_REQUEST_EXT(AddrMode, dstAdr, dstEndpoint, destinationPanId, GW_endpoint, ClusterID, options, radius, zcl_object, userCommand);
                    if (callback != null) {
                        callback.onResult(handle);
                    }
                } catch (Exception ex) {
                    if (callback != null) {
                        callback.onError(ex);
                    }
                }
            }

        }.setup(AddrMode, dstAdr, dstEndpoint, destinationPanId, GW_endpoint, ClusterID, options, radius, callback, zcl_object, userCommand)).start();
    }

    /**
     * Extended send taking an address mode, raw address bytes and a destination PAN id, with
     * options and radius as raw bytes. It returns an ExtRequestHandle holding the SendDataStatus
     * and does not register the request in PendingRequestRegistry.
     */
    public ExtRequestHandle ZCL_AF_DATA_REQUEST_EXT(byte addrMode, byte[] AddrStr, byte dstEndpoint, short destinationPanId, byte GW_endpoint, short ClusterID, byte options, byte radius, Object zcl_object, boolean userCommand) throws Exception {
        if (transactionID == 0) {
            GenerateTransaction();
        }
        byte transactionId = ZnpCommands.nextTransactionId();
        if (zcl_object != null) {
            ZCLCommandList.put(transactionID, zcl_object);
        } else {
            ZCLCommandList.remove(transactionID);
        }
        // The length goes as a short here, unlike the byte used by the non-extended sends.
        SendDataStatus status = ZnpCommands.sendAfDataRequestExt(addrMode, AddrStr, dstEndpoint, destinationPanId, GW_endpoint, ClusterID, transactionId, options, radius, (short) frame().length, frame(), zcl_object, userCommand);
        return new ExtRequestHandle(status, transactionId, transactionID);
    }

    /**
     * Sends with no stored object and userCommand false, so any object already stored under this
     * sequence number is removed.
     */
    public ExtRequestHandle ZCL_AF_DATA_REQUEST_EXT(byte addrMode, byte[] AddrStr, byte dstEndpoint, short destinationPanId, byte GW_endpoint, short ClusterID, byte options, byte radius) throws Exception {
        return ZCL_AF_DATA_REQUEST_EXT(addrMode, AddrStr, dstEndpoint, destinationPanId, GW_endpoint, ClusterID, options, radius, null, false);
    }

    /**
     * Defaults options to the AF_DISCV_ROUTE value, radius to 7 and userCommand to false.
     */
    public ExtRequestHandle ZCL_AF_DATA_REQUEST_EXT(byte addrMode, byte[] AddrStr, byte dstEndpoint, short destinationPanId, byte GW_endpoint, short ClusterID, Object zcl_object) throws Exception {
        return ZCL_AF_DATA_REQUEST_EXT(addrMode, AddrStr, dstEndpoint, destinationPanId, GW_endpoint, ClusterID, AF_DATA_REQUEST_OPTION.AF_DISCV_ROUTE.getValue(), (byte) 7, zcl_object, false);
    }

    /**
     * Applies both defaults and stores no object.
     */
    public ExtRequestHandle ZCL_AF_DATA_REQUEST_EXT(byte addrMode, byte[] AddrStr, byte dstEndpoint, short destinationPanId, byte GW_endpoint, short ClusterID) throws Exception {
        return ZCL_AF_DATA_REQUEST_EXT(addrMode, AddrStr, dstEndpoint, destinationPanId, GW_endpoint, ClusterID, AF_DATA_REQUEST_OPTION.AF_DISCV_ROUTE.getValue(), (byte) 7, null, false);
    }

    /**
     * Reads the sequence number from an incoming payload with ZclFrameParser and removes the
     * matching stored object, so each object is handed out at most once. It returns null when
     * nothing is stored under that number.
     */
    public static Object getRequestedZCL(DataPayload dataPayload) {
        ZclFrameParser parser = new ZclFrameParser(dataPayload.data);
        return ZCL.ZCLCommandList.remove(parser.transactionID);
    }

}
