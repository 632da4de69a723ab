/*
 * Holds one recent-action record with its identifiers, text fields and a timestamp. getDate
 * formats that timestamp for display through ConversionUtils.formatDate.
 */
package galberio.halibrary.dbclasses;

import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

public class myMobileRecentActions {
    public int Id;
    public int RemoteAutorizationId;
    public int TypeId;
    public int myId;
    /**
     * Passed to new Date(long), so it holds milliseconds since the Unix epoch.
     */
    public long lastDate;
    public String Caption;
    public String Info;
    public String Action;
    public String DeviceId;

    public myMobileRecentActions() {}
    public myMobileRecentActions(int id, int remAut, int typeId, int myId, long ldate,
                                 String caption, String info, String action, String device)
    {
        Id = id;
        RemoteAutorizationId = remAut;
        TypeId = typeId;
        this.myId = myId;
        lastDate = ldate;
        Caption = caption;
        Info = info;
        Action = action;
        DeviceId = device;
    }

    public String getDate() {
        // Builds a new Date on every call, so the output always follows the current value of
        // lastDate.
        return ConversionUtils.formatDate(new Date(lastDate));
    }
}
