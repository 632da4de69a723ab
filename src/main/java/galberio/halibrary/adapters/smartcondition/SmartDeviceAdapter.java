/*
 * Supplies list rows for SmartControlCondition entries, labelling each with the functionality name
 * that ConditionFunctionality derives from the condition's cluster, attribute and source type. The
 * constructor copies the list. getView inflates a row into mView and calls bindSmartDevice.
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
import galberio.halibrary.dbclasses.smart_control.ConditionFunctionality;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;

import java.util.ArrayList;

public class SmartDeviceAdapter extends BaseAdapter {
    public HostActivity host;

    private ArrayList<SmartControlCondition> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public SmartDeviceAdapter(HostActivity host, ArrayList<SmartControlCondition> devices) {
        this.host = host;
        // Copies the element references, so later changes to the caller's list do not change the
        // rows.
        items = new ArrayList<>(devices.size());
        for (int pointer = 0; pointer < devices.size(); pointer++)
            items.add(devices.get(pointer));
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

        // Positions beyond the list return a row without text.
        if (items.size() > position){
            SmartControlCondition condition = items.get(position);
            bindSmartDevice(condition);
        }

        return mView;
    }

    /**
     * Needs mView from getView. The functionality lookup runs before the clusterId test, so it is
     * called even when clusterId is null.
     */
    public void bindSmartDevice(SmartControlCondition condition){
        if (condition != null) {
            // Locate the Text View
            TextView name = (TextView) mView.findViewById(Id.devicecondition_name);
            if (name != null) {
                // Show the functionality name
                String foundDeviceTypeName = ConditionFunctionality.getFunctionalityName(host, condition.clusterId, condition.attributeId, condition.sourceType);
                // Both parts must hold for the text to appear: a condition with a null clusterId
                // shows empty text, even if the lookup returned a name.
                if (condition.clusterId != null && foundDeviceTypeName != null)
                    name.setText(foundDeviceTypeName);
                else
                    name.setText("");
            }
        }
    }

}
