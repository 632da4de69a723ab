/*
 * Supplies list rows for IAS zone records, each showing the zone name that the record resolves
 * with the host activity. The constructor copies the list. getView inflates a row into mView and
 * calls bindIasZone to set the text.
 */
package galberio.halibrary.adapters.smartcondition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileIASZones;

import java.util.ArrayList;

public class IasZoneAdapter extends BaseAdapter {
    public HostActivity host;

    private ArrayList<myMobileIASZones> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public IasZoneAdapter(HostActivity host, ArrayList<myMobileIASZones> zones) {
        this.host = host;
        // Copies the element references, so later changes to the caller's list do not affect the
        // rows.
        items = new ArrayList<>(zones.size());
        for (int pointer = 0; pointer < zones.size(); pointer++)
            items.add(zones.get(pointer));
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
        // The id is the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_deviceconditions_listviewitem, parent, false);

        // Out-of-range positions give an empty row.
        if (items.size() > position){
            myMobileIASZones zone = items.get(position);
            bindIasZone(zone);
        }

        return mView;
    }

    /**
     * Needs mView from a prior getView call. getName is called once for the null test and again
     * for the text. A null zone or a missing name view leaves the row as inflated.
     */
    public void bindIasZone(myMobileIASZones zone){
        if (zone != null) {
            // Locate the Text View
            TextView name = (TextView) mView.findViewById(Id.devicecondition_name);
            if (name != null) {
                // Show the zone name
                if (zone.getName(host) != null)
                    name.setText(zone.getName(host));
                else
                    name.setText("");
            }
        }
    }

}
