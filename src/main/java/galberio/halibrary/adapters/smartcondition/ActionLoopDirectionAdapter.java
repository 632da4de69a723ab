/*
 * Supplies list rows for loop-direction choices, labelling each one through
 * ACTION_PARAM_LOOP_DIRECTION.getName with both the direction and the action given at
 * construction. The constructor keeps a copy of the direction list. Each getView call inflates a
 * new row into mView and then calls bindLoopDirection, which depends on that field being set.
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
import galberio.halibrary.dbclasses.smart_control.ACTION_EXECUTE;
import galberio.halibrary.dbclasses.smart_control.ACTION_PARAM_LOOP_DIRECTION;

import java.util.ArrayList;

public class ActionLoopDirectionAdapter extends BaseAdapter {
    public HostActivity host;
    /**
     * Stored as passed, even if null, and handed unchanged to every getName call, so each row's
     * label can depend on this action as well as on its own direction.
     */
    ACTION_EXECUTE action;

    private ArrayList<ACTION_PARAM_LOOP_DIRECTION> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public ActionLoopDirectionAdapter(HostActivity host, ArrayList<ACTION_PARAM_LOOP_DIRECTION> loopDirection, ACTION_EXECUTE srtAction) {
        this.host = host;
        action = srtAction;
        // Copies the element references into a new list, so later changes to the caller's list are
        // not reflected in the rows.
        items = new ArrayList<>(loopDirection.size());
        for (int pointer = 0; pointer < loopDirection.size(); pointer++)
            items.add(loopDirection.get(pointer));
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
        // The id is just the row position, with no link to the direction itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_deviceconditions_listviewitem, parent, false);

        // A position outside the list yields a row with no text rather than an exception.
        if (items.size() > position){
            ACTION_PARAM_LOOP_DIRECTION direction = items.get(position);
            bindLoopDirection(direction);
        }

        return mView;
    }

    /**
     * Reads the row held in mView, so getView must run first. Nothing changes for a null direction
     * or a missing name view, and a null label becomes an empty string.
     */
    public void bindLoopDirection(ACTION_PARAM_LOOP_DIRECTION direction){
        if (direction != null) {
            // Locate the Text View
            TextView name = (TextView) mView.findViewById(Id.devicecondition_name);
            if (name != null) {
                // Show the direction name
                String foundDeviceTypeName = ACTION_PARAM_LOOP_DIRECTION.getName(host, direction, action);
                if (foundDeviceTypeName != null)
                    name.setText(foundDeviceTypeName);
                else
                    name.setText("");
            }
        }
    }

}
