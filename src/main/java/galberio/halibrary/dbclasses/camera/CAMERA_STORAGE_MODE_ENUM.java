/*
 * Gives each FTP transfer mode a stored integer code, 0 for PASV and 1 for PORT, and decodes that
 * code back.
 */
package galberio.halibrary.dbclasses.camera;

// modalità FTP: PASV o PORT

public enum CAMERA_STORAGE_MODE_ENUM {
    PASV (0),
    PORT (1);


    private int value;
    CAMERA_STORAGE_MODE_ENUM(int value){
        this.value=value;
    }
    public int getValue(){
        return this.value;
    }


    /**
     * Any other code, or null, gives null.
     */
    public static CAMERA_STORAGE_MODE_ENUM fromInt(Integer n) {
        if (n == null) {
            return null;
        }

        switch (n.intValue()) {

            case 0:
                return CAMERA_STORAGE_MODE_ENUM.PASV;
            case 1:
                return CAMERA_STORAGE_MODE_ENUM.PORT;
        }
        return null;
    }

}
