/*
 * Shows one smart algorithm's details and lets the user edit, delete, enable, run and extend it.
 * onCreateView reads the algorithm id from the arguments and wires the buttons. onResume looks the
 * algorithm up through the host activity. refreshDetails then fills the captions, the enable
 * switch, the colours and three lists: triggers as conditions, actions, and conditions as
 * schedules. Add, edit and delete open dialogs that carry the same id. Network callbacks reload
 * the algorithm or redraw the screen, and a main-looper Handler puts the run button back one
 * second after a run is started.
 */
package galberio.hamobile.smartcontrol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.actions.ActionAdapter;
import galberio.halibrary.dbclasses.smart_control.actions.ConditionAdapter;
import galberio.halibrary.dbclasses.smart_control.actions.ScheduleAdapter;
import galberio.halibrary.dialogs.multislider.AlgorithmRemoveDialog;
import galberio.halibrary.dialogs.multislider.SmartActionDialog;
import galberio.halibrary.dialogs.multislider.AlgorithmEditDialog;
import galberio.halibrary.dialogs.multislider.SmartConditionDialog;
import galberio.halibrary.dialogs.multislider.SmartScheduleDialog;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.R;

import java.util.Date;

/**
 * A single field, smartControl, holds the algorithm being shown; the callbacks replace it and
 * every refresh reads from it.
 */
public class SmartControlDetailsFragment extends BaseFragment
{
    // UI elements
    View view;
    /**
     * Assigned in refreshDetails, not onCreateView, and read by applyEnabledColors, so a refresh
     * must run before the colours are applied.
     */
    TextView caption;
    TextView descriptionText;
    ImageButton activateButton;
    ProgressBar activateProgressBar;
    /**
     * Stays null until onResume resolves algorithmId through the activity; the update and alarm
     * callbacks can swap it for a freshly looked-up instance.
     */
    SmartAlgorithm smartControl;
    Button editButton;
    Button deleteButton;
    /**
     * Both are looked up on every refreshDetails call, and applyEnabledColors colours both of
     * them.
     */
    TextView nextExecutionCaption, nextExecutionValue;

    ImageButton addConditionsButton;
    ToggleButton advancedConditionsToggle;
    ListView conditionsList;
    LinearLayout conditionsLayer;
    TextView conditionsEmptyLabel;
    /**
     * Rebuilt on every refreshConditionsList call rather than updated in place, so each refresh
     * shows the algorithm's current trigger list.
     */
    ConditionAdapter conditionsAdapter;

    ImageButton addActionsButton;
    ToggleButton advancedActionsToggle;
    ListView actionsList;
    LinearLayout actionsLayer;
    TextView actionsEmptyLabel;
    ActionAdapter actionsAdapter;

    ImageButton addSchedulesButton;
    ToggleButton advancedSchedulesToggle;
    ListView schedulesList;
    LinearLayout schedulesLayer;
    TextView schedulesEmptyLabel;
    ScheduleAdapter schedulesAdapter;

    /**
     * Defaults to 0 when the arguments lack the key; if no algorithm has that id, onResume leaves
     * the screen.
     */
    int algorithmId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated root is kept in a field because the refresh methods look up their views
        // from it later, not during creation.
        view = inflater.inflate(R.layout.smartcontrol_details, container, false);

        // prepare parameters
        algorithmId = 0;
        // Both checks are needed because a fragment created without setArguments returns null
        // here.
        if (getArguments() != null && getArguments().containsKey("mySmartAlgorithmId"))
        {
            algorithmId = getArguments().getInt("mySmartAlgorithmId");
        }

        // restore views
        activateButton = (ImageButton)view.findViewById(R.id.smartcontrol_button_activate);
        if (activateButton != null)
        {
            activateButton.setOnClickListener(activateClickListener);
            // The run button starts out visible with its progress bar hidden; the run click and
            // the Handler swap these two later.
            activateButton.setVisibility(View.VISIBLE);
        }

        activateProgressBar = (ProgressBar)view.findViewById(R.id.smartcontrol_button_activate_prbar);
        if (activateProgressBar != null)
        {
            activateProgressBar.setVisibility(View.GONE);
        }

        editButton = (Button)view.findViewById(R.id.smartcontrol_button_edit);
        if (editButton != null)
        {
            editButton.setOnClickListener(editClickListener);
        }

        deleteButton = (Button)view.findViewById(R.id.smartcontrol_button_delete);
        if (deleteButton != null)
        {
            deleteButton.setOnClickListener(deleteClickListener);
        }

        // conditions
        addConditionsButton = (ImageButton)view.findViewById(R.id.smartcontrol_button_add_conditions);
        if (addConditionsButton != null)
        {
            addConditionsButton.setOnClickListener(addConditionsClickListener);
        }

        advancedConditionsToggle = (ToggleButton)view.findViewById(R.id.smartcontrol_button_advanced_conditions);
        if (advancedConditionsToggle != null)
        {
            // Only the click is handled here; the layer's visibility follows the toggle's checked
            // state inside the listener.
            advancedConditionsToggle.setOnClickListener(advancedConditionsClickListener);
        }

        // The list, its layer and its empty label are only stored here; filling them and sizing
        // the list wait for refreshDetails.
        conditionsList = (ListView)view.findViewById(R.id.smartcontrol_condiions_list);
        conditionsLayer = (LinearLayout)view.findViewById(R.id.smartcontrol_layer_conditions);
        conditionsEmptyLabel = (TextView)view.findViewById(R.id.smartcontrol_condiions_no_lbl);

        // actions
        addActionsButton = (ImageButton)view.findViewById(R.id.smartcontrol_button_add_actions);
        if (addActionsButton != null)
        {
            addActionsButton.setOnClickListener(addActionsClickListener);
        }

        advancedActionsToggle = (ToggleButton)view.findViewById(R.id.smartcontrol_button_advanced_actions);
        if (advancedActionsToggle != null)
        {
            advancedActionsToggle.setOnClickListener(advancedActionsClickListener);
        }

        actionsList = (ListView)view.findViewById(R.id.smartcontrol_actions_list);
        actionsLayer = (LinearLayout)view.findViewById(R.id.smartcontrol_layer_actions);
        actionsEmptyLabel = (TextView)view.findViewById(R.id.smartcontrol_actions_no_lbl);

        // schedules
        addSchedulesButton = (ImageButton)view.findViewById(R.id.smartcontrol_button_add_schedules);
        if (addSchedulesButton != null)
        {
            addSchedulesButton.setOnClickListener(addSchedulesClickListener);
        }

        advancedSchedulesToggle = (ToggleButton)view.findViewById(R.id.smartcontrol_button_advanced_schedules);
        if (advancedSchedulesToggle != null)
        {
            advancedSchedulesToggle.setOnClickListener(advancedSchedulesClickListener);
        }

        schedulesList = (ListView)view.findViewById(R.id.smartcontrol_schedules_list);
        schedulesLayer = (LinearLayout)view.findViewById(R.id.smartcontrol_layer_schedules);
        schedulesEmptyLabel = (TextView)view.findViewById(R.id.smartcontrol_schedules_no_lbl);

        // No data is bound yet, because the algorithm is resolved in onResume, which runs after
        // the view exists.
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Called on every resume so the host's home button matches this screen each time it
        // returns to the front.
        activity.updateHomeButton();

        // refresh smartcontrol
        if (smartControl == null)
        {
            // The lookup runs only while nothing is loaded, so an instance set earlier, for
            // example by an update callback, is kept across later resumes.
            smartControl = activity.findSmartAlgorithm(algorithmId);
        }
        if (smartControl == null)
        {
            // An id the activity cannot resolve sends the user back, and the return skips every
            // step that would read smartControl.
            activity.onBackPressed();
            return;
        }

        // set caption
        String title = smartControl.getName();
        activity.setTitle(title);

        // setCaptionLabel writes a fixed label, and refreshDetails then writes the algorithm name
        // into the same caption, so on resume the name is what stays.
        setCaptionLabel();

        refreshDetails();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Looks the caption up again from the root view and sets the fixed algorithm label string from
     * resources.
     */
    public void setCaptionLabel()
    {
        TextView caption = (TextView) view.findViewById(R.id.smartcontrol_caption);
        if (caption != null)
        {
            caption.setText(activity.getResources().getString(R.string.smartcontrol_details_algorithm_lb));
        }
    }

    /**
     * Rebuilds every part of the screen from smartControl and is the common path for resume and
     * all change callbacks. Only activity and view are checked at the top, so smartControl must
     * already be loaded before this is called.
     */
    void refreshDetails()
    {
        if (activity == null)
        {
            return;
        }
        if (view == null)
        {
            return;
        }

        // set general paramaters
        caption = (TextView) view.findViewById(R.id.smartcontrol_caption);
        if (caption != null)
        {
            caption.setText(smartControl.getName());
        }

        descriptionText = (TextView) view.findViewById(R.id.smartcontrol_info);
        if (descriptionText != null)
        {
            descriptionText.setText(smartControl.getDescription());
        }

        // Both labels are fetched here and not in onCreateView; applyEnabledColors relies on this
        // having run.
        nextExecutionCaption = (TextView)view.findViewById(R.id.smartcontrol_nextexecutiondate_caption);
        nextExecutionValue = (TextView)view.findViewById(R.id.smartcontrol_nextexecutiondate_value);
        if (nextExecutionValue != null)
        {
            // A null modifyTime shows a dash. Otherwise the same millisecond value is formatted as
            // a day, a space and an hour and minute.
            if (smartControl.modifyTime == null)
            {
                nextExecutionValue.setText("-");
            }
            else
            {
                nextExecutionValue.setText(ConversionUtils.formatDay(new Date(smartControl.modifyTime)) + " " + ConversionUtils.formatHourMinute(new Date(smartControl.modifyTime)));
            }
        }

        // enable control
        Switch enableSwitch = (Switch) view.findViewById(R.id.switch_enable);

        // The previous refresh's listener is taken off first, so showing the stored state sends
        // nothing.
        enableSwitch.setOnCheckedChangeListener(null);
        // The stored Enable flag sets the switch while no listener is attached.
        enableSwitch.setChecked(smartControl.Enable);
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            // The algorithm is captured when the listener is created, so a later swap of
            // smartControl does not change which Id this switch reports until the next refresh
            // makes a new listener.
            SmartAlgorithm targetAlgorithm = smartControl;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the request goes to the activity; the screen is redrawn when a later
                // onSmartControlUpdated callback arrives.
                activity.setSmartAlgorithmEnabled(targetAlgorithm.Id, isChecked);
            }
        });

        // apply colors depending on enabled state
        applyEnabledColors();

        // conditions caption with count
        TextView conditionTitle = (TextView)view.findViewById(R.id.smartcontrol_details_conditions_caption);
        if (conditionTitle != null)
        {
            if (smartControl != null && smartControl.triggers != null)
            {
                // The number in brackets is the list size, for example three triggers give the
                // resource label followed by " (3)"; a null list shows " (0)".
                conditionTitle.setText(activity.getResources().getString(R.string.smartcontrol_details_conditions_lb) + " (" + String.valueOf(smartControl.triggers.size()) + ")");
            }
            else
            {
                conditionTitle.setText(activity.getResources().getString(R.string.smartcontrol_details_conditions_lb) + " (0)");
            }
        }
        // Each caption is set before its list is refreshed, so the count and the list come from
        // the same state of smartControl.
        refreshConditionsList();

        // actions caption with count
        TextView actionsTitle = (TextView)view.findViewById(R.id.smartcontrol_details_actions_caption);
        if (actionsTitle != null)
        {
            if (smartControl != null && smartControl.actions != null)
            {
                actionsTitle.setText(activity.getResources().getString(R.string.smartcontrol_details_actions_lb) + " (" + String.valueOf(smartControl.actions.size()) + ")");
            }
            else
            {
                actionsTitle.setText(activity.getResources().getString(R.string.smartcontrol_details_actions_lb) + " (0)");
            }
        }
        refreshActionsList();

        // schedules caption with count
        TextView schedulesTitle = (TextView)view.findViewById(R.id.smartcontrol_details_schedules_caption);
        if (schedulesTitle != null)
        {
            // The schedules caption counts the conditions collection, the same one that
            // refreshSchedulesList shows, while the conditions caption counts triggers.
            if (smartControl != null && smartControl.conditions != null)
            {
                schedulesTitle.setText(activity.getResources().getString(R.string.smartcontrol_details_schedules_lb) + " (" + String.valueOf(smartControl.conditions.size()) + ")");
            }
            else
            {
                schedulesTitle.setText(activity.getResources().getString(R.string.smartcontrol_details_schedules_lb) + " (0)");
            }
        }
        refreshSchedulesList();
    }

    /**
     * Needs caption, descriptionText, activateButton and both next-execution labels already
     * assigned, which happens in onCreateView and refreshDetails.
     */
    public void applyEnabledColors()
    {
        // When enabled, the texts get the normal colours and the run button can be pressed.
        if (smartControl.Enable == true)
        {
            caption.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
            descriptionText.setTextColor(activity.getResources().getColor(R.color.scene_description_text));
            activateButton.setEnabled(true);

            nextExecutionCaption.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
            nextExecutionValue.setTextColor(activity.getResources().getColor(R.color.white_no_transparent_text));
        }
        else
        {
            caption.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            descriptionText.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            // When disabled, everything is grey and the run button cannot be pressed, so only an
            // enabled algorithm can be started from here.
            activateButton.setEnabled(false);

            nextExecutionCaption.setTextColor(activity.getResources().getColor(R.color.item_disabled));
            nextExecutionValue.setTextColor(activity.getResources().getColor(R.color.item_disabled));
        }

    }

    /**
     * Binds the triggers to the conditions list and gives the list a fixed height that covers
     * every row, then shows either the list or its empty label.
     */
    public void refreshConditionsList()
    {
        if (activity == null)
        {
            return;
        }

        // A layout without this list skips the whole method, the empty label included.
        if (conditionsList == null)
        {
            return;
        }

        // With a null trigger list the old adapter and height are kept, and only the visibility
        // block below runs, which then shows the empty label.
        if (smartControl.triggers != null)
        {
            // The adapter gets the list view and the activity, which it may use to build its rows.
            conditionsAdapter = new ConditionAdapter(smartControl.triggers, conditionsList);
            conditionsAdapter.activity = activity;
            conditionsList.setAdapter(conditionsAdapter);

            // calculate height manually
            android.view.ViewGroup.LayoutParams params = conditionsList.getLayoutParams();
            if (conditionsList.getCount() > 0)
            {
                // Row 0 is built once just to read its layout height, and every row is taken to be
                // that tall.
                android.view.ViewGroup.LayoutParams listItemParams = conditionsAdapter.getView(0, null, conditionsList).getLayoutParams();
                // The height is the row count times the row height plus one divider. For example,
                // 3 rows of 120 px with a 2 px divider give 3 × 122 = 366 px.
                int totalHeight = conditionsList.getCount() * (listItemParams.height + conditionsList.getDividerHeight());
                params.height = totalHeight;
            }
            else
            {
                // An empty list is given zero height so it takes no space while the empty label is
                // shown.
                params.height = 0;
            }
            conditionsList.setLayoutParams(params);
            // Setting the params alone may not take effect at once; requestLayout makes the parent
            // measure again with the new height.
            conditionsList.requestLayout();
        }

        // set visibility
        if (conditionsList != null && conditionsEmptyLabel != null)
        {
            // The list is shown only when the collection holds at least one entry, and the empty
            // label is shown in every other case.
            if (smartControl != null && smartControl.triggers != null && smartControl.triggers.size() > 0)
            {
                conditionsList.setVisibility(View.VISIBLE);
                conditionsEmptyLabel.setVisibility(View.GONE);
            }
            else
            {
                conditionsList.setVisibility(View.GONE);
                conditionsEmptyLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Works like refreshConditionsList, but on smartControl.actions and the actions views: rebuild
     * the adapter, set the height to rows × (row 0 height + divider), then pick the list or the
     * empty label.
     */
    public void refreshActionsList()
    {
        if (activity == null)
        {
            return;
        }

        if (actionsList == null)
        {
            return;
        }

        // A null actions collection keeps the previous adapter and height, and the block below
        // then shows the empty label.
        if (smartControl.actions != null)
        {
            actionsAdapter = new ActionAdapter(smartControl.actions, actionsList);
            actionsAdapter.activity = activity;
            actionsList.setAdapter(actionsAdapter);

            // calculate height manually
            android.view.ViewGroup.LayoutParams params = actionsList.getLayoutParams();
            if (actionsList.getCount() > 0)
            {
                android.view.ViewGroup.LayoutParams listItemParams = actionsAdapter.getView(0, null, actionsList).getLayoutParams();
                int totalHeight = actionsList.getCount() * (listItemParams.height + actionsList.getDividerHeight());
                params.height = totalHeight;
            }
            else
            {
                params.height = 0;
            }
            actionsList.setLayoutParams(params);
            actionsList.requestLayout();
        }

        // set visibility
        if (actionsList != null && actionsEmptyLabel != null)
        {
            if (smartControl != null && smartControl.actions != null && smartControl.actions.size() > 0)
            {
                actionsList.setVisibility(View.VISIBLE);
                actionsEmptyLabel.setVisibility(View.GONE);
            }
            else
            {
                actionsList.setVisibility(View.GONE);
                actionsEmptyLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows smartControl.conditions in the schedules list with the same adapter, height and
     * visibility steps as the two lists above.
     */
    public void refreshSchedulesList()
    {
        if (activity == null)
        {
            return;
        }

        if (schedulesList == null)
        {
            return;
        }

        // The schedules list is fed from the conditions collection, matching the count in the
        // schedules caption.
        if (smartControl.conditions != null)
        {
            schedulesAdapter = new ScheduleAdapter(smartControl.conditions, schedulesList);
            schedulesAdapter.activity = activity;
            schedulesList.setAdapter(schedulesAdapter);

            // calculate height manually
            android.view.ViewGroup.LayoutParams params = schedulesList.getLayoutParams();
            if (schedulesList.getCount() > 0)
            {
                android.view.ViewGroup.LayoutParams listItemParams = schedulesAdapter.getView(0, null, schedulesList).getLayoutParams();
                int totalHeight = schedulesList.getCount() * (listItemParams.height + schedulesList.getDividerHeight());
                params.height = totalHeight;
            }
            else
            {
                params.height = 0;
            }
            schedulesList.setLayoutParams(params);
            schedulesList.requestLayout();
        }

        // set visibility
        if (schedulesList != null && schedulesEmptyLabel != null)
        {
            if (smartControl != null && smartControl.conditions != null && smartControl.conditions.size() > 0)
            {
                schedulesList.setVisibility(View.VISIBLE);
                schedulesEmptyLabel.setVisibility(View.GONE);
            }
            else
            {
                schedulesList.setVisibility(View.GONE);
                schedulesEmptyLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Drops a pending restore message so the handler does not touch this fragment's views
        // after it stops. The button is brought back here instead.
        cancelActivationTimer();
        // Leaves the screen ready for a restart, because the Handler message that would restore
        // these views is now gone.
        activateButton.setVisibility(View.VISIBLE);
        activateProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Any exception while hiding the keyboard is ignored, so destruction carries on.
        try
        {
            hideKeyboard(activity);
        }
        catch (Exception ex)
        {
            ;
        }

    }

    /**
     * Asks the input method manager to hide the soft keyboard, using the window token of whichever
     * view in the activity has focus.
     */
    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // base fragment callbacks
    @Override
    public void onConnected()
    {
    }

    /**
     * Endpoint changes do not affect this screen, so nothing happens.
     */
    @Override
    public void onEndPointUpdated(myMobileEndPoint endpoint) {

    }

    /**
     * A change to another algorithm still redraws the screen, but only a matching Id reloads
     * smartControl from the activity.
     */
    @Override
    public void onSmartControlUpdated(SmartAlgorithm smartControl)
    {
        if (activity == null)
        {
            return;
        }

        // Ids are compared, not references, because the update may come as a new object with the
        // same Id.
        if (this.smartControl.Id == smartControl.Id)
        {
            // reload the updated smart control
            this.smartControl = activity.findSmartAlgorithm(this.smartControl.Id);
            if (this.smartControl == null)
            {
                // The algorithm is gone, for example after a delete, so the screen is left and the
                // refresh below is skipped.
                activity.onBackPressed();
                return;
            }
        }

        // Runs for every update, so the shown data always matches whatever smartControl now holds.
        refreshDetails();
    }

    /**
     * When the Id matches, the algorithm is looked up again, and the screen is left if it is gone;
     * this callback does not redraw the views.
     */
    @Override
    public void onAlarmChanged(int endpointId)
    {
        if (smartControl.Id == endpointId)
        {
            smartControl = activity.findSmartAlgorithm(smartControl.Id);
            if (smartControl == null)
            {
                activity.onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onAuthFailed()
    {
        // A failed authentication closes this screen the same way as a missing algorithm.
        activity.onBackPressed();
    }

    /**
     * The new item is not used here; refreshDetails rebuilds all three lists from smartControl.
     */
    @Override
    public void onSmartConditionAdded(Network.newSmartConditionAdd newCondition)
    {
        // refresh details
        refreshDetails();
    }

    @Override
    public void onSmartActionAdded(Network.newSmartActionAdd newAction)
    {
        // refresh details
        refreshDetails();
    }

    @Override
    public void onSmartScheduleAdded(Network.newSmartScheduleAdd newSchedule)
    {
        // refresh details
        refreshDetails();
    }

    // button handlers
    public View.OnClickListener activateClickListener = new View.OnClickListener()
    {
        // Asks the activity to run the algorithm, then shows a progress bar in place of the button
        // for one second.
        @Override
        public void onClick(View v)
        {
            // If the run request throws, the button and progress bar stay as they were and no
            // restore message is queued.
            try
            {
                activity.runSmartAlgorithm(smartControl.Id);

                activateButton.setVisibility(View.GONE);
                activateProgressBar.setVisibility(View.VISIBLE);

                // Message 0 fires on the main looper after 1000 ms, and the Handler then puts the
                // button back; onStop removes it if it is still waiting.
                mHandler.sendEmptyMessageDelayed(0, 1 * 1000);
            }
            catch (Exception ex)
            {
                ;
            }
        }
    };

    /**
     * Opens the edit dialog in update mode for the current algorithm id.
     */
    public View.OnClickListener editClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                AlgorithmEditDialog updateSmartControlDialog = new AlgorithmEditDialog();

                // prepare dialog parameters
                Bundle b = new Bundle();
                // "isUpdate" true together with the algorithm id tells the dialog to edit this
                // algorithm rather than create one.
                b.putBoolean("isUpdate", true);
                b.putInt("mySmartAlgorithmId", smartControl.Id);
                updateSmartControlDialog.setArguments(b);

                // The dialog cannot be dismissed with back or an outside tap, so it closes only
                // through its own buttons.
                updateSmartControlDialog.setCancelable(false);

                // show dialog
                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm != null)
                {
                    updateSmartControlDialog.show(fm, "dialog");
                }
            }
            catch (Exception ex)
            {
                ;
            }
        }
    };

    /**
     * Opens the removal dialog for this algorithm only; any failure while building or showing it
     * is swallowed.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                // show dialog "are you sure?"
                AlgorithmRemoveDialog dialog = new AlgorithmRemoveDialog();

                // prepare dialog arguments
                Bundle b = new Bundle();
                // "removeAll" false limits the removal to the single id passed next.
                b.putBoolean("removeAll", false);
                b.putInt("mySmartAlgorithmId", smartControl.Id);
                dialog.setArguments(b);

                dialog.setCancelable(false);

                // show dialog
                FragmentManager fm = ((HostActivity)getActivity()).getSupportFragmentManager();
                // This manager comes from getActivity cast to HostActivity, while the other
                // handlers use the activity field.
                if (fm != null)
                {
                    dialog.show(fm, "dialog");
                }
            }
            catch (Exception ex)
            {
                ;
            }

        }
    };

    // conditions
    private View.OnClickListener addConditionsClickListener = new View.OnClickListener()
    {
        // Opens a non-cancelable condition dialog that adds to this algorithm; the new entry shows
        // up once onSmartConditionAdded refreshes the screen.
        @Override
        public void onClick(View v)
        {
            // show dialog with new condition
            SmartConditionDialog addConditionDialog = new SmartConditionDialog();

            // prepare dialog parameters
            Bundle b = new Bundle();
            // "isUpdate" and "isWizard" are both false: the dialog creates a new entry on its own,
            // not as a step of a larger flow.
            b.putBoolean("isUpdate", false);
            b.putBoolean("isWizard", false);
            b.putInt("mySmartAlgorithmId", smartControl.Id);
            addConditionDialog.setArguments(b);

            addConditionDialog.setCancelable(false);

            // show dialog
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null)
            {
                addConditionDialog.show(fm, "dialog");
            }
        }
    };

    /**
     * Shows or hides the conditions layer from the toggle state at click time: checked hides it
     * and unchecked shows it.
     */
    private View.OnClickListener advancedConditionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            if (conditionsLayer != null)
            {
                // change local state
                if (advancedConditionsToggle.isChecked())
                {
                    // By the time onClick runs the toggle has already flipped, so the state read
                    // here is the new one.
                    conditionsLayer.setVisibility(View.GONE);
                }
                else
                {
                    conditionsLayer.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    // actions
    private View.OnClickListener addActionsClickListener = new View.OnClickListener()
    {
        // Same as the condition dialog, but opens the action dialog for this algorithm with the
        // same two false flags.
        @Override
        public void onClick(View view)
        {
            // show dialog with new action
            SmartActionDialog smartActionDialog = new SmartActionDialog();

            // prepare dialog parameters
            Bundle b = new Bundle();
            b.putBoolean("isUpdate", false);
            b.putBoolean("isWizard", false);
            b.putInt("mySmartAlgorithmId", smartControl.Id);
            smartActionDialog.setArguments(b);

            smartActionDialog.setCancelable(false);

            // show dialog
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null)
            {
                smartActionDialog.show(fm, "dialog");
            }
        }
    };

    private View.OnClickListener advancedActionsClickListener = new View.OnClickListener()
    {
        // Checked hides the actions layer and unchecked shows it, the same as the conditions
        // toggle.
        @Override
        public void onClick(View view)
        {
            if (actionsLayer != null)
            {
                // change local state
                if (advancedActionsToggle.isChecked())
                {
                    actionsLayer.setVisibility(View.GONE);
                }
                else
                {
                    actionsLayer.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    // schedules
    private View.OnClickListener addSchedulesClickListener = new View.OnClickListener()
    {
        // Opens the schedule dialog for this algorithm in add mode; onSmartScheduleAdded redraws
        // the screen when the schedule arrives.
        @Override
        public void onClick(View view)
        {
            // show dialog with new schedule
            SmartScheduleDialog addScheduleDialog = new SmartScheduleDialog();

            // prepare dialog parameters
            Bundle b = new Bundle();
            b.putBoolean("isUpdate", false);
            b.putBoolean("isWizard", false);
            b.putInt("mySmartAlgorithmId", smartControl.Id);
            addScheduleDialog.setArguments(b);

            addScheduleDialog.setCancelable(false);

            // show dialog
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null)
            {
                addScheduleDialog.show(fm, "dialog");
            }
        }
    };

    private View.OnClickListener advancedSchedulesClickListener = new View.OnClickListener() {
        // Checked hides the schedules layer and unchecked shows it.
        @Override
        public void onClick(View v)
        {
            if (schedulesLayer != null)
            {
                // change local state
                if (advancedSchedulesToggle.isChecked())
                {
                    schedulesLayer.setVisibility(View.GONE);
                }
                else
                {
                    schedulesLayer.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    // Timer handlers
    private final Handler mHandler = new Handler(Looper.getMainLooper())
    {
        // Runs on the main looper, so it may touch the views directly. Only message 0 does
        // anything, and it undoes the swap made by the run click.
        @Override
        public void handleMessage(Message msg)
        {
            if( msg.what == 0 )
            {
                // Drops any other queued message 0, so several quick runs lead to one restore
                // instead of repeats.
                mHandler.removeMessages(0);

                activateButton.setVisibility(View.VISIBLE);
                activateProgressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Removes any pending message 0 from its own queue whenever it handles a message.
     */
    private final Handler clearHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            clearHandler.removeMessages(0);
        }
    };

    // stop the pending activation progress timer
    private void cancelActivationTimer()
    {
        // Removes only message 0 from mHandler, which is the one the run click queues.
        mHandler.removeMessages(0);
    }

}
