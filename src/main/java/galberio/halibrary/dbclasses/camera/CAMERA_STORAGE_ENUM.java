/*
 * Enumerates the camera recording destinations with integer codes 0 to 3 and maps a code back to
 * its constant.
 */
package galberio.halibrary.dbclasses.camera;

public enum CAMERA_STORAGE_ENUM{

    HOUSEPER_FTP (0),

    EXTERNAL_FTP (1),

    HOUSEPER_BOX_FTP (2),

    SDCARD (3);


    private int value;
    CAMERA_STORAGE_ENUM(int value){
        this.value=value;
    }
    public int getValue(){
        return this.value;
    }


    /**
     * Null, or any code outside 0 to 3, gives null, and fromInt(2) gives HOUSEPER_BOX_FTP.
     */
    public static CAMERA_STORAGE_ENUM fromInt(Integer n) {

        if (n == null) {
            return null;
        }

        switch (n.intValue()) {

            case 0:
                return CAMERA_STORAGE_ENUM.HOUSEPER_FTP;
            case 1:
                return CAMERA_STORAGE_ENUM.EXTERNAL_FTP;
            case 2:
                return CAMERA_STORAGE_ENUM.HOUSEPER_BOX_FTP;
            case 3:
                return CAMERA_STORAGE_ENUM.SDCARD;
        }
        return null;
    }



}
