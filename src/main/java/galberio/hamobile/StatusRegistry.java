/*
 * Keeps the latest callback status for each endpoint and cluster pair in a static table, under one
 * int key that packs both values. updateStatus inserts or updates an entry and logs the status,
 * and getStatus looks it up with the same packing.
 */
package galberio.hamobile;

import galberio.halibrary.CallbackStatuses;
import galberio.hamobile.logging.AppLog;

import java.util.Date;
import java.util.Hashtable;

public class StatusRegistry {
    public static Hashtable<Integer, StatusEntry> statusMap = new Hashtable<Integer, StatusEntry>();
    public static void updateStatus(short endpoint, byte cluster, CallbackStatuses status) {
        // The short fills bits 8..23 of the key, the byte the low 8 bits
        Integer key = (((int)endpoint << 8) & 0xFFFF00) | ((int)cluster & 0xFF);
        // Example: endpoint 0x1234 and cluster 0x06 give key 0x123406; a short of -1 gives
        // 0xFFFF00 because the mask drops its sign bits.
        StatusEntry entry = statusMap.get(key);
        if(entry == null) {
            entry = new StatusEntry(status, new Date());
            statusMap.put(key, entry);
        }
        else {
            // Entries change in place, so an entry already returned by getStatus sees the new
            // status.
            entry.status = status;
            entry.lastUpdated = new Date();
        }
        AppLog.logValues("REFRESH", status.toString());
    }
    public static StatusEntry getStatus(short endpoint, byte cluster) {
        Integer key = (((int)endpoint << 8) & 0xFFFF00) | ((int)cluster & 0xFF);
        return statusMap.get(key);
    }
}
