/*
 * Lists the direction parameter values that can accompany certain ACTION_EXECUTE constants and
 * gives each a label. getItems decides which of the four codes apply to an action. getName must be
 * given that same action, because one code maps to a different string depending on it. fromByte
 * converts a byte back to a constant and returns null for anything outside 0x00 to 0x03.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

import java.util.ArrayList;

public enum ACTION_PARAM_LOOP_DIRECTION {
    DIRECTION_00((byte)0x00),
    DIRECTION_01((byte)0x01),
    DIRECTION_02((byte)0x02),
    DIRECTION_03((byte)0x03);

    private byte value;

    ACTION_PARAM_LOOP_DIRECTION(byte value) {
        this.value = value;
    }

    public byte getValue() { return value; }

    /**
     * Inverse of getValue; a null Byte or any code above 0x03 gives null.
     */
    public static ACTION_PARAM_LOOP_DIRECTION fromByte(Byte value){
        if(value == null) return null;

        switch(value){
            case 0x00:  return DIRECTION_00;
            case 0x01:  return DIRECTION_01;
            case 0x02:  return DIRECTION_02;
            case 0x03:  return DIRECTION_03;

            default:    return null;
        }
    }

    /**
     * Returns a new list on each call, empty for any action not tested below, including null and
     * COMMAND_0300_44_00. COMMAND_0300_44_01 gets only codes 0x00 and 0x01, while COMMAND_0300_40
     * and every 0502 constant get all four.
     */
    public static ArrayList<ACTION_PARAM_LOOP_DIRECTION> getItems(ACTION_EXECUTE action){
        ArrayList<ACTION_PARAM_LOOP_DIRECTION> items = new ArrayList<>();
        if(action == ACTION_EXECUTE.COMMAND_0300_44_01){
            items.add(DIRECTION_00);
            items.add(DIRECTION_01);
        }
        if(action == ACTION_EXECUTE.COMMAND_0300_40){
            items.add(DIRECTION_00);
            items.add(DIRECTION_01);
            items.add(DIRECTION_02);
            items.add(DIRECTION_03);
        }
        if(action == ACTION_EXECUTE.COMMAND_0502_00 ||
                action == ACTION_EXECUTE.COMMAND_0502_01 ||
                action == ACTION_EXECUTE.COMMAND_0502_02 ||
                action == ACTION_EXECUTE.COMMAND_0502_03 ||
                action == ACTION_EXECUTE.COMMAND_0502_04 ||
                action == ACTION_EXECUTE.COMMAND_0502_05 ||
                action == ACTION_EXECUTE.COMMAND_0502_06){
            items.add(DIRECTION_00);
            items.add(DIRECTION_01);
            items.add(DIRECTION_02);
            items.add(DIRECTION_03);
        }
        return items;
    }

    /**
     * The switches have no default, so a code with no label for the given action drops to the next
     * test and finally to null. For instance, DIRECTION_02 with COMMAND_0300_44_01 returns null,
     * as does any code with a null action. Each action group uses its own set of string ids for
     * the same code.
     */
    public static String getName(Context context, ACTION_PARAM_LOOP_DIRECTION obj, ACTION_EXECUTE action){
        if(obj == null) return null;
        if(action == ACTION_EXECUTE.COMMAND_0300_44_01){
            switch(obj.getValue()){
                case 0x00:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_00);
                case 0x01:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_01);
            }
        }
        if(action == ACTION_EXECUTE.COMMAND_0300_40){
            switch(obj.getValue()){
                case 0x00:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0300_00_00);
                case 0x01:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0300_00_01);
                case 0x02:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0300_00_02);
                case 0x03:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0300_00_03);
            }
        }
        if(action == ACTION_EXECUTE.COMMAND_0502_00 ||
                action == ACTION_EXECUTE.COMMAND_0502_01 ||
                action == ACTION_EXECUTE.COMMAND_0502_02 ||
                action == ACTION_EXECUTE.COMMAND_0502_03 ||
                action == ACTION_EXECUTE.COMMAND_0502_04 ||
                action == ACTION_EXECUTE.COMMAND_0502_05 ||
                action == ACTION_EXECUTE.COMMAND_0502_06){
            switch(obj.getValue()){
                case 0x00:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0502_level_00);
                case 0x01:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0502_level_01);
                case 0x02:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0502_level_02);
                case 0x03:  return context.getResources().getString(HalibraryResourceIds.StringIds.smart_action_param_loop_direction_0502_level_03);
            }
        }
        return null;
    }
}
