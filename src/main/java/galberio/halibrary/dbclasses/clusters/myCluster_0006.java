/*
 * Wraps an on/off flag and turns it into the on or off string resource, or into 1 or 0. A static
 * method reads the same flag from the first byte of a raw value.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

public class myCluster_0006 {
            public boolean OnOff;


            public myCluster_0006() {
                super();
            }

            public myCluster_0006(boolean onOff) {
                super();
                this.OnOff = onOff;
            }

            public String getStatus(Context ctx) {
                String res = "";
                if(this.OnOff) {
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.on);
                } else {
                    res = ctx.getResources().getString(HalibraryResourceIds.StringIds.off);
                }
                return res;
            }

            /**
             * Returns 1 when OnOff is set, otherwise 0.
             */
            public int getStatus() {
                int res = 0; // Off
                if(this.OnOff) {
                    res = 1;//On
                }
                return res;
            }

            public static String getValueDescription(Context ctx, byte[] rawValueBytes)
            {
                if (rawValueBytes!= null && rawValueBytes.length>0) {
                    // Only exactly 0x01 counts as on; 0x00 and any other byte, such as 0x02, give
                    // the off text. A null or empty array returns an empty string instead.
                    boolean On = (rawValueBytes[0] == 0x01);
                    if (On) {
                        return ctx.getResources().getString(HalibraryResourceIds.StringIds.on);
                    }
                    else {
                        return ctx.getResources().getString(HalibraryResourceIds.StringIds.off);
                    }
                }
                return "";
            }

}
