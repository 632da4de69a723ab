/*
 * Assigns each kind of action a one-byte code, converts codes back with fromByte, and supplies the
 * selectable choices and their localized labels. getName switches on the byte code, so the codes
 * and the labels must stay paired.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

import java.util.ArrayList;

public enum ACTION_TYPE {
    EXECUTE_COMMAND((byte)0x00),
    NOTIFICATION_SMS((byte)0x01),
    ARM_DEVICE((byte)0x02),
    DISARM_DEVICE((byte)0x03),
    ACTIVATE_SCENE((byte)0x04),
    ARM_IASZONE((byte)0x05),
    DISARM_IASZONE((byte)0x06),
    NOTIFICATION_PHONE((byte)0x07),
    NOTIFICATION_MAIL((byte)0x08);

    private byte value;

    ACTION_TYPE(byte value) {
        this.value = value;
    }

    public byte getValue() { return value; }

    /**
     * Inverse of getValue for codes 0x00 to 0x08; a null input or any other byte gives null.
     */
    public static ACTION_TYPE fromByte(Byte value){
        if(value == null) return null;

        switch(value){
            case 0x00:  return EXECUTE_COMMAND;
            case 0x01:  return NOTIFICATION_SMS;
            case 0x02:  return ARM_DEVICE;
            case 0x03:  return DISARM_DEVICE;
            case 0x04:  return ACTIVATE_SCENE;
            case 0x05:  return ARM_IASZONE;
            case 0x06:  return DISARM_IASZONE;
            case 0x07:  return NOTIFICATION_PHONE;
            case 0x08:  return NOTIFICATION_MAIL;

            default:    return null;
        }
    }

    /**
     * Returns a new list of all nine constants on each call. Its order is not code order
     * (NOTIFICATION_SMS, code 0x01, comes last), so a position in this list must never be used as
     * a code.
     */
    public static ArrayList<ACTION_TYPE> getItems(){
        ArrayList<ACTION_TYPE> items = new ArrayList<>();
        items.add(EXECUTE_COMMAND);
        items.add(ARM_DEVICE);
        items.add(DISARM_DEVICE);
        items.add(ACTIVATE_SCENE);
        items.add(ARM_IASZONE);
        items.add(DISARM_IASZONE);
        items.add(NOTIFICATION_PHONE);
        items.add(NOTIFICATION_MAIL);
        items.add(NOTIFICATION_SMS);
        return items;
    }

    /**
     * Labels come from the Context resources, looked up by byte code. A null obj returns null
     * before context is used. Every code has a case, so default matters only for a constant added
     * without a string.
     */
    public static String getName(Context context, ACTION_TYPE obj){
        if(obj == null) return null;

        switch(obj.getValue()){
            case 0x00:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_00);
            case 0x01:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_01);
            case 0x02:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_02);
            case 0x03:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_03);
            case 0x04:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_04);
            case 0x05:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_05);
            case 0x06:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_06);
            case 0x07:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_07);
            case 0x08:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_08);
            default:    return null;
        }
    }
}
