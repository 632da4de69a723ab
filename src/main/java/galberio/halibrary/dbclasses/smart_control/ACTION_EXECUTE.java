/*
 * Maps each selectable device action to a one-byte code and back, and translates between that enum
 * and raw cluster and command bytes. getAction reads a cluster value plus two byte arrays and
 * picks a constant. getClusterID and getCommand_AttributeID go the other way, giving the cluster
 * and the first byte array for a constant. getCommandsForDevices narrows the full list from
 * getItems to what an endpoint's populated cluster fields allow, and getName turns a constant into
 * a localized label through the Context resources. fromByte is the inverse of getValue, so a code
 * must not be reused or renumbered without changing both.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;

import java.util.ArrayList;

/**
 * Codes are not contiguous: 0x10 to 0x17, 0x22, 0x23, 0x25 and 0x26 belong to no constant, and
 * fromByte returns null for them.
 */
public enum ACTION_EXECUTE {
    COMMAND_0006_00((byte)0x00),
    COMMAND_0006_01((byte)0x01),
    COMMAND_0006_02((byte)0x02),

    COMMAND_0101_00((byte)0x03),
    COMMAND_0101_01((byte)0x04),

    WRITE_0201_00((byte)0x05),
    WRITE_0201_01((byte)0x06),
    WRITE_0201_03((byte)0x07),
    WRITE_0201_04((byte)0x08),
    WRITE_0201_05((byte)0x09),
    WRITE_0201_06((byte)0x0A),
    WRITE_0201_07((byte)0x0B),
    WRITE_0201_08((byte)0x0C),
    WRITE_0201_09((byte)0x0D),

    COMMAND_0008_00((byte)0x0E),
    COMMAND_0008_04((byte)0x0F),

    COMMAND_0502_00((byte)0x18),
    COMMAND_0502_01((byte)0x19),
    COMMAND_0502_02((byte)0x1A),
    COMMAND_0502_03((byte)0x1B),
    COMMAND_0502_04((byte)0x1C),
    COMMAND_0502_05((byte)0x1D),
    COMMAND_0502_06((byte)0x1E),

    COMMAND_0003_00((byte)0x1F),

    COMMAND_0300_44_00((byte)0x20),
    COMMAND_0300_44_01((byte)0x21),

    COMMAND_0300_40((byte)0x24),
    COMMAND_0300_43((byte)0x27);

    /**
     * fromByte and getName key on this byte rather than on ordinal(), so reordering the
     * declarations leaves them intact. Changing a byte means updating both of their switches.
     */
    private byte value;

    ACTION_EXECUTE(byte value) {
        this.value = value;
    }

    public byte getValue() { return value; }

    /**
     * Covers all 28 declared codes. A null Byte or an unassigned code such as 0x10 yields null
     * rather than an exception. For example, (byte)0x1B returns COMMAND_0502_03.
     */
    public static ACTION_EXECUTE fromByte(Byte value){
        if(value == null) return null;

        switch(value){
            case 0x00:  return COMMAND_0006_00;
            case 0x01:  return COMMAND_0006_01;
            case 0x02:  return COMMAND_0006_02;

            case 0x03:  return COMMAND_0101_00;
            case 0x04:  return COMMAND_0101_01;

            case 0x05:  return WRITE_0201_00;
            case 0x06:  return WRITE_0201_01;
            case 0x07:  return WRITE_0201_03;
            case 0x08:  return WRITE_0201_04;
            case 0x09:  return WRITE_0201_05;
            case 0x0A:  return WRITE_0201_06;
            case 0x0B:  return WRITE_0201_07;
            case 0x0C:  return WRITE_0201_08;
            case 0x0D:  return WRITE_0201_09;

            case 0x0E:  return COMMAND_0008_00;
            case 0x0F:  return COMMAND_0008_04;

            case 0x18:  return COMMAND_0502_00;
            case 0x19:  return COMMAND_0502_01;
            case 0x1A:  return COMMAND_0502_02;
            case 0x1B:  return COMMAND_0502_03;
            case 0x1C:  return COMMAND_0502_04;
            case 0x1D:  return COMMAND_0502_05;
            case 0x1E:  return COMMAND_0502_06;

            case 0x1F:  return COMMAND_0003_00;

            case 0x20:  return COMMAND_0300_44_00;
            case 0x21:  return COMMAND_0300_44_01;

            case 0x24:  return COMMAND_0300_40;
            case 0x27:  return COMMAND_0300_43;

            default:    return null;
        }
    }

    /**
     * The cluster selects one of the blocks below. A block whose bytes do not match either returns
     * null or falls through to the final null, so an unknown cluster, a null array or a too-short
     * array gives null instead of throwing. command_data supplies the first byte (or, for 0x0201,
     * a two-byte value), and command supplies extra bytes only where a cluster needs them.
     */
    public static ACTION_EXECUTE getAction(short cluster, byte[] command_data, byte[] command){
        if(cluster == 0x0006 && command_data != null && command_data.length > 0){
            switch(command_data[0]){
                case 0x00:  return COMMAND_0006_00;
                case 0x01:  return COMMAND_0006_01;
                case 0x02:  return COMMAND_0006_02;
                default:    return null;
            }
        }
        if(cluster == 0x0101 && command_data != null && command_data.length > 0){
            switch(command_data[0]){
                case 0x00:  return COMMAND_0101_00;
                case 0x01:  return COMMAND_0101_01;
                default:    return null;
            }
        }
        // Only a command_data of exactly two bytes is accepted here. ConversionUtils.bytesToShort
        // combines them, and the result must equal 0x001C, the same value getCommand_AttributeID
        // encodes with shortToBytes, so both helpers must agree on byte order for the round trip
        // to hold. Then command[0] picks the constant; 0x02 or anything above 0x09 yields null.
        if(cluster == 0x0201 && command_data != null && command_data.length == 2){
            short attribute = ConversionUtils.bytesToShort(command_data);
            if(attribute == 0x001C && command != null && command.length > 0){
                switch(command[0]){
                    case 0x00:  return WRITE_0201_00;
                    case 0x01:  return WRITE_0201_01;
                    case 0x03:  return WRITE_0201_03;
                    case 0x04:  return WRITE_0201_04;
                    case 0x05:  return WRITE_0201_05;
                    case 0x06:  return WRITE_0201_06;
                    case 0x07:  return WRITE_0201_07;
                    case 0x08:  return WRITE_0201_08;
                    case 0x09:  return WRITE_0201_09;
                    default:    return null;
                }
            }
        }
        if(cluster == 0x0008 && command_data != null && command_data.length > 0){
            switch(command_data[0]){
                case 0x00:  return COMMAND_0008_00;
                case 0x04:  return COMMAND_0008_04;
                default:    return null;
            }
        }
        // For 0x44 the constant depends on the second byte of command, not the first. If command
        // is shorter than two bytes, or command[1] is neither 0x00 nor 0x01, the break leads to
        // return null. 0x40 and 0x43 ignore command entirely.
        if(cluster == 0x0300 && command_data != null && command_data.length > 0){
            switch(command_data[0]){
                case 0x44:
                    if(command != null && command.length > 1){
                        if(command[1] == 0x00) return COMMAND_0300_44_00;
                        if(command[1] == 0x01) return COMMAND_0300_44_01;
                    }
                    break;
                case 0x40:  return COMMAND_0300_40;
                case 0x43:  return COMMAND_0300_43;
            }
            return null;
        }
        // Only command_data[0] == 0x00 is decoded here; the level comes from the high nibble of
        // command[0].
        if(cluster == 0x0502 && command_data != null && command_data.length > 0 && command_data[0] == 0x00){
            if(command != null && command.length > 0){
                // The byte is promoted to int before masking, so even a negative byte keeps only
                // its top four bits. For example, 0x35 masks to 0x30 and shifts to 3, giving
                // COMMAND_0502_03; 0x90 gives 9, which hits default and null. The low nibble is
                // ignored.
                int lev_id = command[0] & 0xF0;
                lev_id = lev_id >> 4;

                switch(lev_id){
                    case 0x00:  return COMMAND_0502_00;
                    case 0x01:  return COMMAND_0502_01;
                    case 0x02:  return COMMAND_0502_02;
                    case 0x03:  return COMMAND_0502_03;
                    case 0x04:  return COMMAND_0502_04;
                    case 0x05:  return COMMAND_0502_05;
                    case 0x06:  return COMMAND_0502_06;
                    default:    return null;
                }
            }
        }
        // Only a first byte of 0 maps to a constant; any other value drops through to the shared
        // null below.
        if(cluster == 0x0003 && command_data != null && command_data.length > 0){
            if(command_data[0] == 0){
                return COMMAND_0003_00;
            }
        }
        return null;
    }

    /**
     * Returns a new list of all 28 constants on each call, so callers may modify it. The 0300
     * entries come in the order 40, 43, 44_00, 44_01, which differs from the declaration order;
     * callers receive them in this order.
     */
    public static ArrayList<ACTION_EXECUTE> getItems(){
        ArrayList<ACTION_EXECUTE> items = new ArrayList<>();
        items.add(COMMAND_0006_00);
        items.add(COMMAND_0006_01);
        items.add(COMMAND_0006_02);

        items.add(COMMAND_0101_00);
        items.add(COMMAND_0101_01);

        items.add(WRITE_0201_00);
        items.add(WRITE_0201_01);
        items.add(WRITE_0201_03);
        items.add(WRITE_0201_04);
        items.add(WRITE_0201_05);
        items.add(WRITE_0201_06);
        items.add(WRITE_0201_07);
        items.add(WRITE_0201_08);
        items.add(WRITE_0201_09);

        items.add(COMMAND_0008_00);
        items.add(COMMAND_0008_04);

        items.add(COMMAND_0300_40);
        items.add(COMMAND_0300_43);
        items.add(COMMAND_0300_44_00);
        items.add(COMMAND_0300_44_01);

        items.add(COMMAND_0502_00);
        items.add(COMMAND_0502_01);
        items.add(COMMAND_0502_02);
        items.add(COMMAND_0502_03);
        items.add(COMMAND_0502_04);
        items.add(COMMAND_0502_05);
        items.add(COMMAND_0502_06);

        items.add(COMMAND_0003_00);
        return items;
    }

    /**
     * Looks the label up by byte code. A null obj returns null before context is touched, but a
     * null context with a non-null obj would throw. Every declared code has a case, so default is
     * reached only if a constant is added without a string.
     */
    public static String getName(Context context, ACTION_EXECUTE obj){
        if(obj == null) return null;

        switch(obj.getValue()){
            case 0x00:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0006_00);
            case 0x01:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0006_01);
            case 0x02:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0006_02);

            case 0x03:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0101_00);
            case 0x04:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0101_01);

            case 0x05:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_00);
            case 0x06:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_01);
            case 0x07:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_03);
            case 0x08:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_04);
            case 0x09:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_05);
            case 0x0A:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_06);
            case 0x0B:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_07);
            case 0x0C:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_08);
            case 0x0D:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_write_0201_09);

            case 0x0E:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0008_00);
            case 0x0F:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0008_04);

            case 0x18:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0502_00);
            case 0x19:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0502_01);
            case 0x1A:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0502_02);
            case 0x1B:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0502_03);
            case 0x1C:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0502_04);
            case 0x1D:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0502_05);
            case 0x1E:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0502_06);

            case 0x1F:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0003_00);

            case 0x20:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0003_44_00);
            case 0x21:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0003_44_01);

            case 0x24:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0300_40);
            case 0x27:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_command_0300_43);

            default:    return null;
        }
    }

    /**
     * Builds the list in the same group order as getItems, adding a group only when the endpoint's
     * matching cluster field is non-null. A null endpoint yields an empty list, not null, and the
     * list is new on every call.
     */
    public static ArrayList<ACTION_EXECUTE> getCommandsForDevices(myMobileEndPoint ep){
        if(ep!= null && ep.Id == 0x7FFFFFFF){
            // an endpoint with the maximum id is offered every command
            return getItems();
        }

        ArrayList<ACTION_EXECUTE> items = new ArrayList<>();
        if(ep != null){
            if(ep.cluster_0006 != null){
                items.add(COMMAND_0006_00);
                items.add(COMMAND_0006_01);
                items.add(COMMAND_0006_02);
            }
            if(ep.cluster_0101 != null){
                items.add(COMMAND_0101_00);
                items.add(COMMAND_0101_01);
            }
            if(ep.cluster_0201 != null){
                items.add(WRITE_0201_00);
                items.add(WRITE_0201_01);
                items.add(WRITE_0201_03);
                items.add(WRITE_0201_04);
                items.add(WRITE_0201_05);
                items.add(WRITE_0201_06);
                items.add(WRITE_0201_07);
                items.add(WRITE_0201_08);
                items.add(WRITE_0201_09);
            }
            if(ep.cluster_0008 != null){
                items.add(COMMAND_0008_00);
                items.add(COMMAND_0008_04);
            }
            // Constants 40 and 43 are offered only when getColorMode() returns 0x03; the two 44
            // variants are added for any colour mode.
            if(ep.cluster_0300 != null){
                if(ep.cluster_0300.getColorMode() == 0x03){
                    items.add(COMMAND_0300_40);
                    items.add(COMMAND_0300_43);
                }
                items.add(COMMAND_0300_44_00);
                items.add(COMMAND_0300_44_01);
            }
            // The 0502 group is recognised from the InClustList entries rather than from a cluster
            // field. The loop keeps scanning after a match, but the flag can only turn true, so
            // duplicates or entry order in the list do not change the outcome.
            boolean cl0502_flag = false;
            if(ep.InClustList != null){
                for(short s_cl : ep.InClustList){
                    if(s_cl == 0x0502) cl0502_flag = true;
                }
            }
            if(cl0502_flag){
                items.add(COMMAND_0502_00);
                items.add(COMMAND_0502_01);
                items.add(COMMAND_0502_02);
                items.add(COMMAND_0502_03);
                items.add(COMMAND_0502_04);
                items.add(COMMAND_0502_05);
                items.add(COMMAND_0502_06);
            }
            if(ep.cluster_0003 != null){
                items.add(COMMAND_0003_00);
            }
        }
        return items;
    }

    /**
     * Every constant has a case, so null comes back only for a null argument; the boxed Short
     * allows that null. Together with getCommand_AttributeID this gives the cluster and
     * command_data that getAction decodes back. For example, COMMAND_0008_04 gives 0x0008 and
     * {0x04}, and getAction(0x0008, {0x04}, any) returns COMMAND_0008_04.
     */
    public static Short getClusterID(ACTION_EXECUTE obj) {
        if(obj == null) return null;

        switch(obj){
            case COMMAND_0006_00:
            case COMMAND_0006_01:
            case COMMAND_0006_02:
                return (short)0x0006;

            case COMMAND_0101_00:
            case COMMAND_0101_01:
                return (short)0x0101;

            case WRITE_0201_00:
            case WRITE_0201_01:
            case WRITE_0201_03:
            case WRITE_0201_04:
            case WRITE_0201_05:
            case WRITE_0201_06:
            case WRITE_0201_07:
            case WRITE_0201_08:
            case WRITE_0201_09:
                return (short)0x0201;

            case COMMAND_0008_00:
            case COMMAND_0008_04:
                return (short)0x0008;

            case COMMAND_0300_40:
            case COMMAND_0300_43:
            case COMMAND_0300_44_00:
            case COMMAND_0300_44_01:
                return (short)0x0300;

            case COMMAND_0502_00:
            case COMMAND_0502_01:
            case COMMAND_0502_02:
            case COMMAND_0502_03:
            case COMMAND_0502_04:
            case COMMAND_0502_05:
            case COMMAND_0502_06:
                return (short)0x0502;

            case COMMAND_0003_00:
                return (short)0x0003;

            default:    return null;
        }
    }
    /**
     * Allocates a new array on each call, so callers may change it without affecting later
     * results. In the 0201, 0300_44 and 0502 groups several constants share one array value.
     * getAction tells them apart by command bytes (command[0], command[1] or the high nibble of
     * command[0]), which this method does not produce.
     */
    public static byte[] getCommand_AttributeID(ACTION_EXECUTE obj) {
        if(obj == null) return null;

        switch(obj){
            case COMMAND_0006_00:   return new byte[] {0x00};
            case COMMAND_0006_01:   return new byte[] {0x01};
            case COMMAND_0006_02:   return new byte[] {0x02};

            case COMMAND_0101_00:   return new byte[] {0x00};
            case COMMAND_0101_01:   return new byte[] {0x01};

            case WRITE_0201_00:
            case WRITE_0201_01:
            case WRITE_0201_03:
            case WRITE_0201_04:
            case WRITE_0201_05:
            case WRITE_0201_06:
            case WRITE_0201_07:
            case WRITE_0201_08:
            case WRITE_0201_09:
                return ConversionUtils.shortToBytes((short)0x001C);

            case COMMAND_0008_00:   return new byte[] {0x00};
            case COMMAND_0008_04:   return new byte[] {0x04};

            case COMMAND_0300_40:   return new byte[] {0x40};
            case COMMAND_0300_43:   return new byte[] {0x43};
            case COMMAND_0300_44_00:
            case COMMAND_0300_44_01:
                return new byte[] {0x44};

            case COMMAND_0502_00:
            case COMMAND_0502_01:
            case COMMAND_0502_02:
            case COMMAND_0502_03:
            case COMMAND_0502_04:
            case COMMAND_0502_05:
            case COMMAND_0502_06:
                return new byte[] {0x00};

            case COMMAND_0003_00:   return new byte[] {0x00};

            default:    return null;
        }
    }

    /**
     * True only for cluster 0x0201, the cluster getClusterID reports for the WRITE_0201 constants;
     * a null cluster gives false.
     */
    public static boolean isItWriteCommand(Short clusterID, byte[] command_data){
        if(clusterID != null && clusterID == 0x0201) return true;
        return false;
    }
}
