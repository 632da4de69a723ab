/*
 * Feeds the host's endpoint list to a ListView and keeps the host's full endpoint list in order as
 * entries arrive. addEndpoint first drops stale entries for the same node, then either replaces a
 * matching entry in place or inserts the new one at a computed position. getView asks each visible
 * endpoint for its own EndpointItemView to inflate and bind a row, and records the row in
 * viewCache by position. refreshVisibleItem redraws on-screen rows whose endpoint Id matches an
 * event value.
 */
package galberio.halibrary.dbclasses.endpoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Edits go to host.getEndPoints(), while rows are counted and drawn from
 * host.getVisibleEndPoints(). Changing one list does not by itself change the rows.
 */
public class EndpointAdapter extends BaseAdapter {

    public HostActivity host;
    /**
     * Keyed by list position. Each getView call overwrites the entry for that position, so an
     * entry holds the row most recently built there.
     */
    public Hashtable<Integer, View> viewCache = new Hashtable<Integer,View>();

    public EndpointAdapter(ArrayList<myMobileEndPoint> alEndPointsToSet, HostActivity hst) {
        host = hst;
        // The adapter keeps no list of its own. Every read and write goes through the host.
        host.setEndPoints(alEndPointsToSet);
    }

    /**
     * The new endpoint is inserted after the last entry that has a lower DiscoveryComplete, or an
     * equal DiscoveryComplete and a higher Id. It goes at index 0 when no entry matches.
     */
    public void addEndpoint(myMobileEndPoint endpoint) {
        int b = -1;
        for (int i=0; i<host.getEndPoints().size(); i++) {
            // For the same node, an entry with Id Integer.MAX_VALUE is removed. An entry with the
            // same Id but a different DiscoveryComplete is removed too. The decrement keeps the
            // loop on the element that shifted into slot i.
            if (host.getEndPoints().get(i).myNodesId == endpoint.myNodesId && host.getEndPoints().get(i).Id == Integer.MAX_VALUE) {
                host.getEndPoints().remove(i);
                i--;
            }
            else if (host.getEndPoints().get(i).myNodesId == endpoint.myNodesId && host.getEndPoints().get(i).Id == endpoint.Id && host.getEndPoints().get(i).DiscoveryComplete != endpoint.DiscoveryComplete) {
                host.getEndPoints().remove(i);
                i--;
            }
        }
        for (int i=0; i<host.getEndPoints().size(); i++) {
            if (host.getEndPoints().get(i).Id == endpoint.Id && host.getEndPoints().get(i).myNodesId == endpoint.myNodesId && host.getEndPoints().get(i).DiscoveryComplete == endpoint.DiscoveryComplete) {
                // An entry with the same node, Id and DiscoveryComplete is replaced where it
                // stands, so its position does not change.
                host.getEndPoints().set(i, endpoint);
                return;
            }

            if (
                    host.getEndPoints().get(i).DiscoveryComplete < endpoint.DiscoveryComplete ||
                    (host.getEndPoints().get(i).DiscoveryComplete == endpoint.DiscoveryComplete && host.getEndPoints().get(i).Id > endpoint.Id)
            ) {
                b = i;
            }
        }
        // Example with (DiscoveryComplete, Id) pairs [(0,7),(1,3)] and new (1,5): index 0 matches
        // because 0<1, so b=0. Index 1 does not match because 3 is not greater than 5. The new
        // entry lands at index 1, giving [(0,7),(1,5),(1,3)].
        host.getEndPoints().add(b + 1, endpoint);
    }

    public void refreshVisibleItem(ListView lv, int updateEvent) { // обновляет один
        int startIndx = lv.getFirstVisiblePosition();
        for (int i = startIndx; i <= lv.getLastVisiblePosition(); i++) {
            if (host.getVisibleEndPoints().size() > i) {
                myMobileEndPoint endpoint = host.getVisibleEndPoints().get(i);
                if (endpoint.Id == updateEvent) {
                    host.getVisibleEndPoints().set(i, endpoint);
                    // ListView children hold only the on-screen rows, so the child index is offset
                    // by the first visible position. For example, if the first visible position is
                    // 10, position 12 is child 2.
                    lv.getAdapter().getView(i, lv.getChildAt(i - startIndx), lv);
                }
            }
        }
    }

    /**
     * Only the first entry with this Id is removed, and the method returns true for it. It returns
     * false when no entry matches.
     */
    public boolean removeById(int id) {
        for (int i=0; i<host.getEndPoints().size(); i++) {
            if (host.getEndPoints().get(i).Id == id) {
                host.getEndPoints().remove(i);
                return true;
            }
        }
        return false;
    }

    public void removeAll() {
        while (host.getEndPoints().size() > 0) {
            host.getEndPoints().remove(0);
        }
    }


    @Override
    public int getCount() {
        return host.getVisibleEndPoints().size();
    }

    @Override
    public Object getItem(int i) {
        return host.getVisibleEndPoints().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so ids do not follow an endpoint when the visible list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, so the recycled convertView is never reused. Any
        // exception here leaves convertView as passed in.
        // The row is created and bound on the same item view.
        EndpointItemView itemView = null;
        try {
            LayoutInflater.from(parent.getContext());
            itemView = host.getVisibleEndPoints().get(i).getEndpointItemView();
            convertView = itemView.createView(parent);
        } catch (Exception e) { }

        // Binding happens only while the position still exists in the visible list.
        if (host.getVisibleEndPoints().size() > i) {
            itemView.bindView(convertView, host);
            viewCache.put(i, convertView);
        }

        return convertView;
    }

}
