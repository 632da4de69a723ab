/*
 * Supplies list rows for COMPARE_VALUE entries, each labelled by COMPARE_VALUE.getName. Alongside
 * each value, getName receives six shared settings: the low and high bounds, comparison, zone
 * type, endpoint type and metering type. The constructor stores these settings and copies the
 * list. getView inflates a row into mView and calls bindCompareValue.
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
import galberio.halibrary.dbclasses.smart_control.COMPARE_VALUE;

import java.util.ArrayList;

public class CompareValueAdapter extends BaseAdapter {
    public HostActivity host;
    /**
     * These settings are public and read at bind time, not baked in at construction, so changing
     * one affects every row rendered afterwards. The boxed fields can be null and are passed on to
     * getName as they are.
     */
    public Short lowBound;
    public Short highBound;
    public int comparison;
    public Short ZoneType;
    public int EndPointType;
    public Byte MeteringType;

    private ArrayList<COMPARE_VALUE> items;

    // A view that represents one list item
    private View mView;

    // Public constructor
    public CompareValueAdapter(HostActivity host, ArrayList<COMPARE_VALUE> value, Short lowBound, Short highBound, int comparison, Short ZoneType, int EndPointType, Byte MeteringType) {
        this.host = host;
        this.lowBound = lowBound;
        this.highBound = highBound;
        this.comparison = comparison;
        this.ZoneType = ZoneType;
        this.EndPointType = EndPointType;
        this.MeteringType = MeteringType;
        // Copies the element references, so later changes to the caller's list do not affect the
        // rows.
        items = new ArrayList<>(value.size());
        for (int pointer = 0; pointer < value.size(); pointer++)
            items.add(value.get(pointer));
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
        // The id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the list_item layout
        mView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.smartalgorithm_smartcondition_deviceconditions_listviewitem, parent, false);

        // Out-of-range positions return the inflated row with no text.
        if (items.size() > position){
            COMPARE_VALUE value = items.get(position);
            bindCompareValue(value);
        }

        return mView;
    }

    /**
     * Requires mView from getView. A non-null value gets getName's result set directly, using the
     * current field values; a null value clears the text.
     */
    public void bindCompareValue(COMPARE_VALUE value){
        // Locate the Text View
        TextView name = (TextView) mView.findViewById(Id.devicecondition_name);

        if (value != null) {
            if (name != null)
                name.setText(COMPARE_VALUE.getName(host.getApplicationContext(), value, lowBound, highBound, comparison, ZoneType, EndPointType, MeteringType));
        }else
            name.setText("");
    }

}
