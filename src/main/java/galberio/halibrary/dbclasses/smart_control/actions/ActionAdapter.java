/*
 * Renders one list cell per smart action and wires each cell's buttons to the host activity.
 * getView ignores convertView and inflates a fresh cell every time. It stores the action, cell
 * view and position in the shared fields item, mView and mIndex, and then calls bindCell, which
 * reads those fields. bindCell fills the labels and icons, sets colours through
 * applyEnabledColors, and attaches listeners. Each listener copies what it needs in an init
 * method, because the shared fields are overwritten by the next getView call. The activate button
 * swaps to a progress bar and posts a delayed message carrying the row index, and mHandler later
 * restores the button in whichever cell is then showing that row.
 */
package galberio.halibrary.dbclasses.smart_control.actions;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import galberio.halibrary.R;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.ACTION_EXECUTE;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dialogs.multislider.DeleteActionDialog;
import galberio.halibrary.dialogs.multislider.SmartActionDialog;

import java.util.ArrayList;

public class ActionAdapter extends BaseAdapter {

    /**
     * Owning list; mHandler uses it to map a row index back to a visible child view after the
     * delay.
     */
    ListView mList;
    private ArrayList<SmartAction> items;
    /**
     * Action of the cell most recently passed to getView; every getView call replaces it, so code
     * that runs later must copy it rather than read it.
     */
    private SmartAction item;
    /**
     * Cell view inflated by the latest getView call; bindCell and applyEnabledColors look up every
     * child view inside it.
     */
    private View mView;
    /**
     * Adapter position of the latest getView call, handed to the activate listener as the delayed
     * message code.
     */
    private int mIndex;
    /**
     * Host activity; it must be assigned before the list draws, because bindCell reads strings,
     * colours, entities and the fragment manager through it without a null check.
     */
    public HostActivity activity;
    /**
     * Activate button and progress bar of the last bound cell; the click handler looks both up
     * again in its captured cell instead of using these fields.
     */
    private ImageButton activateButton;
    private ProgressBar activateProgress;

    /**
     * Used by the listeners' init calls to capture the action of the cell being bound.
     */
    public SmartAction getSelectedAction() {
        return item;
    }

    public View getCellView(){return mView;}

    public int getCellIndex(){return mIndex;}

    /**
     * Copies the references into a new list sized to the input, so later adds or removes on the
     * caller's list don't change getCount; the SmartAction objects themselves are shared, and a
     * null _items throws on size().
     */
    public ActionAdapter(ArrayList<SmartAction> _items, ListView list) {
        mList = list;
        items = new ArrayList<SmartAction>(_items.size());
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
        // The row id is the position, not the action's Id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with attachToRoot false so the ListView itself adds the cell; convertView is
        // not reused.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smartcontrol_actions_cell, parent, false);
        // These three fields must be set before bindCell, which reads all of them.
        item = items.get(position);
        mView = view;
        mIndex = position;
        bindCell();
        return view;
    }

    /**
     * Fills the cell held in mView from item: captions, target device, zone or scene, condition
     * icon, enabled switch, colours, and the activate, edit and delete listeners.
     */
    private void bindCell() {
        if (item != null) {
            ACTION_TYPE currentActionType = item.actionType;
            TextView info = (TextView) mView.findViewById(R.id.action_caption);

            if (info != null) {
                String sout = "";
                // Non-command types show their type name; EXECUTE_COMMAND decodes a command from
                // the cluster id and both value byte fields, and if decoding returns null the
                // caption stays "".
                if (currentActionType != ACTION_TYPE.EXECUTE_COMMAND) {
                    sout = ACTION_TYPE.getName(activity, item.actionType);
                } else {
                    ACTION_EXECUTE action = ACTION_EXECUTE.getAction(item.clusterId, item.valueBytes, item.secondValueBytes);
                    if (action != null) {
                        sout = ACTION_EXECUTE.getName(activity, action);
                    }
                }
                // A null name from getName is shown as empty text rather than being passed to
                // setText.
                if (sout != null) {
                    info.setText(sout);
                } else {
                    info.setText("");
                }
            }

            info = (TextView) mView.findViewById(R.id.action_info);
            if (info != null) {
                // The detail line gets both the type and the decoded command (decoded here for
                // every type), plus the raw value bytes.
                info.setText(SmartActionDialog.describeAction(activity, item.actionType, ACTION_EXECUTE.getAction(item.clusterId, item.valueBytes, item
                        .secondValueBytes), item.valueBytes, item.secondValueBytes));
            }

            TextView mCaptionDev = (TextView) mView.findViewById(R.id.action_caption_dev);
            ImageView mImage = (ImageView) mView.findViewById(R.id.device_image);
            TextView mInfoDev = (TextView) mView.findViewById(R.id.action_info_dev);

            // These three types target a device endpoint, so the second area shows device icon,
            // name and room.
            if ((currentActionType == ACTION_TYPE.EXECUTE_COMMAND) || (currentActionType == ACTION_TYPE.ARM_DEVICE) ||
                    (currentActionType == ACTION_TYPE.DISARM_DEVICE)) {
                // An id of Integer.MAX_VALUE shows the all-devices string and hides the icon and
                // room line.
                if (item.myEndPointsId == Integer.MAX_VALUE) {
                    if (mImage != null) {
                        mImage.setVisibility(View.GONE);
                    }
                    if (mCaptionDev != null) {
                        mCaptionDev.setText(activity.getResources().getString(R.string.smart_dialog_smartaction_all_devices));
                    }
                    if (mInfoDev != null) {
                        mInfoDev.setVisibility(View.GONE);
                    }
                } else if (item.myEndPointsId == -1) {
                    mCaptionDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_device_removed));
                    mInfoDev.setText(activity.getResources().getString(R.string.empty));
                } else {
                    // Any other id is looked up in the activity; a found endpoint supplies icon,
                    // name and room, otherwise both lines show the loading string.
                    myMobileEndPoint mDevice = activity.getEndPointById(item.myEndPointsId);
                    if (mDevice != null) {
                        if (mImage != null) {
                            mImage.setImageResource(mDevice.getIcon_white(activity));
                            mImage.setVisibility(View.VISIBLE);
                        }
                        if (mCaptionDev != null) {
                            mCaptionDev.setText(mDevice.getName(activity));
                        }
                        if (mInfoDev != null) {
                            mInfoDev.setText(mDevice.RoomName);
                            mInfoDev.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mCaptionDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_device_loading));
                        mInfoDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_device_loading));
                    }
                }
            } else if ((currentActionType == ACTION_TYPE.ARM_IASZONE) || (currentActionType == ACTION_TYPE.DISARM_IASZONE)) {
                mImage.setVisibility(View.GONE);
                mInfoDev.setVisibility(View.GONE);
                myMobileIASZones mZone = activity.findIasZone(item.myEndPointsId);
                if (mZone != null) {
                    mCaptionDev.setText(mZone.getName(activity));
                } else if (item.myEndPointsId == -1) {
                    mCaptionDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_zone_removed));
                    mInfoDev.setText(activity.getResources().getString(R.string.empty));
                } else {
                    mCaptionDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_device_loading));
                    mInfoDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_device_loading));
                }
            } else if (currentActionType == ACTION_TYPE.ACTIVATE_SCENE) {
                mImage.setVisibility(View.GONE);
                mInfoDev.setVisibility(View.GONE);

                myMobileScenes mScene = activity.findScene(item.myEndPointsId);
                if (mScene != null) {
                    mCaptionDev.setText(mScene.SceneName);
                } else if (item.myEndPointsId == -1) {
                    mCaptionDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_scene_removed));
                    mInfoDev.setText(activity.getResources().getString(R.string.empty));
                } else {
                    mCaptionDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_device_loading));
                    mInfoDev.setText(activity.getResources().getString(R.string.smartcontrol_conditions_device_loading));
                }
            }

            ImageView conditionImage;
            TextView conditionTextView;

            // The condition icon and name come from the action itself, not from its target.
            conditionImage = (ImageView) mView.findViewById(R.id.condition_image);
            conditionTextView = (TextView) mView.findViewById(R.id.condition_val);
            if (conditionImage != null) {
                conditionImage.setImageResource(item.getIconId(activity));
            }
            if (conditionTextView != null) {
                conditionTextView.setText(item.getConditionName(activity));
            }

            activateButton = (ImageButton) mView.findViewById(R.id.action_button_activate);
            activateProgress = (ProgressBar) mView.findViewById(R.id.action_button_activate_prbar);

            // A newly inflated cell always starts with the button shown and the progress bar
            // hidden, so a cell rebuilt by scrolling never shows a stale spinner.
            activateButton.setVisibility(View.VISIBLE);
            activateProgress.setVisibility(View.GONE);

            // The init method stores the action, cell and index at bind time and returns this, so
            // the listener is built and initialised in one expression.
            View.OnClickListener activateClickListener = new View.OnClickListener() {
                private SmartAction selectedAction;
                private View cellView;
                private int currentIndex;

                private View.OnClickListener init(SmartAction item, View view, int index) {
                    selectedAction = item;
                    cellView = view;
                    currentIndex = index;
                    return this;
                }

                @Override
                public void onClick(View v) {
                    try {
                        // Starts the action by id, swaps the button for the progress bar in the
                        // captured cell, and schedules the restore; an exception at any step skips
                        // the remaining steps and is ignored.
                        activity.runSmartAction(selectedAction.Id);
                        ImageButton ibutton = (ImageButton) cellView.findViewById(R.id.action_button_activate);
                        ProgressBar prbutton = (ProgressBar) cellView.findViewById(R.id.action_button_activate_prbar);
                        ibutton.setVisibility(View.GONE);
                        prbutton.setVisibility(View.VISIBLE);
                        // The row index becomes the message code with a 1000 ms delay; for
                        // example, a tap on row 4 posts what=4, and one second later handleMessage
                        // looks for row 4.
                        mHandler.sendEmptyMessageDelayed(currentIndex, 1000);
                    } catch (Exception ex) {
                    }
                }
            }.init(getSelectedAction(), getCellView(), getCellIndex());
            activateButton.setOnClickListener(activateClickListener);

            Switch enableSwitch;
            enableSwitch = (Switch) mView.findViewById(R.id.switch_enable);
            if (enableSwitch != null) {
                // The checked state is set before the listener is attached, so binding a cell does
                // not report its initial state to the activity.
                enableSwitch.setChecked(item.Enable);
            }
            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                private SmartAction selectedAction;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Sends only the action id and the new state; the listener does not recolour
                    // the cell.
                    activity.setSmartActionEnabled(selectedAction.Id, isChecked);
                }

                private CompoundButton.OnCheckedChangeListener init(SmartAction item) {
                    selectedAction = item;
                    return this;
                }
            }.init(getSelectedAction()));
            // Run after all content is set, because it recolours the views just filled.
            applyEnabledColors();
        }

        Button mButton;
        mButton = (Button) mView.findViewById(R.id.action_button_edit);
        // Edit opens a non-cancelable SmartActionDialog in update, non-wizard mode with the
        // algorithm and action ids; nothing is shown if the activity returns no fragment manager.
        mButton.setOnClickListener(new View.OnClickListener() {
            private SmartAction selectedAction;

            private View.OnClickListener init(SmartAction item) {
                selectedAction = item;
                return this;
            }

            @Override
            public void onClick(View v) {
                SmartActionDialog mActionDialog = new SmartActionDialog();
                Bundle args = new Bundle();
                args.putBoolean("isUpdate", true);
                args.putBoolean("isWizard", false);
                args.putInt("mySmartAlgorithmId", selectedAction.myAlgorithmId);
                args.putInt("mySmartActionId", selectedAction.Id);
                mActionDialog.setArguments(args);
                mActionDialog.setCancelable(false);
                FragmentManager fm = activity.getSupportFragmentManager();
                if(fm!=null) {
                    mActionDialog.show(fm, "dialog");
                }
            }
        }.init(getSelectedAction()));

        mButton = (Button) mView.findViewById(R.id.action_button_delete);
        // Delete opens a non-cancelable DeleteActionDialog with only the action id; any exception
        // while building or showing it is ignored.
        mButton.setOnClickListener(new View.OnClickListener() {
            private SmartAction selectedAction;

            private View.OnClickListener init(SmartAction item) {
                selectedAction = item;
                return this;
            }

            @Override
            public void onClick(View v) {
                try {
                    DeleteActionDialog mDeleteActionDialog = new DeleteActionDialog();
                    Bundle args = new Bundle();
                    args.putInt("mySmartActionId", selectedAction.Id);
                    mDeleteActionDialog.setArguments(args);
                    mDeleteActionDialog.setCancelable(false);
                    FragmentManager fm = activity.getSupportFragmentManager();
                    if(fm!=null) {
                        mDeleteActionDialog.show(fm, "dialog");
                    }
                } catch(Exception ex){}
            }
        }.init(getSelectedAction()));
    }

    /**
     * Colours the views of the cell in mView according to item.Enable, so it applies to the cell
     * from the latest getView call. When enabled, captions are white and info lines use the
     * description colour; when disabled, every label and both icons use item_disabled and the
     * activate button is disabled.
     */
    public void applyEnabledColors(){
        TextView info;
        // This local variable shadows the field of the same name and is looked up again in mView.
        ImageButton activateButton;
        TextView mCaptionDev;
        ImageView mImage;
        TextView mInfoDev;
        ImageView conditionImage;
        TextView conditionTextView;

        activateButton = (ImageButton) mView.findViewById(R.id.action_button_activate);
        info = (TextView) mView.findViewById(R.id.action_caption);

        mCaptionDev = (TextView) mView.findViewById(R.id.action_caption_dev);
        mImage = (ImageView) mView.findViewById(R.id.device_image);
        mInfoDev = (TextView) mView.findViewById(R.id.action_info_dev);

        conditionImage = (ImageView) mView.findViewById(R.id.condition_image);
        conditionTextView = (TextView) mView.findViewById(R.id.condition_val);

        if(item.Enable==true){
            info.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
            // info is reused for the detail line after the caption has been coloured.
            info = (TextView) mView.findViewById(R.id.action_info);
            info.setTextColor(activity.getResources().getColor(R.color.scene_description_text));
            activateButton.setEnabled(true);

            // SRC_ATOP paints the colour only over the icon's opaque pixels, so the icon keeps its
            // shape and alpha.
            mImage.setColorFilter(activity.getResources().getColor(R.color.white_no_transparent_text), PorterDuff.Mode.SRC_ATOP);
            mCaptionDev.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
            mInfoDev.setTextColor(activity.getResources().getColor(R.color.scene_description_text));

            conditionImage.setColorFilter(activity.getResources().getColor(R.color.white_no_transparent_text), PorterDuff.Mode.SRC_ATOP);
            conditionTextView.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
        } else {
            info.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            info = (TextView) mView.findViewById(R.id.action_info);
            info.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            activateButton.setEnabled(false);

            mImage.setColorFilter(activity.getResources().getColor(R.color.item_disabled), PorterDuff.Mode.SRC_ATOP);
            mCaptionDev.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            mInfoDev.setTextColor(activity.getResources().getColor(R.color.item_disabled));

            conditionImage.setColorFilter(activity.getResources().getColor(R.color.item_disabled), PorterDuff.Mode.SRC_ATOP);
            conditionTextView.setTextColor(activity.getResources().getColor(R.color.item_disabled));
        }
    }

    // Restores the activate button of the cell whose index is msg.what once the delay has passed.
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops any other pending message with the same row code, so several taps on one row
            // within the delay restore the cell only once.
            mHandler.removeMessages(msg.what);
            if(mList!=null){
                View currentView;
                ImageButton ibutton;
                ProgressBar prbutton;

                // Converts the adapter position to a child index: position plus header count minus
                // first visible position; for example, row 7 with one header and first visible
                // position 3 gives child 5.
                currentView = mList.getChildAt(msg.what + mList.getHeaderViewsCount() - mList.getFirstVisiblePosition()); // get visible view
                // A row scrolled out of view yields null and is skipped; its cell is rebuilt with
                // the button visible anyway.
                if(currentView!=null){
                    ibutton = (ImageButton) currentView.findViewById(R.id.action_button_activate);
                    prbutton = (ProgressBar) currentView.findViewById(R.id.action_button_activate_prbar);

                    if(ibutton!=null){
                        ibutton.setVisibility(View.VISIBLE);
                    }
                    if(prbutton!=null){
                        prbutton.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
}
