/*
 * Supplies list rows for a collection of ACTION_EXECUTE entries, each row showing the name that
 * ACTION_EXECUTE.getName resolves with the host activity. The constructor keeps its own copy of
 * the caller's list. getView inflates a fresh row on every call and stores it in mView, then calls
 * bindAction, which reads that shared field to fill in the row's name text.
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

import java.util.ArrayList;

public class ActionExecuteAdapter extends BaseAdapter {
    public HostActivity host;

    private ArrayList<ACTION_EXECUTE> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public ActionExecuteAdapter(HostActivity host, ArrayList<ACTION_EXECUTE> cmdChoice) {
        this.host = host;
        // Copies the element references into a new list sized to match, so later additions or
        // removals on the caller's list do not change the rows; a null list throws here on size().
        items = new ArrayList<>(cmdChoice.size());
        for (int pointer = 0; pointer < cmdChoice.size(); pointer++)
            items.add(cmdChoice.get(pointer));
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
        // The id is simply the position, so the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_deviceconditions_listviewitem, parent, false);

        // A position past the end still returns the freshly inflated row, just without any text
        // set.
        if (items.size() > position){
            ACTION_EXECUTE action = items.get(position);
            bindAction(action);
        }

        return mView;
    }

    /**
     * Works on mView, so it must run after getView has inflated a row; before the first getView
     * call mView is null. A null action or a layout without the name view leaves the row
     * untouched, and a null name is shown as empty text.
     */
    public void bindAction(ACTION_EXECUTE action){
        if (action != null) {
            // Locate the Text View
            TextView name = (TextView) mView.findViewById(Id.devicecondition_name);
            if (name != null) {
                // Show the action name
                String actionName = ACTION_EXECUTE.getName(host, action);
                if (actionName != null)
                    name.setText(actionName);
                else
                    name.setText("");
            }
        }
    }

}
