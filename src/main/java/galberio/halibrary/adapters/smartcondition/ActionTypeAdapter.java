/*
 * Supplies list rows for ACTION_TYPE entries, each showing the name that ACTION_TYPE.getName
 * returns for the host activity. The constructor copies the caller's list. Every getView call
 * inflates a new row, keeps it in mView and calls bindActionType, which fills that row's name
 * field.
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
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;

import java.util.ArrayList;

public class ActionTypeAdapter extends BaseAdapter {
    public HostActivity host;

    private ArrayList<ACTION_TYPE> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public ActionTypeAdapter(HostActivity host, ArrayList<ACTION_TYPE> actionType) {
        this.host = host;
        // New list holding the same element references, so later edits to the caller's list do not
        // reach the adapter.
        items = new ArrayList<>(actionType.size());
        for (int pointer = 0; pointer < actionType.size(); pointer++)
            items.add(actionType.get(pointer));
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
        // The position doubles as the id; for example, row 0 has id 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_deviceconditions_listviewitem, parent, false);

        // An out-of-range position returns an empty inflated row.
        if (items.size() > position){
            ACTION_TYPE type = items.get(position);
            bindActionType(type);
        }

        return mView;
    }

    /**
     * Must follow getView, because the TextView is looked up in mView. A null type or a missing
     * name view leaves the row unchanged, and a null name is shown as an empty string.
     */
    public void bindActionType(ACTION_TYPE type){
        if (type != null) {
            // Locate the Text View
            TextView name = (TextView) mView.findViewById(Id.devicecondition_name);
            if (name != null) {
                // Show the action type name
                String actionName = ACTION_TYPE.getName(host, type);
                if (actionName != null)
                    name.setText(actionName);
                else
                    name.setText("");
            }
        }
    }

}
