/*
 * Holds eight camera capability flags and converts them to and from an integer mask, one bit per
 * flag, from MOTION at 0x1 up to RTSP at 0x80. The int constructor decodes a mask, the boolean
 * constructor sets the flags directly, and getValue encodes the flags back. Decoding and then
 * encoding therefore gives back the low eight bits.
 */
package galberio.halibrary.dbclasses.camera;

/**
 * Questa classe aggrega la maschera delle funzionalità della camera
 */

public class CAMERA_FUNCTIONALITY {

    /* inizializza le costanti
    * */
    public static final int MOTION_MASK = 0x1;
    public static final int SOUND_MASK = 0x2;
    public static final int PAN_MASK = 0x4;
    public static final int TILT_MASK = 0x8;
    public static final int ZOOM_MASK = 0x10;
    public static final int LAN_MASK = 0x20;
    public static final int WIFI_MASK = 0x40;
    public static final int RTSP_MASK = 0x80;
    public boolean MOTION = false;
    public boolean SOUND = false;
    public boolean PAN = false;
    public boolean TILT = false;
    public boolean ZOOM = false;
    public boolean LAN = false;
    public boolean WIFI = false;
    public boolean RTSP = false;

    /* costruttore con inizializzazione a false di tutta la maschera*/
    public CAMERA_FUNCTIONALITY(){}

    // costruttore con inizializzazione di eventi da uint32CameraFunctionalities
    public CAMERA_FUNCTIONALITY(int uint32CameraFunctionalities){
        // Each flag is true when its bit is set. Bits above 0x80 are ignored, so 0x105 gives
        // MOTION and PAN only.
        this.MOTION = (uint32CameraFunctionalities & MOTION_MASK)==0?false:true;
        this.SOUND = (uint32CameraFunctionalities & SOUND_MASK)==0?false:true;
        this.PAN = (uint32CameraFunctionalities & PAN_MASK)==0?false:true;
        this.TILT = (uint32CameraFunctionalities & TILT_MASK)==0?false:true;
        this.ZOOM = (uint32CameraFunctionalities & ZOOM_MASK)==0?false:true;
        this.LAN = (uint32CameraFunctionalities & LAN_MASK)==0?false:true;
        this.WIFI = (uint32CameraFunctionalities & WIFI_MASK)==0?false:true;
        this.RTSP = (uint32CameraFunctionalities & RTSP_MASK)==0?false:true;
    }

    // costruttore con inizializzazione di eventi da primitivi bool
    // ne sono definiti 8
    public CAMERA_FUNCTIONALITY(boolean _MOTION,
                                boolean _SOUND,
                                boolean _PAN,
                                boolean _TILT,
                                boolean _ZOOM,
                                boolean _LAN,
                                boolean _WIFI,
                                boolean _RTSP){
        // Arguments follow the bit order of the masks, with MOTION first and RTSP last.
        this.MOTION = _MOTION;
        this.SOUND = _SOUND;
        this.PAN = _PAN;
        this.TILT = _TILT;
        this.ZOOM = _ZOOM;
        this.LAN = _LAN;
        this.WIFI = _WIFI;
        this.RTSP = _RTSP;
    }

    /*! CONVERTI IN UINT 32
    * valore delle funzionalità*/
    public int getValue(){
        // ORs in the mask of each true flag. For example, SOUND, ZOOM and WIFI give 0x2 | 0x10 |
        // 0x40 = 0x52.
        int uint32CameraFunctionalities = 0;
        uint32CameraFunctionalities |= (this.MOTION)?MOTION_MASK:0;
        uint32CameraFunctionalities |= (this.SOUND)?SOUND_MASK:0;
        uint32CameraFunctionalities |= (this.PAN)?PAN_MASK:0;
        uint32CameraFunctionalities |= (this.TILT)?TILT_MASK:0;
        uint32CameraFunctionalities |= (this.ZOOM)?ZOOM_MASK:0;
        uint32CameraFunctionalities |= (this.LAN)?LAN_MASK:0;
        uint32CameraFunctionalities |= (this.WIFI)?WIFI_MASK:0;
        uint32CameraFunctionalities |= (this.RTSP)?RTSP_MASK:0;
        // The largest possible total is 0xFF, which fits in a short without change, so the
        // returned int is never negative.
        return (short)uint32CameraFunctionalities;
    }

}
