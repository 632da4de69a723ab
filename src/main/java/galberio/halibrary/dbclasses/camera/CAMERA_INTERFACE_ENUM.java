/*
 * Lists the supported camera interfaces with integer codes and converts between the constants,
 * their codes and their names.
 */
package galberio.halibrary.dbclasses.camera;

import java.util.ArrayList;

public enum CAMERA_INTERFACE_ENUM{

    ONVIF (0),

    FOSCAM (1);


    private int value;
    CAMERA_INTERFACE_ENUM(int value){
        this.value=value;
    }
    public int getValue(){
        return this.value;
    }


    /**
     * Null, or any code other than 0 and 1, gives null.
     */
    public static CAMERA_INTERFACE_ENUM fromInt(Integer n) {
        if (n == null) {
            return null;
        }

        switch (n.intValue()) {

            case 0:
                return CAMERA_INTERFACE_ENUM.ONVIF;
            case 1:
                return CAMERA_INTERFACE_ENUM.FOSCAM;
        }
        return null;
    }

    /**
     * Returns the constant names in declaration order, here ["ONVIF", "FOSCAM"], as a new list on
     * each call.
     */
    public static ArrayList<String> names(){

        CAMERA_INTERFACE_ENUM[] s = CAMERA_INTERFACE_ENUM.values();
        ArrayList<String> camera_interfaces_name_list=new ArrayList<>();
        for (CAMERA_INTERFACE_ENUM camera_interface_enum: s){
            camera_interfaces_name_list.add(camera_interface_enum.name());
        }

        return camera_interfaces_name_list;
    }

    /**
     * Does the reverse of names() by comparing exactly and case-sensitively against name(), so
     * "FOSCAM" gives FOSCAM while "foscam" or null gives null.
     */
    public static CAMERA_INTERFACE_ENUM getInterface(String nameInterface){
        CAMERA_INTERFACE_ENUM[] s = CAMERA_INTERFACE_ENUM.values();

        for (CAMERA_INTERFACE_ENUM camera_interface_enum: s){
            if(camera_interface_enum.name().equals(nameInterface)){
                return camera_interface_enum;
            }
        }
        return null;
    }

}
