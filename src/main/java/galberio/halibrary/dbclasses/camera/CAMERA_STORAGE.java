/*
 * Holds recording storage permissions as eight flags and converts them to and from an integer
 * mask: FTP at bit 0x1, SDCARD at 0x2, and six reserved flags on 0x4 through 0x80. The int
 * constructor decodes a mask, the boolean constructor sets each flag in bit order, and getValue
 * encodes them back, so reserved bits survive a round trip.
 */
package galberio.halibrary.dbclasses.camera;

/**
 * Questa classe aggrega l'implementazione di maschera di permessi su salva registrazioni
 */

public class CAMERA_STORAGE {
    /* inizializza le costanti
    *
    * */
    public static final int FTP_MASK = 0x1;
    public static final int SDCARD_MASK = 0x2;
    public static final int RESERVED_2_MASK = 0x4;
    public static final int RESERVED_3_MASK = 0x8;
    public static final int RESERVED_4_MASK = 0x10;
    public static final int RESERVED_5_MASK = 0x20;
    public static final int RESERVED_6_MASK = 0x40;
    public static final int RESERVED_7_MASK = 0x80;

    /**
     * The flags are public and mutable, so callers may change them directly before calling
     * getValue.
     */
    public boolean FTP = false;
    public boolean SDCARD = false;
    public boolean RESERVED_2 = false;
    public boolean RESERVED_3 = false;
    public boolean RESERVED_4 = false;
    public boolean RESERVED_5 = false;
    public boolean RESERVED_6 = false;
    public boolean RESERVED_7 = false;

    /* costruttore con inizializzazione a false di tutta la maschera*/
    public CAMERA_STORAGE(){}

    // costruttore con inizializzazione della maschera da uint32CameraStorage
    public CAMERA_STORAGE(int uint32CameraStorage){
        // A flag is true when its bit is set. Bits above 0x80 are dropped, so 0x103 gives FTP and
        // SDCARD, with every reserved flag false.
        this.FTP = (uint32CameraStorage & FTP_MASK)==0?false:true;
        this.SDCARD = (uint32CameraStorage & SDCARD_MASK)==0?false:true;
        this.RESERVED_2 = (uint32CameraStorage & RESERVED_2_MASK)==0?false:true;
        this.RESERVED_3 = (uint32CameraStorage & RESERVED_3_MASK)==0?false:true;
        this.RESERVED_4 = (uint32CameraStorage & RESERVED_4_MASK)==0?false:true;
        this.RESERVED_5 = (uint32CameraStorage & RESERVED_5_MASK)==0?false:true;
        this.RESERVED_6 = (uint32CameraStorage & RESERVED_6_MASK)==0?false:true;
        this.RESERVED_7 = (uint32CameraStorage & RESERVED_7_MASK)==0?false:true;
    }

    // costruttore con inizializzazione della maschera da primitivi bool
    // ne sono definiti 8
    public CAMERA_STORAGE(boolean _FTP,
                          boolean _SDCARD,
                          boolean _RESERVED_2,
                          boolean _RESERVED_3,
                          boolean _RESERVED_4,
                          boolean _RESERVED_5,
                          boolean _RESERVED_6,
                          boolean _RESERVED_7){
        // Arguments match the bit positions, with FTP first for 0x1 and RESERVED_7 last for 0x80.
        this.FTP = _FTP;
        this.SDCARD = _SDCARD;
        this.RESERVED_2 = _RESERVED_2;
        this.RESERVED_3 = _RESERVED_3;
        this.RESERVED_4 = _RESERVED_4;
        this.RESERVED_5 = _RESERVED_5;
        this.RESERVED_6 = _RESERVED_6;
        this.RESERVED_7 = _RESERVED_7;
    }

    /*! CONVERTI IN UINT 8
    * valore della maschera di storage*/
    public int getValue(){
        // ORs in the mask of each true flag, so FTP with RESERVED_3 gives 0x1 | 0x8 = 0x9.
        int uint32CameraStorage = 0;
        uint32CameraStorage |= (this.FTP)?FTP_MASK:0;
        uint32CameraStorage |= (this.SDCARD)?SDCARD_MASK:0;
        uint32CameraStorage |= (this.RESERVED_2)?RESERVED_2_MASK:0;
        uint32CameraStorage |= (this.RESERVED_3)?RESERVED_3_MASK:0;
        uint32CameraStorage |= (this.RESERVED_4)?RESERVED_4_MASK:0;
        uint32CameraStorage |= (this.RESERVED_5)?RESERVED_5_MASK:0;
        uint32CameraStorage |= (this.RESERVED_6)?RESERVED_6_MASK:0;
        uint32CameraStorage |= (this.RESERVED_7)?RESERVED_7_MASK:0;
        // Values never exceed 0xFF, so the short cast leaves them unchanged and the result stays
        // non-negative.
        return (short)uint32CameraStorage;
    }

}
