/*
 * Holds one logged attribute reading as a numeric value with its timestamp, the element type of
 * attribute log record lists.
 */
package galberio.halibrary.dbclasses;

public class myMobileAttributeLogOneRecord {
    public myMobileAttributeLogOneRecord() {

    }

    public myMobileAttributeLogOneRecord(double attributeValue, long timeStamp) {
        this.Value = attributeValue;
        this.Timestamp = timeStamp;
    }

    public double Value;
    public long Timestamp;
}
