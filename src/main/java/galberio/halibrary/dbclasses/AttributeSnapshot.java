/*
 * Holds one attribute's raw value bytes, identifiers and the time it was read.
 */
package galberio.halibrary.dbclasses;

import java.util.Date;

public class AttributeSnapshot {
    public short ClusterId;
    public short AttributeId;
    public Short ManCode;
    public byte[] Value;
    public Date readDate;
}
