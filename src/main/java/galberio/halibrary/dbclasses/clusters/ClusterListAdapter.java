/*
 * Feeds a list of Cluster panels to an AdapterView. Each row is created and bound by its own
 * Cluster, using the adapter's host and the one ClusterState shared by all rows. setClusterState
 * replaces that state and passes it to every cluster.
 */
package galberio.halibrary.dbclasses.clusters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import galberio.halibrary.HostActivity;

import java.util.ArrayList;

public class ClusterListAdapter extends BaseAdapter {


    private ArrayList<Cluster> clusters;

    public HostActivity host;
    public ClusterState clusterState;

    private View mView;
    private Cluster lastCluster;


    public ClusterListAdapter(ArrayList<Cluster> clusters_, HostActivity host_, ClusterState state_) {
        host = host_;
        clusterState = state_;
        // The clusters are copied into a new list, so later changes to the caller's list do not
        // change the rows.
        clusters = new ArrayList<Cluster>(clusters_.size());
        for (int i=0; i<clusters_.size(); i++) {
            clusters.add(clusters_.get(i));
        }
    }


    @Override
    public int getCount() {
        return clusters.size();
    }

    @Override
    public Object getItem(int position) {
        return clusters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified by position only.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        try {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // A new view is created on every call. convertView is kept only if createView throws.
            view = clusters.get(position).createView(parent, clusterState);
        }
        catch (Exception e) {
        }

        // This bounds check guards the bind against a position past the end of the list.
        if (clusters.size()>position) {
            clusters.get(position).bindView(view, host, clusterState);
            lastCluster = clusters.get(position);
        }

        mView = view;

        return view;
    }

    public void setClusterState(ClusterState state_) {
        clusterState = state_;
        if (clusters!=null){
            for (int i=0; i<clusters.size(); i++) {
                // Each cluster receives the same state object, so a menu flag changed by one panel
                // is seen by the others.
                clusters.get(i).setState(clusterState);
            }
        }
    }

}
