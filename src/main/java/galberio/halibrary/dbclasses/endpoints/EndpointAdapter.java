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
 * Edits go to host.getEndpoints(), while rows are counted and drawn from
 * host.getDisplayedEndpoints(). Changing one list does not by itself change the rows.
 */
public class EndpointAdapter extends BaseAdapter {

    public HostActivity host;
    /**
     * Keyed by list position, not by endpoint. Entries are overwritten as rows are rebound and
     * never removed here.
     */
    public Hashtable<Integer, View> viewCache = new Hashtable<Integer,View>();

    public EndpointAdapter(ArrayList<myMobileEndPoint> alEndPointsToSet, HostActivity hst) {
        host = hst;
        host.setEndpoints(alEndPointsToSet);
    }

    public void addEndpoint(myMobileEndPoint endpoint) {
        // b ends as the last index that should sort before the new endpoint. Insertion goes right
        // after it, or at 0 when none qualifies.
        int b = -1;
        for (int i=0; i<host.getEndpoints().size(); i++) {
            // Entries of the same node whose Id is Integer.MAX_VALUE are dropped. The i-- keeps
            // the loop from skipping the element that shifts into slot i.
            if (host.getEndpoints().get(i).myNodesId == endpoint.myNodesId && host.getEndpoints().get(i).Id == Integer.MAX_VALUE) {
                host.getEndpoints().remove(i);
                i--;
            }
            else if (host.getEndpoints().get(i).myNodesId == endpoint.myNodesId && host.getEndpoints().get(i).Id == galberio.halibrary.Id && host.getEndpoints().get(i).DiscoveryComplete != endpoint.DiscoveryComplete) {
                host.getEndpoints().remove(i);
                i--;
            }
        }
        for (int i=0; i<host.getEndpoints().size(); i++) {
            // A matching entry with equal DiscoveryComplete is replaced in place and keeps its
            // position.
            if (host.getEndpoints().get(i).Id == galberio.halibrary.Id && host.getEndpoints().get(i).myNodesId == endpoint.myNodesId && host.getEndpoints().get(i).DiscoveryComplete == endpoint.DiscoveryComplete) {
                host.getEndpoints().set(i, endpoint);
                return;
            }

            // Lower DiscoveryComplete sorts first. Example: DiscoveryComplete values [0, 0, 1] and
            // a new endpoint with 1, where the Id test fails at index 2. Then b = 1 and the list
            // becomes [0, 0, new, 1].
            if (
                    host.getEndpoints().get(i).DiscoveryComplete < endpoint.DiscoveryComplete ||
                    (host.getEndpoints().get(i).DiscoveryComplete == endpoint.DiscoveryComplete && host.getEndpoints().get(i).Id > galberio.halibrary.Id)
            ) {
                b = i;
            }
        }
        host.getEndpoints().add(b + 1, endpoint);
    }

    public void refreshVisibleItem(ListView lv, int updateEvent) { // обновляет один
        int startIndx = lv.getFirstVisiblePosition();
        for (int i = startIndx; i <= lv.getLastVisiblePosition(); i++) {
            if (host.getDisplayedEndpoints().size() > i) {
                myMobileEndPoint endpoint = host.getDisplayedEndpoints().get(i);
                if (galberio.halibrary.Id == updateEvent) {
                    host.getDisplayedEndpoints().set(i, endpoint);
                    // Passes the child at the same on-screen offset. getView inflates a new view
                    // anyway.
                    lv.getAdapter().getView(i, lv.getChildAt(i - startIndx), lv);
                }
            }
        }
    }

    /**
     * Removes only the first endpoint with this Id. Returns false when none matches.
     */
    public boolean removeById(int id) {
        for (int i=0; i<host.getEndpoints().size(); i++) {
            if (host.getEndpoints().get(i).Id == id) {
                host.getEndpoints().remove(i);
                return true;
            }
        }
        return false;
    }

    public void removeAll() {
        while (host.getEndpoints().size() > 0) {
            // Removing from index 0 until the list is empty.
            host.getEndpoints().remove(0);
        }
    }


    @Override
    public int getCount() {
        return host.getDisplayedEndpoints().size();
    }

    @Override
    public Object getItem(int i) {
        return host.getDisplayedEndpoints().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the displayed list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, so the recycled convertView is never reused. Any
        // exception here leaves convertView as passed in.
        try {
            LayoutInflater.from(parent.getContext());
            convertView = host.getDisplayedEndpoints().get(i).getEndpointItemView().createView(parent);
        } catch (Exception e) { }

        // When the index is out of range, binding is skipped and the passed-in convertView is
        // returned unchanged.
        if (host.getDisplayedEndpoints().size() > i) {
            host.getDisplayedEndpoints().get(i).getEndpointItemView().bindView(convertView, host);
            viewCache.put(i, convertView);
        }

        return convertView;
    }

}
