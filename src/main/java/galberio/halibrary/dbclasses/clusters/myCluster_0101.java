/*
 * Holds a lock state byte and a nullable door state, and maps each to a string resource. For codes
 * without a string of their own, it appends the hex value. The instance getters read the fields.
 * The static overloads with the same names apply the same tables to the first byte of a raw value,
 * and return an empty string for a null or empty array. isLocked is true only for lock state 0x01.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;

public class myCluster_0101  {
    public byte LockState;
    /**
     * Boxed, so an absent door state can be represented; getDoorStateDescription returns empty
     * text for null.
     */
    public Byte DoorState;
    public myCluster_0101() {
        super();
    }
    public myCluster_0101(byte lockState, Byte doorState) {
        super();
        this.LockState = lockState;
        this.DoorState = doorState;
    }
    public String getLockStateDescription(Context ctx) {
        String res;
        // Codes 0x00 to 0x02 are named. Any other code, for example 0x05, gives the
        // door_state_unknown text followed by " (", the byteToHex output and ")".
        switch (this.LockState)
        {
            case 0x00:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.lock_state_not_fully_locked);
                break;
            case 0x01:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.lock_state_locked);
                break;
            case 0x02:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.lock_state_unlocked);
                break;
            default:
                res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_unknown) + " (" + ConversionUtils.byteToHex(this.LockState) + ")";
                break;
        }
        return res;
    }
    public String getDoorStateDescription(Context ctx) {
        String res = "";
        if (DoorState!=null){
            // Switching on the Byte unboxes it; the null check above keeps null from reaching this
            // line.
            switch (this.DoorState)
            {
                case 0x00:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_open);
                    break;
                case 0x01:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_closed);
                    break;
                case 0x02:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_error_jammed);
                    break;
                case 0x03:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_error_forced_open);
                    break;
                case 0x04:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_error_unspecified);
                    break;
                // byte is signed, so a raw 0xFF arrives as -1 and is matched here as not defined.
                case -1:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_not_defined);
                    break;
                default:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_unknown) + " (" + ConversionUtils.boxedByteToHex(this.DoorState) + ")";
                    break;
            }
        }
        return res;
    }
    /**
     * Returns false for every state except 0x01, including 0x00 (not fully locked).
     */
    public boolean isLocked(){
        boolean res = false;
        switch (this.LockState)
        {
            case 0x01:
                res = true;
                break;
        }
        return res;
    }

    public static String getLockStateDescription(Context ctx, byte[] rawValueBytes) {
        String res = "";
        if (rawValueBytes != null && rawValueBytes.length>0) {
            // Only the first byte is read; any bytes after it are ignored.
            switch (rawValueBytes[0]) {
                case 0x00:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.lock_state_not_fully_locked);
                    break;
                case 0x01:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.lock_state_locked);
                    break;
                case 0x02:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.lock_state_unlocked);
                    break;
                default:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_unknown) + " (" + ConversionUtils.byteToHex(rawValueBytes[0]) + ")";
                    break;
            }
        }
        return res;
    }
    public static String getDoorStateDescription(Context ctx, byte[] rawValueBytes)
    {
        String res = "";
        if (rawValueBytes != null && rawValueBytes.length>0) {
            switch (rawValueBytes[0])
            {
                case 0x00:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_open);
                    break;
                case 0x01:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_closed);
                    break;
                case 0x02:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_error_jammed);
                    break;
                case 0x03:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_error_forced_open);
                    break;
                case 0x04:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_error_unspecified);
                    break;
                // Here too a raw 0xFF is the signed value -1 and maps to the not-defined text;
                // other unlisted bytes get the unknown text with their hex.
                case -1:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_not_defined);
                    break;
                default:
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.door_state_unknown) + " (" + ConversionUtils.byteToHex(rawValueBytes[0]) + ")";
                    break;
            }
        }
        return res;
    }
}
