/*
 * Holds an identify duration, 15 unless given, and encodes it as two bytes in the reverse of the
 * order ConversionUtils.shortToBytes produces.
 */
package galberio.halibrary.dbclasses.clusters;

import galberio.halibrary.bytes.ConversionUtils;

public class myCluster_0003 {
    public int IdentifyTime;
    public myCluster_0003() {
        super();
        this.IdentifyTime = 15;
    }
    public myCluster_0003(int identifyTime) {
        super();
        this.IdentifyTime = identifyTime;
    }
    public byte[] getIdentifyTime() {
        // The int is cast to short, so only its low 16 bits are kept.
        byte[] res = ConversionUtils.shortToBytes((short)this.IdentifyTime);
        res = ConversionUtils.reverseBytes(res);
        return res;
    }
}
