/*
 * Supplies list rows for COMPARE_CONDITION entries, labelling each through
 * COMPARE_CONDITION.getName using the application context of the host. The constructor copies the
 * list. getView inflates a row into mView and calls bindCompareCondition to set its text.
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
import galberio.halibrary.dbclasses.smart_control.COMPARE_CONDITION;

import java.util.ArrayList;

public class CompareConditionAdapter extends BaseAdapter {
    public HostActivity host;

    private ArrayList<COMPARE_CONDITION> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public CompareConditionAdapter(HostActivity host, ArrayList<COMPARE_CONDITION> condition) {
        this.host = host;
        // Copies the element references, so later changes to the caller's list do not alter the
        // rows.
        items = new ArrayList<>(condition.size());
        for (int pointer = 0; pointer < condition.size(); pointer++)
            items.add(condition.get(pointer));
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
        // Ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_deviceconditions_listviewitem, parent, false);

        // Skips binding when the position is past the end, so the row comes back without text.
        if (items.size() > position){
            COMPARE_CONDITION condition = items.get(position);
            bindCompareCondition(condition);
        }

        return mView;
    }

    /**
     * Looks up the name view in mView, so getView must have set it first. For a non-null
     * condition, whatever getName returns is set as the text directly, with no replacement when it
     * is null; a null condition clears the text.
     */
    public void bindCompareCondition(COMPARE_CONDITION condition){
        // Locate the Text View
        TextView name = (TextView) mView.findViewById(Id.devicecondition_name);

        if (condition != null) {
            if (name != null)
                name.setText(COMPARE_CONDITION.getName(host.getApplicationContext(), condition));
        }else
            name.setText("");
    }

}
