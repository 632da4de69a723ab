/*
 * Holds one IR record tied to an endpoint, and fills the name by decoding raw bytes as UTF-8.
 * Every other value is stored exactly as passed in.
 */
package galberio.halibrary.dbclasses;

import java.io.UnsupportedEncodingException;

public class myMobileNetvoxIR_ZBtoIR {
    public int Id;
    public int myEndPointsId;
    public int IRIndex;
    public String IRName;
    public byte IRShortcut;
    public byte DataIndexNumber;
    public byte DataIndex;
    public byte[] Data;

    public myMobileNetvoxIR_ZBtoIR() {}
    public myMobileNetvoxIR_ZBtoIR(int id, int myEndPointsId, int irIndex, byte[] irName, byte irShorcut,
                                   byte dataIndexNumber, byte dataIndex, byte[] data)
    {
        Id = id;
        this.myEndPointsId = myEndPointsId;
        IRIndex = irIndex;
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run. If it did, IRName would stay null.
        try {
            IRName = new String(irName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        IRShortcut = irShorcut;
        DataIndexNumber = dataIndexNumber;
        DataIndex = dataIndex;
        Data = data;
    }
}
