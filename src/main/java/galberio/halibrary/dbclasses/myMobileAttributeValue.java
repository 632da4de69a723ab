/*
 * Wraps an attribute's raw bytes with the date of the value. The two-argument constructor marks
 * the attribute as existing, while the empty constructor leaves IsAttributeExists false.
 */
package galberio.halibrary.dbclasses;

public class myMobileAttributeValue {
    public myMobileAttributeValue() {
    }

    public myMobileAttributeValue(byte[] AttributeValue, long valueDate) {
        this.AttributeValue = AttributeValue;
        this.IsAttributeExists = true;
        this.ValueDate = valueDate;
    }

    public byte[] AttributeValue;
    public boolean IsAttributeExists;

    public long ValueDate;
}
