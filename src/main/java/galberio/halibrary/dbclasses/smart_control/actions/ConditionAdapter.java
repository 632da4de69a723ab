/*
 * Renders one list cell per smart-control condition and wires its switch and buttons to the host
 * activity. Like the action list, getView inflates a new cell and stores the condition, view and
 * position in shared fields, and then calls bindCell. bindCell looks up the condition's endpoint
 * once through activity. It then fills the icon, caption, room, functionality, comparison, value,
 * period, event and schedule labels, colours them by the Enable flag, and attaches listeners that
 * capture the condition through init. activity must be assigned before any cell is drawn.
 */
package galberio.halibrary.dbclasses.smart_control.actions;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import galberio.halibrary.R;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.smart_control.COMPARE_CONDITION;
import galberio.halibrary.dbclasses.smart_control.ConditionFunctionality;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.dialogs.multislider.DeleteConditionDialog;
import galberio.halibrary.dialogs.multislider.SmartConditionDialog;

import java.util.ArrayList;

public class ConditionAdapter extends BaseAdapter {

    /**
     * Owning list, stored at construction.
     */
    ListView mList;
    private ArrayList<SmartControlCondition> items;
    /**
     * Condition of the most recently bound cell; listeners copy it in init because the next
     * getView replaces it.
     */
    private SmartControlCondition item;
    private View mView;
    private int mIndex;
    /**
     * Host activity; it must be set before drawing, because bindCell dereferences it for every
     * lookup and string.
     */
    public HostActivity activity;

    public SmartControlCondition getSelectedCondition() {
        return item;
    }

    /**
     * Copies the references into a new list so later changes to the caller's list don't alter
     * getCount; the condition objects themselves are shared.
     */
    public ConditionAdapter(ArrayList<SmartControlCondition> _items, ListView list) {
        mList = list;
        items = new ArrayList<SmartControlCondition>(_items.size());
        int i;
        for (i = 0; i < _items.size(); i++) {
            items.add(_items.get(i));
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call; convertView is ignored.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smartcontrol_conditions_cell, parent, false);
        // These fields must be set before bindCell reads them.
        item = items.get(position);
        mView = view;
        mIndex = position;
        bindCell();
        return view;
    }

    private void bindCell() {
        if(item!=null){
            TextView info;
            myMobileEndPoint mDevice;
            // The endpoint is fetched once and reused for both the icon and the value description.
            mDevice = activity.getEndPointById(item.myEndPointsId);
            if(mDevice!=null){
                ImageView mImage = (ImageView) mView.findViewById(R.id.device_image);
                if(mImage!=null){
                    mImage.setImageResource(mDevice.getIcon_white(activity));
                    // The icon tint follows Enable; when no endpoint is found the icon stays as
                    // inflated.
                    if(item.Enable==true){
                        mImage.setColorFilter(activity.getResources().getColor(R.color.resent_color_capton), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        mImage.setColorFilter(activity.getResources().getColor(R.color.resent_color_info), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }

            info = (TextView) mView.findViewById(R.id.condition_caption);
            if(info!=null){
                info.setText(item.getDisplayName(activity));
            }
            info = (TextView) mView.findViewById(R.id.condition_info);
            if(info!=null){
                info.setText(item.getRoomName(activity));
            }
            info = (TextView) mView.findViewById(R.id.condition_functionality);
            if(info!=null){
                // The functionality name depends on cluster, attribute and source type together.
                info.setText(ConditionFunctionality.getFunctionalityName(activity,item.clusterId,item.attributeId,item.sourceType));
            }
            info = (TextView) mView.findViewById(R.id.condition_condition);
            if(info!=null){
                info.setText(COMPARE_CONDITION.getName(activity,item.condition));
            }
            info = (TextView) mView.findViewById(R.id.condition_value);
            if(info!=null){
                if(mDevice!=null){
                    // Defaults used when the device lacks the data: zone type 0, null metering
                    // type and ratio fields, and 2 decimal digits.
                    Short zoneType = 0;
                    int deviceType;
                    Byte meteringType = null;
                    Long rNumerator = null;
                    Long rDivisor = null;
                    Byte rSymbol = null;
                    int rCountDigits = 2;

                    deviceType = mDevice.Type;
                    // The zone type is copied only when both the cluster object and its ZoneType
                    // exist, so otherwise it stays 0.
                    if(mDevice.cluster_0500!=null){
                        if(mDevice.cluster_0500.ZoneType!=null){
                            zoneType = mDevice.cluster_0500.ZoneType;
                        }
                    }
                    if(mDevice.cluster_0702!=null){
                        if(mDevice.cluster_0702.MeteringType!=null){
                            meteringType = mDevice.cluster_0702.MeteringType;
                        }
                    }
                    // Multiplier, divisor and unit are copied whenever the cluster 0x0702 object
                    // exists, even if they are themselves null.
                    if(mDevice.cluster_0702!=null){
                        rNumerator = mDevice.cluster_0702.multiplier;
                        rDivisor = mDevice.cluster_0702.divisor;
                        rSymbol = mDevice.cluster_0702.unitOfMeasure;
                        // The digit count changes only for conditions on cluster 0x0702: attribute
                        // 0x0000 uses the sum count and 0x0004 the current count, and any other or
                        // null attribute keeps 2.
                        if(item.clusterId==0x0702){
                            // attributeId is a boxed value, so it is null-checked before the ==
                            // comparison unboxes it.
                            if(item.attributeId!=null){
                                if(item.attributeId==0x0000){
                                    rCountDigits = mDevice.cluster_0702.getSumDecimalCnt();
                                }
                            }
                            if(item.attributeId!=null){
                                if(item.attributeId==0x0004){
                                    rCountDigits = mDevice.cluster_0702.getCurrentDecimalCnt();
                                }
                            }
                        }
                    }

                    // All gathered device values are passed with the condition fields to build the
                    // value text.
                    info.setText(SmartControlCondition.describeCondition(activity,item.condition,
                            item.clusterId,item
                                    .attributeId,item.sourceType,item.secondValue,zoneType,deviceType,meteringType,
                                                                         rNumerator, rDivisor, rSymbol, rCountDigits));
                } else {
                    // Without an endpoint the value line shows the empty string resource.
                    info.setText(activity.getResources().getString(R.string.empty));
                }
            }
            info = (TextView) mView.findViewById(R.id.condition_period_val);
            if(info!=null){
                // An order of 0 shows "no"; otherwise the number is followed by the period unit
                // string, for example order 5 shows "5 " plus that string.
                if(item.order==0){
                    info.setText(activity.getResources().getString(R.string.no));
                } else {
                    info.setText(String.valueOf(item.order) + " " + activity.getResources().getString(R.string.smartcontrol_condition_period_min));
                }
            }
            info = (TextView) mView.findViewById(R.id.condition_event_val);
            if(info!=null){
                // isHidden sets the event line and isAvailable the schedule line, each as yes or
                // no.
                if(item.isHidden){
                    info.setText(activity.getResources().getString(R.string.yes));
                } else {
                    info.setText(activity.getResources().getString(R.string.no));
                }
            }
            info = (TextView) mView.findViewById(R.id.condition_inschedule_val);
            if(info!=null){
                if(item.isAvailable){
                    info.setText(activity.getResources().getString(R.string.yes));
                } else {
                    info.setText(activity.getResources().getString(R.string.no));
                }
            }

            Switch enableSwitch;
            enableSwitch = (Switch) mView.findViewById(R.id.switch_enable);
            if(enableSwitch!=null){
                // The checked state is set before the listener is attached, so binding does not
                // call setSmartConditionEnabled.
                enableSwitch.setChecked(item.Enable);
            }
            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                private SmartControlCondition selectedCondition;
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Sends the condition id and the new state; the cell's colours are not changed
                    // here.
                    activity.setSmartConditionEnabled(selectedCondition.Id,isChecked);
                }
                private CompoundButton.OnCheckedChangeListener init(SmartControlCondition item){
                    selectedCondition = item;
                    return this;
                }
            }.init(getSelectedCondition()));

            // Enabled and disabled use different colours for the caption, room, comparison,
            // period, event and schedule labels; the functionality and value labels are not
            // recoloured.
            if(item.Enable==true){
                info = (TextView) mView.findViewById(R.id.condition_caption);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_capton));
                info = (TextView) mView.findViewById(R.id.condition_info);
                info.setTextColor(activity.getResources().getColor(R.color.scene_description_text));
                info = (TextView) mView.findViewById(R.id.condition_condition);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_action));
                info = (TextView) mView.findViewById(R.id.condition_period_val);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_action));
                info = (TextView) mView.findViewById(R.id.condition_event_val);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_action));
                info = (TextView) mView.findViewById(R.id.condition_inschedule_val);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_action));
            } else {
                info = (TextView) mView.findViewById(R.id.condition_caption);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_info));
                info = (TextView) mView.findViewById(R.id.condition_info);
                info.setTextColor(activity.getResources().getColor(R.color.item_disabled));
                info = (TextView) mView.findViewById(R.id.condition_condition);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_info));
                info = (TextView) mView.findViewById(R.id.condition_period_val);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_info));
                info = (TextView) mView.findViewById(R.id.condition_event_val);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_info));
                info = (TextView) mView.findViewById(R.id.condition_inschedule_val);
                info.setTextColor(activity.getResources().getColor(R.color.resent_color_info));
            }

            Button mButton;
            mButton = (Button) mView.findViewById(R.id.condition_button_edit);
            // Edit opens a non-cancelable SmartConditionDialog in update, non-wizard mode with the
            // algorithm and condition ids; it is shown only if a fragment manager is returned.
            mButton.setOnClickListener(new View.OnClickListener() {
                private SmartControlCondition selectedCondition;
                @Override
                public void onClick(View v) {
                    SmartConditionDialog mConditionDialog = new SmartConditionDialog();
                    Bundle args = new Bundle();
                    args.putBoolean("isUpdate", true);
                    args.putBoolean("isWizard", false);
                    args.putInt("mySmartAlgorithmId", selectedCondition.myAlgorithmId);
                    args.putInt("mySmartConditionId", selectedCondition.Id);
                    mConditionDialog.setArguments(args);
                    mConditionDialog.setCancelable(false);
                    FragmentManager fm = activity.getSupportFragmentManager();
                    if(fm!=null) {
                        mConditionDialog.show(fm, "dialog");
                    }
                }
                private View.OnClickListener init(SmartControlCondition item){
                    selectedCondition = item;
                    return this;
                }
            }.init(getSelectedCondition()));
            mButton = (Button) mView.findViewById(R.id.condition_button_delete);
            // Delete opens a non-cancelable DeleteConditionDialog with only the condition id; any
            // exception while building or showing it is ignored.
            mButton.setOnClickListener(new View.OnClickListener() {
                private SmartControlCondition selectedCondition;
                @Override
                public void onClick(View v) {
                    try {
                        DeleteConditionDialog mDeleteConditionDialog = new DeleteConditionDialog();
                        Bundle args = new Bundle();
                        args.putInt("mySmartConditionId", selectedCondition.Id);
                        mDeleteConditionDialog.setArguments(args);
                        mDeleteConditionDialog.setCancelable(false);
                        FragmentManager fm = activity.getSupportFragmentManager();
                        if (fm != null) {
                            mDeleteConditionDialog.show(fm, "dialog");
                        }
                    } catch(Exception ex){}
                }
                private View.OnClickListener init(SmartControlCondition item){
                    selectedCondition = item;
                    return this;
                }
            }.init(getSelectedCondition()));
        }
    }
}
