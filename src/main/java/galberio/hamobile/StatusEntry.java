/*
 * Mutable pair of a callback status and the time it was last set; StatusRegistry updates both
 * fields in place.
 */
package galberio.hamobile;

import galberio.halibrary.CallbackStatuses;

import java.util.Date;

public class StatusEntry {
    public CallbackStatuses status;
    public Date lastUpdated;
    public StatusEntry(CallbackStatuses status, Date lastUpdated) {
        this.status = status;
        this.lastUpdated = lastUpdated;
    }
}
