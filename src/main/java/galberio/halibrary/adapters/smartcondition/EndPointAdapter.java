/*
 * Supplies list rows for endpoints using a separate device layout. Each row shows an icon, a name
 * and a room. getView inflates a new row into mView for every call and then calls bindEndPoint,
 * which fills each of the three views only when the layout contains it. The constructor keeps its
 * own copy of the endpoint list.
 */
package galberio.halibrary.adapters.smartcondition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;

import java.util.ArrayList;

public class EndPointAdapter extends BaseAdapter {
    public HostActivity host;

    private ArrayList<myMobileEndPoint> items;

    // A view that represents list item - one Endpoint
    private View mView;

    // Public constructor
    public EndPointAdapter(HostActivity host, ArrayList<myMobileEndPoint> endPoints) {
        this.host = host;
        // Copies the element references, so later changes to the caller's list are not shown.
        items = new ArrayList<>(endPoints.size());
        for (int pointer = 0; pointer < endPoints.size(); pointer++)
            items.add(endPoints.get(pointer));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the endpoint's own Id field.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_devices_listviewitem, parent, false);

        // A position past the end returns a row with nothing filled in.
        if (items.size() > position){
            myMobileEndPoint endpoint = items.get(position);
            bindEndPoint(endpoint);
        }

        return mView;
    }

    /**
     * Relies on mView having been set by getView. Each view is filled independently, so a layout
     * missing one of them still gets the others.
     */
    public void bindEndPoint(myMobileEndPoint endpoint){
        if (endpoint != null) {
            // Locate the icons
            ImageView icon = (ImageView) mView.findViewById(Id.device_image);
            if (icon != null) {
                // Set the icon
                icon.setImageResource(endpoint.getIcon(host));
            }

            // Locate the Text View
            TextView name = (TextView) mView.findViewById(Id.device_name);
            if (name != null) {
                // Show name
                if (endpoint.getName(host) != null) {
                    // When the name is null and the endpoint Id equals Integer.MAX_VALUE, the
                    // all-devices string is shown instead of a blank.
                    name.setText(endpoint.getName(host));
                } else if (endpoint.Id == Integer.MAX_VALUE)
                    name.setText(host.getResources().getString(StringIds.smart_dialog_smartaction_all_devices));
                else
                    name.setText("");
            }

            // Get the room object
            TextView room = (TextView) mView.findViewById(Id.device_room);
            if (room != null) {
                // Show name
                if (endpoint.RoomName != null)
                    room.setText(endpoint.RoomName);
                else
                    room.setText("");
            }
        }
    }

}
