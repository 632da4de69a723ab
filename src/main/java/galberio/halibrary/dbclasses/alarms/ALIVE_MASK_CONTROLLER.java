/*
 * Holds two controller aliveness flags and converts them to and from a mask, with ALIVE_FROM_3G on
 * bit 0x1 and ALIVE_TO_3G on bit 0x2. getNewAliveMask keeps only the flags that have just turned
 * on, and getAliveStr picks an Android string resource for a mask.
 */
package galberio.halibrary.dbclasses.alarms;

import android.content.Context;

import galberio.halibrary.R;

public class ALIVE_MASK_CONTROLLER {

        /* inizializza le costanti */
        public static final int ALIVE_FROM_3G_MASK = 0x1;
        public static final int ALIVE_TO_3G_MASK = 0x2;

        /* stato di aliveness */
        public boolean ALIVE_FROM_3G = false;
        public boolean ALIVE_TO_3G = false;

        /* costruttore con inizializzazione a false di tut bit di aliveness*/
        public ALIVE_MASK_CONTROLLER(){}

        /* costruttore con inizializzazione di bit da uno short */
        public ALIVE_MASK_CONTROLLER(short uint16AliveMask){
            // Only the two lowest bits are read and any others are ignored, so a value of 3 sets
            // both flags and 4 sets neither.
            this.ALIVE_FROM_3G = ((uint16AliveMask & ALIVE_FROM_3G_MASK) == 0)?false:true;
            this.ALIVE_TO_3G = ((uint16AliveMask & ALIVE_TO_3G_MASK) == 0)?false:true;
        }

        /* costruttore con inizializzazione di bit da primitivi bool */
        public ALIVE_MASK_CONTROLLER(boolean _ALIVE_FROM_3G, boolean  _ALIVE_TO_3G){
            this.ALIVE_FROM_3G = _ALIVE_FROM_3G;
            this.ALIVE_TO_3G = _ALIVE_TO_3G;
        }

        /*! CONVERTI IN UINT 16
        valore della aliveness*/
        public short getStatus(){
            // Rebuilds the mask from the flags, so with only ALIVE_TO_3G true the result is 2.
            int uint16AliveMaskController = 0;
            uint16AliveMaskController |= (this.ALIVE_FROM_3G)?ALIVE_FROM_3G_MASK:0;
            uint16AliveMaskController |= (this.ALIVE_TO_3G)?ALIVE_TO_3G_MASK:0;

            return (short)uint16AliveMaskController;
        }


        // always an empty two-byte mask
        public static byte[] getAlarmMask(ALARM_SOURCE alarmsource, byte[] mask){
        byte[] uint16 = new byte[2];
        return uint16;
    }

    /**
     * Returns a fresh mask in which a flag is true only if it is false in oldalivemask and true in
     * newalivemask. For example, old (true, false) and new (true, true) give (false, true).
     * Neither argument may be null, since their fields are read directly.
     */
    public static ALIVE_MASK_CONTROLLER getNewAliveMask(ALIVE_MASK_CONTROLLER oldalivemask, ALIVE_MASK_CONTROLLER newalivemask){

        ALIVE_MASK_CONTROLLER finalAliveMask = new ALIVE_MASK_CONTROLLER();

        if(oldalivemask.ALIVE_FROM_3G != true &&     newalivemask.ALIVE_FROM_3G == true ){
            finalAliveMask.ALIVE_FROM_3G = true;
        }

        if(oldalivemask.ALIVE_TO_3G != true && newalivemask.ALIVE_TO_3G == true){
            finalAliveMask.ALIVE_TO_3G = true;
        }

        return finalAliveMask;
    }

    /**
     * ALIVE_FROM_3G takes precedence, so when both flags are true only the first message is
     * returned. With neither flag set, the plain alive string is used.
     */
    public static String getAliveStr(Context c, ALIVE_MASK_CONTROLLER alivemaskcontroller){
        if(alivemaskcontroller.ALIVE_FROM_3G == true){
            return c.getResources().getString(R.string.kryonet_iaszone_alive_controller_01);
        }else if(alivemaskcontroller.ALIVE_TO_3G == true) {
            return c.getResources().getString(R.string.kryonet_iaszone_alive_controller_02);
        }else{
            return c.getResources().getString(R.string.kryonet_iaszone_alive);
        }
    }
}
