/*
 * Builds the dialog in which a user picks an end point, then one of its cluster/attribute entries,
 * then a comparison, then one or two threshold values, and hands the result to HostActivity to add
 * or update a condition of a smart algorithm. The three spinners form a chain: choosing an end
 * point rebuilds the cluster list, choosing a cluster rebuilds the comparison list, and choosing a
 * comparison builds one of three value editors (metering buttons, an enum spinner or a
 * multi-slider with floating labels). Fields hold the views and lists these anonymous listeners
 * share, and updateButtonStates is re-run after nearly every change. The isUpdate and isWizard
 * arguments choose which of the update, next or add buttons is shown and what a click saves.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import galberio.halibrary.HostActivity;
import galberio.halibrary.R;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.smart_control.COMPARE_CONDITION;
import galberio.halibrary.dbclasses.smart_control.COMPARE_VALUE;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.adapters.smartcondition.CompareConditionAdapter;
import galberio.halibrary.adapters.smartcondition.CompareValueAdapter;
import galberio.halibrary.adapters.smartcondition.EndPointAdapter;
import galberio.halibrary.adapters.smartcondition.SmartDeviceAdapter;
import galberio.halibrary.slider.MultiSlider;

import java.util.ArrayList;

/**
 * The dialog keeps all its state in package-visible fields because the anonymous listeners created
 * in onCreateDialog read and replace them later, for example clusterItems and compareConditions,
 * which are swapped out on each spinner change.
 */
public class SmartConditionDialog extends DialogFragment {

    Context mContext;
    /**
     * Both flags are read once from the arguments; when both are true the update branch wins,
     * because onCreateDialog tests isUpdate first and the wizard branch sits in its else.
     */
    private boolean isUpdate = false;
    private boolean isWizard = false;

    /**
     * algorithmId keys the lookup of the stored algorithm, the building of cluster entries and
     * every add, update or notify call; conditionId is used only to find the condition to edit in
     * update mode. Both stay 0 when their argument key is absent.
     */
    int algorithmId = 0;
    int conditionId = 0;

    /**
     * Stays null unless update mode finds the condition; while it is non-null the spinner
     * listeners preselect its stored cluster, comparison and values instead of defaults taken from
     * the live device state.
     */
    SmartControlCondition existingCondition = null;

    Bundle args;
    View view;
    CheckBox newConditionCheckBox;
    TextView newConditionHelpValue;
    LinearLayout devicePanel;
    Spinner deviceSpinner;
    /**
     * Copy of the host's end points with an extra empty entry (Id -100) inserted at index 0, so a
     * size of 1 or less means no real device is available.
     */
    ArrayList<myMobileEndPoint> endPoints = null;
    EndPointAdapter deviceAdapter = null;

    TextView noDevicesLabel;

    LinearLayout newConditionPanel;
    Spinner clusterAttributeSpinner;
    /**
     * Replaced on every end point selection; index 0 is an empty entry so the spinner starts with
     * no cluster chosen.
     */
    ArrayList<SmartControlCondition> clusterItems = null;
    SmartDeviceAdapter clusterAdapter = null;

    Spinner compareConditionSpinner;
    /**
     * Replaced on every cluster selection; index 0 holds null, which updateButtonStates reads as
     * "no comparison chosen" and which keeps the value editors hidden.
     */
    ArrayList<COMPARE_CONDITION> compareConditions = null;
    CompareConditionAdapter compareAdapter = null;

    RelativeLayout valueLayout;
    MultiSlider multiSlider;
    /**
     * Colours for the slider sections and label texts; loaded from resources in onCreateDialog
     * before any slider is built.
     */
    int seekBackgroundColor = 0;
    int seekValueColor = 0;
    int seekActionColor = 0;

    Button value1Button;
    Button value2Button;
    TextView unitTextView;
    TextView andTextView;

    Spinner valueSpinner;
    ArrayList<COMPARE_VALUE> compareValues = null;
    CompareValueAdapter valueAdapter = null;

    /**
     * One label per slider position: updateValueLabels pairs label i with multiSlider.C(i), and
     * thumbChangeListener uses the same index, so labels must be added in the same order as the
     * slider entries.
     */
    ArrayList<TextView> valueLabels;

    LinearLayout alarmPanel;

    CheckBox delayCheckBox;
    EditText delayEditText;
    CheckBox onChangeCheckBox;
    CheckBox inScheduleCheckBox;

    Button cancelButton;
    Button updateButton;
    Button addButton;
    Button nextButton;

    /**
     * Lower bound of the delay; the upper bound of 120 is written out in the two text listeners
     * and in isDelayInRange, so changing it means editing all three.
     */
    int minDelay = 1;

    /**
     * Wires the whole dialog: reads the mode arguments, finds every view, fills the end point
     * spinner, sets visibility and buttons for update, wizard or add mode, and installs the
     * listener chain that drives the rest. No listener runs until the spinners report a selection,
     * so the values a listener reads are the ones set up here.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated without a parent and attached to the dialog through
        // builder.setView.
        view = inflater.inflate(R.layout.dialog_smart_algorithm_add_smart_condition, null);

        builder.setView(view);

        // The fragment must be created with an arguments bundle; containsKey is called on it
        // directly, so a fragment shown with no arguments fails here.
        args = getArguments();

        if (args.containsKey("isUpdate"))
            isUpdate = args.getBoolean("isUpdate");

        if (args.containsKey("isWizard"))
            isWizard = args.getBoolean("isWizard");

        if (args.containsKey("mySmartAlgorithmId"))
            algorithmId = args.getInt("mySmartAlgorithmId");

        if (args.containsKey("mySmartConditionId"))
            conditionId = args.getInt("mySmartConditionId");

        // Default title for plain add mode; the update and wizard branches overwrite it before
        // setTitle is called.
        String dialogTitle = getResources().getString(R.string.smart_dialog_addSmartcondition_title_ins);

        //new condition checkbox
        newConditionCheckBox = (CheckBox) view.findViewById(R.id.checkbox_new_condition);
        newConditionHelpValue = (TextView) view.findViewById(R.id.smartalgorithm_checkbox_new_condition_help_value);

        devicePanel = (LinearLayout) view.findViewById(R.id.deviceSpinnerPanel);
        deviceSpinner = (Spinner) view.findViewById(R.id.smartalgorithm_device_spinner);

        // The hosting activity must be a HostActivity: it supplies the end points, the algorithm
        // lookup and the add, update and notify calls used below.
        HostActivity actContenxt = (HostActivity) getActivity();
        mContext = actContenxt.getApplicationContext();

        // Copying into a new list means inserting the empty entry does not change the list the
        // host returned.
        endPoints = new ArrayList<>(actContenxt.getEndPoints());

        //add empty object
        myMobileEndPoint emptyEndPoint = new myMobileEndPoint();
        // Id -100 is the marker updateButtonStates tests for, so while this entry is selected add,
        // next and update stay disabled.
        emptyEndPoint.Id = -100;
        emptyEndPoint.Name = "";

        // Putting the empty entry first makes the spinner start on it and shifts every real end
        // point up by one position.
        endPoints.add(0, emptyEndPoint);

        deviceAdapter = new EndPointAdapter(actContenxt, endPoints);
        deviceSpinner.setAdapter(deviceAdapter);

        noDevicesLabel = (TextView) view.findViewById(R.id.smartalgorithm_no_devices_label);
        newConditionPanel = (LinearLayout) view.findViewById(R.id.NewConditionPanel);
        clusterAttributeSpinner = (Spinner) view.findViewById(R.id.smartalgorithm_cluster_and_attribute_spinner);
        compareConditionSpinner = (Spinner) view.findViewById(R.id.smartalgorithm_compare_condition_spinner);

        valueLabels = new ArrayList<TextView>();
        valueLayout = (RelativeLayout) view.findViewById(R.id.smartalgorithm_condition_value_multiSlider_tv_layout);
        multiSlider = (MultiSlider) view.findViewById(R.id.smartalgorithm_condition_value_multiSlider);
        // The value-change listener is attached once, here, and remains in place while the slider
        // is rebuilt for each comparison.
        multiSlider.setOnThumbValueChangeListener(thumbChangeListener);

        alarmPanel = (LinearLayout) view.findViewById(R.id.smartalgorithm_condition_alarm_panel);
        valueSpinner = (Spinner) view.findViewById(R.id.smartalgorithm_condition_value_spinner);

        seekBackgroundColor = mContext.getResources().getColor(R.color.smart_control_seek_bkg);
        seekValueColor = mContext.getResources().getColor(R.color.smart_control_seek_value);
        seekActionColor = mContext.getResources().getColor(R.color.smart_control_seek_action);

        delayCheckBox = (CheckBox) view.findViewById(R.id.smartalgorithm_hasdelay_chkbox);
        delayEditText = (EditText) view.findViewById(R.id.smartalgorithm_DelayPeriod_val);
        onChangeCheckBox = (CheckBox) view.findViewById(R.id.smartalgorithm_checkonchange_chkbox);
        inScheduleCheckBox = (CheckBox) view.findViewById(R.id.smartalgorithm_inschedule_chkbox);

        cancelButton = (Button) view.findViewById(R.id.cncButton);
        updateButton = (Button) view.findViewById(R.id.updButton);
        addButton = (Button) view.findViewById(R.id.addButton);
        nextButton = (Button) view.findViewById(R.id.nextButton);

        value1Button = (Button) view.findViewById(R.id.smartalgorithm_condition_metering_val1);
        if (value1Button != null) {
            value1Button.setOnClickListener(value1ClickListener);
        }

        value2Button = (Button) view.findViewById(R.id.smartalgorithm_condition_metering_val2);
        if (value2Button != null) {
            value2Button.setOnClickListener(value2ClickListener);
        }

        andTextView = (TextView) view.findViewById(R.id.smartalgorithm_condition_metering_and);
        unitTextView = (TextView) view.findViewById(R.id.smartalgorithm_condition_metering_unit);

        // Update mode hides the help texts, the wizard image and the new-condition checkbox,
        // always shows the device panel and shows only cancel and update.
        if (isUpdate) {
            dialogTitle = getResources().getString(R.string.smart_dialog_addSmartcondition_title_upd);

            TextView helpCap = (TextView) view.findViewById(R.id.smartalgorithm_help_cap);
            helpCap.setVisibility(View.GONE);
            TextView helpValue = (TextView) view.findViewById(R.id.smartalgorithm_help_value);
            helpValue.setVisibility(View.GONE);
            ImageView wizardImage = (ImageView) view.findViewById(R.id.smartalgorithm_wizard_image);
            wizardImage.setVisibility(View.GONE);
            newConditionCheckBox.setVisibility(View.GONE);
            newConditionHelpValue.setVisibility(View.GONE);

            devicePanel.setVisibility(View.VISIBLE);

            // With only the empty entry in the list there is nothing to choose, so the no-devices
            // label replaces the condition panel.
            if (endPoints.size() <= 1) {
                noDevicesLabel.setVisibility(View.VISIBLE);
                newConditionPanel.setVisibility(View.GONE);
            } else {
                noDevicesLabel.setVisibility(View.GONE);
                newConditionPanel.setVisibility(View.VISIBLE);
            }

            // Takes the first trigger whose Id equals conditionId; if the algorithm, its trigger
            // list or a match is missing, existingCondition stays null.
            SmartAlgorithm algorithm = actContenxt.findSmartAlgorithm(algorithmId);
            if (algorithm != null && algorithm.triggers != null) {
                for (SmartControlCondition cond : algorithm.triggers) {
                    if (cond.Id == conditionId) {
                        existingCondition = cond;
                        break;
                    }
                }
            }

            boolean found = false;

            if (existingCondition != null) {
                int deviceIndex = 0;

                // deviceIndex is incremented before the comparison, so deviceIndex - 1 is the list
                // position of the match with the empty entry counted; for example a match on the
                // third list entry gives deviceIndex 3 and selects position 2.
                for (myMobileEndPoint endPoint : endPoints) {
                    deviceIndex++;
                    if (existingCondition.myEndPointsId == endPoint.Id) {
                        deviceSpinner.setSelection(deviceIndex - 1); // -1, because of additional - empty device
                        found = true;
                        break;
                    }
                }

                // The stored order field carries the delay: 0 means no delay, so the box is
                // unchecked and the text cleared; any other value checks the box and shows it, for
                // example order 5 shows "5".
                if (existingCondition.order == 0) {
                    delayCheckBox.setChecked(false);
                    delayEditText.setEnabled(false);
                    delayEditText.setText(null);
                } else {
                    delayCheckBox.setChecked(true);
                    delayEditText.setEnabled(true);
                    delayEditText.setText(String.valueOf(existingCondition.order));
                }

                // isHidden drives the on-change box and isAvailable the in-schedule box;
                // saveCondition writes them back in the same pairing, so the two must be changed
                // together.
                onChangeCheckBox.setChecked(existingCondition.isHidden);
                inScheduleCheckBox.setChecked(existingCondition.isAvailable);
            }

            // If the condition or its end point was not found, the empty entry is selected and
            // update starts disabled; it is also disabled when the end point id is no longer in
            // the host's list.
            if (!found) {
                deviceSpinner.setSelection(0);
                updateButton.setEnabled(false);
            } else {
                updateButton.setEnabled(true);
            }

            updateButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
        else if (isWizard) {
            dialogTitle = getResources().getString(R.string.smart_dialog_addSmartcondition_title_ins_wizard);
            TextView helpCap = (TextView) view.findViewById(R.id.smartalgorithm_help_cap);
            helpCap.setText(getResources().getString(R.string.smart_dialog_smartcondition_help_cap_ins_wizard));

            TextView helpValue = (TextView) view.findViewById(R.id.smartalgorithm_help_value);
            helpValue.setText(getResources().getString(R.string.smart_dialog_smartcondition_help_value_ins_wizard));

            //shall be visible
            newConditionCheckBox.setVisibility(View.VISIBLE);

            // Same show/hide logic as the checkbox listener below, applied once here because that
            // listener is not registered yet and does not fire for the initial state.
            if (newConditionCheckBox.isChecked()) {
                newConditionHelpValue.setVisibility(View.GONE);
                devicePanel.setVisibility(View.VISIBLE);
                if (endPoints.size() <= 1) {
                    noDevicesLabel.setVisibility(View.VISIBLE);
                    newConditionPanel.setVisibility(View.GONE);
                } else {
                    noDevicesLabel.setVisibility(View.GONE);
                    newConditionPanel.setVisibility(View.VISIBLE);
                }
            } else {
                newConditionHelpValue.setVisibility(View.VISIBLE);
                devicePanel.setVisibility(View.GONE);
                newConditionPanel.setVisibility(View.GONE);
            }

            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        else {

            TextView helpCap = (TextView) view.findViewById(R.id.smartalgorithm_help_cap);
            helpCap.setVisibility(View.GONE);
            TextView helpValue = (TextView) view.findViewById(R.id.smartalgorithm_help_value);
            helpValue.setVisibility(View.GONE);
            ImageView wizardImage = (ImageView) view.findViewById(R.id.smartalgorithm_wizard_image);
            wizardImage.setVisibility(View.GONE);
            newConditionCheckBox.setVisibility(View.GONE);
            newConditionHelpValue.setVisibility(View.GONE);

            // Set visible and then immediately decided again by the end point count, so only the
            // check below matters.
            newConditionPanel.setVisibility(View.VISIBLE);

            if (endPoints.size() <= 1) {
                noDevicesLabel.setVisibility(View.VISIBLE);
                newConditionPanel.setVisibility(View.GONE);
            } else {
                noDevicesLabel.setVisibility(View.GONE);
                newConditionPanel.setVisibility(View.VISIBLE);
            }

            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        builder.setTitle(dialogTitle);

        // Ticking the box shows the device panel and, when real end points exist, the condition
        // panel; unticking hides both and shows the help text. Button states are re-evaluated
        // because an unticked box in wizard mode enables add and next.
        newConditionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    newConditionHelpValue.setVisibility(View.GONE);
                    devicePanel.setVisibility(View.VISIBLE);

                    if (endPoints.size() <= 1) {
                        noDevicesLabel.setVisibility(View.VISIBLE);
                        newConditionPanel.setVisibility(View.GONE);
                    } else {
                        noDevicesLabel.setVisibility(View.GONE);
                        newConditionPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    newConditionHelpValue.setVisibility(View.VISIBLE);
                    devicePanel.setVisibility(View.GONE);
                    newConditionPanel.setVisibility(View.GONE);
                }

                //update button states
                updateButtonStates();
            }
        });

        // First link of the chain: each end point selection rebuilds the cluster/attribute list,
        // which in turn fires the cluster listener and resets everything below it.
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                HostActivity actContenxt = (HostActivity) getActivity();

                // The empty end point entry (Id -100) is not null, so it still gets a list built
                // for it; the else branch is reached only when nothing is selected.
                myMobileEndPoint selected = (myMobileEndPoint) parent.getSelectedItem();

                if (selected != null) {
                    // Entries are built from the selected end point for the current algorithm, one
                    // per cluster/attribute the end point offers.
                    clusterItems = SmartControlCondition.buildConditions(algorithmId, selected);

                    // Empty entry made mostly of null fields and tied to the selected end point's
                    // Id; inserted at index 0 so the cluster spinner also starts with nothing
                    // chosen.
                    SmartControlCondition emptyItem = new SmartControlCondition(
                            -1,
                            -1,
                            selected.Id,
                            -100,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            false,
                            true,
                            true);
                    clusterItems.add(0, emptyItem);
                } else {
                    clusterItems = new ArrayList<>();
                }

                // A new adapter per selection, because clusterItems is a new list each time.
                clusterAdapter = new SmartDeviceAdapter(actContenxt, clusterItems);

                clusterAttributeSpinner.setAdapter(clusterAdapter);

                // Restores the stored cluster entry: cluster ids must match and either the
                // attribute ids match or both are null with equal sourceType. The end point is not
                // compared here, so a different end point offering the same cluster and attribute
                // also gets it preselected. With no match no selection is made here.
                if (existingCondition != null) {
                    int itemIndex = 0;
                    for (SmartControlCondition item : clusterItems) {
                        itemIndex++;
                        if (existingCondition.clusterId != null && item.clusterId != null && existingCondition.clusterId.shortValue() == item.clusterId.shortValue()) {
                            if (
                                    (existingCondition.attributeId != null && item.attributeId != null && existingCondition.attributeId.shortValue() == item.attributeId.shortValue()) ||
                                            (existingCondition.attributeId == null && item.attributeId == null && existingCondition.sourceType == item.sourceType)
                                    ) {
                                // As with the device spinner, itemIndex is incremented before the
                                // test, so itemIndex - 1 is the matching entry's list position
                                // including the empty entry.
                                clusterAttributeSpinner.setSelection(itemIndex - 1); // -1, because of additional - empty device
                                break;
                            }
                        }
                    }
                } else {
                    clusterAttributeSpinner.setSelection(0);
                }

                //update button states
                updateButtonStates();

            }

            // Nothing selected still re-evaluates the buttons so they cannot stay enabled for a
            // vanished selection.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //update button states
                updateButtonStates();
            }
        });

        // Second link: each cluster selection rebuilds the comparison list and so fires the
        // comparison listener that builds the value editor.
        clusterAttributeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

                // sourceType -100 marks an entry with no comparisons; for any other entry the
                // allowed comparisons come from the entry itself and a null is put first so the
                // spinner starts with none chosen.
                if (selectedCluster != null && selectedCluster.sourceType != -100) {
                    compareConditions = SmartControlCondition.getAvailableConditions(selectedCluster);
                    compareConditions.add(0, null);
                } else {
                    compareConditions = new ArrayList<>();
                }

                HostActivity actContenxt = (HostActivity) getActivity();
                compareAdapter = new CompareConditionAdapter(actContenxt, compareConditions);

                compareConditionSpinner.setAdapter(compareAdapter);

                // Reselects the stored comparison by identity; the loop counter works the same way
                // as the other spinners, so conditionIndex - 1 is the list position including the
                // leading null.
                if (existingCondition != null) {
                    int conditionIndex = 0;
                    for (COMPARE_CONDITION condition : compareConditions) {
                        conditionIndex++;
                        if (existingCondition.condition == condition) {
                            compareConditionSpinner.setSelection(conditionIndex - 1); // -1, because of additional - empty condition
                            break;
                        }
                    }
                } else {
                    compareConditionSpinner.setSelection(0);
                }

                //update button states
                updateButtonStates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //update button states
                updateButtonStates();
            }
        });

        // Third link: builds the value editor for the chosen end point, cluster and comparison.
        // Metering entries get two text buttons, discrete entries a value spinner, and the rest a
        // multi-slider with one floating label per slider entry. Stored values of
        // existingCondition are used only when end point, cluster, attribute and comparison kind
        // all match the current selection.
        compareConditionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Keeps the dialog's root view under another name because the view parameter of
            // onItemSelected hides the field of the same name.
            @SuppressWarnings("deprecation")
            View dialogView = view;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // All editors are hidden and the label layout emptied before one is rebuilt;
                // valueLabels is replaced with a new list so its indices again start at 0 and
                // match the rebuilt slider.
                valueLayout.setVisibility(View.GONE);

                multiSlider.av();

                valueLayout.removeAllViews();
                valueLabels = new ArrayList<TextView>();

                multiSlider.setVisibility(View.GONE);
                valueSpinner.setVisibility(View.GONE);

                alarmPanel.setVisibility(View.GONE);

                myMobileEndPoint selectedEndPoint = (myMobileEndPoint) deviceSpinner.getSelectedItem();
                SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

                COMPARE_CONDITION selectedCompareCondition = (COMPARE_CONDITION) compareConditionSpinner.getSelectedItem();

                // Without a real cluster entry and a non-null comparison every editor stays hidden
                // and only the buttons are re-evaluated.
                if (selectedCluster != null && selectedCluster.sourceType != -100 && selectedCompareCondition != null) {

                    // The order of the tests matters: an entry is first tried as metering, then as
                    // discrete, and only otherwise gets the slider.
                    if (isMeteringCondition()) {
                        //region metering

                        @SuppressWarnings("deprecation") Button value1Button = (Button) dialogView.findViewById(R.id.smartalgorithm_condition_metering_val1);
                        @SuppressWarnings("deprecation") Button value2Button = (Button) dialogView.findViewById(R.id.smartalgorithm_condition_metering_val2);
                        @SuppressWarnings("deprecation") TextView andTextView = (TextView) dialogView.findViewById(R.id.smartalgorithm_condition_metering_and);
                        @SuppressWarnings("deprecation") TextView unitTextView = (TextView) dialogView.findViewById(R.id.smartalgorithm_condition_metering_unit);

                        // Metering entries are expected to carry non-null cluster and attribute
                        // ids; shortValue and the unboxing in getMaxValue need them.
                        long rangeStart = getMinValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue());
                        long rangeEnd = getMaxValue(selectedCluster.clusterId, selectedCluster.attributeId);

                        // Both values start at the device's current reading so a new condition
                        // opens near the present state.
                        long deviceValue = getDeviceValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType, selectedEndPoint);
                        long value1 = deviceValue;
                        long value2 = deviceValue;

                        Long multiplier = null;
                        Long divisor = null;
                        Byte unitOfMeasure = null;
                        // Default of 2 decimals; for cluster 0x0702 with meter data it becomes the
                        // sum decimal count for attribute 0x0000 or the current decimal count for
                        // 0x0400.
                        int unitType = 2;

                        if (selectedEndPoint != null) {
                            if (selectedEndPoint.cluster_0702 != null) {
                                multiplier = selectedEndPoint.cluster_0702.multiplier;
                                divisor = selectedEndPoint.cluster_0702.divisor;
                                unitOfMeasure = selectedEndPoint.cluster_0702.unitOfMeasure;
                                //metering unit type
                                if (selectedCluster.clusterId == 0x0702) {
                                    //sumDecimalCnt
                                    if (selectedCluster.attributeId == 0x0000) {
                                        unitType = selectedEndPoint.cluster_0702.getSumDecimalCnt();
                                    } else {
                                        unitType = 2;
                                    }

                                    //currentDecimalCnt
                                    if (selectedCluster.attributeId == 0x0400) {
                                        unitType = selectedEndPoint.cluster_0702.getCurrentDecimalCnt();
                                    }

                                }
                            }
                        }

                        // BETWEEN and NOT_BETWEEN need a lower and an upper value, so both buttons
                        // are filled; other comparisons take their value from the single stored
                        // value.
                        if (selectedCompareCondition == COMPARE_CONDITION.BETWEEN || selectedCompareCondition == COMPARE_CONDITION.NOT_BETWEEN) {

                            // Defaults are used unless the stored condition is for the same end
                            // point, cluster and attribute and is itself BETWEEN or NOT_BETWEEN;
                            // only then does its secondValue hold two halves.
                            if (existingCondition == null
                                    || existingCondition.myEndPointsId != selectedEndPoint.Id
                                    || existingCondition.clusterId.shortValue() != selectedCluster.clusterId.shortValue()
                                    || !(
                                    (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                            || (existingCondition.attributeId != null && selectedCluster.attributeId != null && existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue())
                            )
                                    || !(
                                    (existingCondition.condition == COMPARE_CONDITION.BETWEEN)
                                            || (existingCondition.condition == COMPARE_CONDITION.NOT_BETWEEN)
                            )
                                    ) {

                                // Default lower bound is one tenth of the range below the device
                                // value, clamped to the range start; for example range 0..1000 and
                                // device value 50 gives 50 - 100 = -50, clamped to 0.
                                value1 = value1 - ((rangeEnd - rangeStart) / 10);

                                if (value1 < rangeStart) {
                                    value1 = rangeStart;
                                }

                            } else {

                                // first half of the stored value
                                byte[] secondValue = new byte[existingCondition.secondValue.length / 2];
                                for (int i = 0; i < secondValue.length; i++) {
                                    secondValue[i] = existingCondition.secondValue[i];
                                }

                                value1 = SmartControlCondition.decodeValue(secondValue, selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType);

                            }
                            //metering text value
                            value1Button.setText(formatValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value1, multiplier, divisor, unitType));

                            if (existingCondition == null
                                    || existingCondition.myEndPointsId != selectedEndPoint.Id
                                    || existingCondition.clusterId.shortValue() != selectedCluster.clusterId.shortValue()
                                    || !(
                                    (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                            || (existingCondition.attributeId != null && selectedCluster.attributeId != null && existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue())
                            )
                                    || !(
                                    (existingCondition.condition == COMPARE_CONDITION.BETWEEN)
                                            || (existingCondition.condition == COMPARE_CONDITION.NOT_BETWEEN)
                            )
                                    ) {

                                // Default upper bound mirrors the lower one: range 0..1000 and
                                // device value 950 gives 950 + 100 = 1050, clamped to 1000.
                                value2 = value2 + ((rangeEnd - rangeStart) / 10);

                                if (value2 > rangeEnd) {
                                    value2 = rangeEnd;
                                }

                            } else {
                                // second half of the stored value
                                byte[] secondValue = new byte[existingCondition.secondValue.length / 2];
                                for (int i = 0; i < secondValue.length; i++) {
                                    secondValue[i] = existingCondition.secondValue[secondValue.length + i];
                                }
                                value2 = SmartControlCondition.decodeValue(secondValue, selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType);
                            }

                            value2Button.setText(formatValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value2, multiplier, divisor, unitType));
                        } else {
                            // Single-value comparisons keep the device value unless the stored
                            // condition matches and is itself a single-value comparison, in which
                            // case the whole secondValue is decoded.
                            if (existingCondition == null
                                    || existingCondition.myEndPointsId != selectedEndPoint.Id
                                    || existingCondition.clusterId.shortValue() != selectedCluster.clusterId.shortValue()
                                    || !(
                                    (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                            || ((existingCondition.attributeId != null && selectedCluster.attributeId != null) && (existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue()))
                            )
                                    || !(
                                    (existingCondition.condition == COMPARE_CONDITION.SMALLER)
                                            || (existingCondition.condition == COMPARE_CONDITION.SMALLER_EQUAL)
                                            || (existingCondition.condition == COMPARE_CONDITION.EQUAL)
                                            || (existingCondition.condition == COMPARE_CONDITION.NOT_EQUAL)
                                            || (existingCondition.condition == COMPARE_CONDITION.BIGGER)
                                            || (existingCondition.condition == COMPARE_CONDITION.BIGGER_EQUAL)
                            )
                                    ) {
                            } else {
                                value1 = SmartControlCondition.decodeValue(existingCondition.secondValue, selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType);
                            }


                            //metering text value
                            value1Button.setText(formatValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value1, multiplier, divisor, unitType));

                            // value2 gets the same single stored value; its button is hidden below
                            // for these comparisons.
                            if (existingCondition == null
                                    || existingCondition.myEndPointsId != selectedEndPoint.Id
                                    || existingCondition.clusterId.shortValue() != selectedCluster.clusterId.shortValue()
                                    || !(
                                    (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                            || (existingCondition.attributeId != null && selectedCluster.attributeId != null && existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue())
                            )
                                    || !(
                                    (existingCondition.condition == COMPARE_CONDITION.SMALLER)
                                            || (existingCondition.condition == COMPARE_CONDITION.SMALLER_EQUAL)
                                            || (existingCondition.condition == COMPARE_CONDITION.EQUAL)
                                            || (existingCondition.condition == COMPARE_CONDITION.NOT_EQUAL)
                                            || (existingCondition.condition == COMPARE_CONDITION.BIGGER)
                                            || (existingCondition.condition == COMPARE_CONDITION.BIGGER_EQUAL)
                            )
                                    ) {
                            } else {
                                value2 = SmartControlCondition.decodeValue(existingCondition.secondValue, selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType);
                            }


                            value2Button.setText(formatValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value2, multiplier, divisor, unitType));
                        }

                        //metering unit
                        unitTextView.setText(getUnitText(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value2, unitOfMeasure));

                        //region compare condition value visibility
                        //show/hide
                        if (
                                (selectedCompareCondition == COMPARE_CONDITION.SMALLER)
                                        || (selectedCompareCondition == COMPARE_CONDITION.SMALLER_EQUAL)
                                        || (selectedCompareCondition == COMPARE_CONDITION.EQUAL)
                                        || (selectedCompareCondition == COMPARE_CONDITION.BIGGER_EQUAL)
                                        || (selectedCompareCondition == COMPARE_CONDITION.BIGGER)
                                        || (selectedCompareCondition == COMPARE_CONDITION.NOT_EQUAL)
                                ) {

                            value2Button.setVisibility(View.GONE);
                            andTextView.setVisibility(View.GONE);

                        } else {
                            value2Button.setVisibility(View.VISIBLE);
                            andTextView.setVisibility(View.VISIBLE);
                        }

                        //endregion compare condition visibility

                        //show alarmPanel
                        alarmPanel.setVisibility(View.VISIBLE);
                        //endregion metering

                    } else {

                        // Discrete values are offered from a fixed list for the entry; the adapter
                        // also gets the zone type, device type and metering type to describe each
                        // value.
                        if (isEnumCondition()) {
                            //region enum

                            if (selectedEndPoint != null && selectedCluster.clusterId != null) {
                                // zoneType defaults to 0x0000 and the metering type to null when
                                // the end point lacks the matching cluster data.
                                Short zoneType = 0x0000;
                                int deviceType = selectedEndPoint.Type;
                                Byte metertingDeviceType = null;

                                if (selectedEndPoint.cluster_0500 != null) {
                                    if (selectedEndPoint.cluster_0500.ZoneType != null) {
                                        zoneType = selectedEndPoint.cluster_0500.ZoneType;
                                    }
                                }

                                if (selectedEndPoint.cluster_0702 != null) {
                                    if (selectedEndPoint.cluster_0702.MeteringType != null) {
                                        metertingDeviceType = selectedEndPoint.cluster_0702.MeteringType;
                                    }
                                }

                                HostActivity actContenxt = (HostActivity) getActivity();

                                compareValues = SmartControlCondition.getAvailableValues(selectedCluster.clusterId, selectedCluster.attributeId, selectedCluster.sourceType);

                                valueAdapter = new CompareValueAdapter(
                                        actContenxt,
                                        compareValues,
                                        selectedCluster.clusterId,
                                        selectedCluster.attributeId,
                                        selectedCluster.sourceType,
                                        zoneType,
                                        deviceType,
                                        metertingDeviceType);

                                valueSpinner.setAdapter(valueAdapter);

                                //set current device state
                                boolean found = false;

                                // Uses the stored value only when the stored condition matches end
                                // point, cluster, attribute and the same comparison value;
                                // comparison here is by getValue rather than by identity.
                                if (existingCondition != null
                                        && existingCondition.myEndPointsId == selectedEndPoint.Id
                                        && existingCondition.clusterId.shortValue() == selectedCluster.clusterId.shortValue()
                                        && (
                                        (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                                || (existingCondition.attributeId != null && selectedCluster.attributeId != null && existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue())
                                )
                                        && existingCondition.condition.getValue() == selectedCompareCondition.getValue()) {

                                    int valueIndex = 0;

                                    for (COMPARE_VALUE value : compareValues) {
                                        valueIndex++;
                                        // The stored bytes are turned back into a COMPARE_VALUE
                                        // and matched by numeric value; the loop counter yields
                                        // the list position as in the other spinners.
                                        if (COMPARE_VALUE.fromByteArray(existingCondition.secondValue).getValue() == value.getValue()) {
                                            found = true;
                                            valueSpinner.setSelection(valueIndex - 1);
                                            break;
                                        }
                                    }
                                } else {
                                    // Otherwise the device's live reading, cut to a short, is
                                    // matched; for example a device value of 1 selects the entry
                                    // whose getValue() is 1.
                                    long deviceValue = getDeviceValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType, selectedEndPoint);

                                    int valueIndex = 0;
                                    for (COMPARE_VALUE value : compareValues) {
                                        valueIndex++;
                                        if ((short) deviceValue == value.getValue()) {
                                            valueSpinner.setSelection(valueIndex - 1);
                                            found = true;
                                            break;
                                        }
                                    }
                                }

                                // Falls back to the first entry when neither the stored nor the
                                // live value appears in the list.
                                if (!found) {
                                    valueSpinner.setSelection(0);
                                }

                                valueSpinner.setVisibility(View.VISIBLE);

                                //update button states
                                updateButtonStates();
                            }
                            //endregion enum
                        } else {
                            //region slider

                            if (selectedEndPoint != null && selectedCluster.clusterId != null && selectedCluster.attributeId != null) {

                                //region set colors for my colorwheel
                                int actionRangeColor = seekActionColor;
                                //Set color hue

                                if (
                                        selectedCluster.clusterId.shortValue() == 0x0300
                                                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                                        ) {
                                    switch (selectedCluster.attributeId) {
                                        case 0x0000:
                                            multiSlider.setTrackDrawable(mContext.getResources().getDrawable(R.drawable.scala_hue, null));
                                            actionRangeColor = mContext.getResources().getColor(R.color.transparent);
                                            break;
                                        case 0x0001:
                                            multiSlider.setTrackDrawable(mContext.getResources().getDrawable(R.drawable.scala_saturation, null));
                                            actionRangeColor = mContext.getResources().getColor(R.color.transparent);
                                            break;
                                    }
                                }
                                //endregion set colors for my colorwheel

                                long rangeStart = getMinValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue());
                                long rangeEnd = getMaxValue(selectedCluster.clusterId, selectedCluster.attributeId);

                                //set current device state
                                long deviceValue = getDeviceValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType, selectedEndPoint);

                                //region add value labels

                                multiSlider.setMin(rangeStart);
                                multiSlider.setMax(rangeEnd);

                                // Only these eight comparisons build a slider; any other leaves it
                                // hidden. Each addValueLabel call is followed by a call on
                                // multiSlider.C(getThumbsNumber() - 1), the highest index, so the
                                // pair of calls must stay in this order.
                                if (
                                        selectedCompareCondition == COMPARE_CONDITION.SMALLER
                                                || selectedCompareCondition == COMPARE_CONDITION.SMALLER_EQUAL
                                                || selectedCompareCondition == COMPARE_CONDITION.EQUAL

                                                || selectedCompareCondition == COMPARE_CONDITION.BIGGER_EQUAL
                                                || selectedCompareCondition == COMPARE_CONDITION.BIGGER
                                                || selectedCompareCondition == COMPARE_CONDITION.NOT_EQUAL

                                                || selectedCompareCondition == COMPARE_CONDITION.BETWEEN
                                                || selectedCompareCondition == COMPARE_CONDITION.NOT_BETWEEN
                                        ) {

                                    //region add left background label && first thumb
                                    addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekBackgroundColor), false, null);

                                    multiSlider.C(multiSlider.getThumbsNumber() - 1).d(rangeStart);

                                    //add thumb first value (in range, not equal)
                                    switch (selectedCompareCondition) {
                                        case SMALLER:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekValueColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_bkg));
                                            break;
                                        case SMALLER_EQUAL:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekActionColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_active));
                                            break;
                                        case EQUAL:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekActionColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_active));
                                            break;

                                        case BIGGER_EQUAL:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekActionColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_active));
                                            break;
                                        case BIGGER:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekActionColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_bkg));
                                            break;
                                        case NOT_EQUAL:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekValueColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_bkg));
                                            break;

                                        case BETWEEN:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekActionColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_active));
                                            break;
                                        case NOT_BETWEEN:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekValueColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_bkg));
                                            break;
                                    }
                                    //endregion add left background label && first thumb

                                    //region current device value

                                    if (selectedCompareCondition != COMPARE_CONDITION.BETWEEN && selectedCompareCondition != COMPARE_CONDITION.NOT_BETWEEN) {
                                        if (existingCondition == null
                                                || existingCondition.myEndPointsId != selectedEndPoint.Id
                                                || existingCondition.clusterId.shortValue() != selectedCluster.clusterId.shortValue()
                                                || !(
                                                (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                                        || (existingCondition.attributeId != null && selectedCluster.attributeId != null && existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue())
                                        )
                                                || !(
                                                (existingCondition.condition == COMPARE_CONDITION.SMALLER)
                                                        || (existingCondition.condition == COMPARE_CONDITION.SMALLER_EQUAL)
                                                        || (existingCondition.condition == COMPARE_CONDITION.EQUAL)
                                                        || (existingCondition.condition == COMPARE_CONDITION.NOT_EQUAL)
                                                        || (existingCondition.condition == COMPARE_CONDITION.BIGGER)
                                                        || (existingCondition.condition == COMPARE_CONDITION.BIGGER_EQUAL)
                                        )
                                                ) {
                                        } else {
                                            deviceValue = SmartControlCondition.decodeValue(existingCondition.secondValue, selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType);
                                        }

                                        //set thumb position
                                        multiSlider.C(multiSlider.getThumbsNumber() - 1).d(deviceValue);
                                    } else {

                                        long startValue;
                                        if (existingCondition == null
                                                || existingCondition.myEndPointsId != selectedEndPoint.Id
                                                || existingCondition.clusterId.shortValue() != selectedCluster.clusterId.shortValue()
                                                || !(
                                                (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                                        || (existingCondition.attributeId != null && selectedCluster.attributeId != null && existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue())
                                        )
                                                || !(
                                                (existingCondition.condition == COMPARE_CONDITION.BETWEEN)
                                                        || (existingCondition.condition == COMPARE_CONDITION.NOT_BETWEEN)
                                        )
                                                ) {
                                            // Same default as the metering editor: one tenth of
                                            // the span below the device value, clamped to
                                            // rangeStart.
                                            startValue = deviceValue - ((rangeEnd - rangeStart) / 10);

                                            if (startValue < rangeStart) {
                                                startValue = rangeStart;
                                            }
                                        } else {
                                            // first half of the stored value
                                            byte[] secondValue = new byte[existingCondition.secondValue.length / 2];
                                            for (int i = 0; i < secondValue.length; i++) {
                                                secondValue[i] = existingCondition.secondValue[i];
                                            }
                                            startValue = SmartControlCondition.decodeValue(secondValue, selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType);
                                        }

                                        //set thumb position
                                        multiSlider.C(multiSlider.getThumbsNumber() - 1).d(startValue);
                                    }

                                    //endregion current device value

                                    //region add right background label
                                    //add thumb second value (out of range, not equal)
                                    switch (selectedCompareCondition) {
                                        case SMALLER:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            break;
                                        case SMALLER_EQUAL:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            break;
                                        case EQUAL:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            break;

                                        case BIGGER_EQUAL:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            break;
                                        case BIGGER:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            break;
                                        case NOT_EQUAL:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            break;
                                        case BETWEEN:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekActionColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_active));
                                            break;
                                        case NOT_BETWEEN:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekValueColor), true, mContext.getResources().getDrawable(R.drawable.smart_thumb_bkg));
                                            break;
                                    }
                                    //endregion add right background label

                                    //region thumb second value (in range, not equal)

                                    if (selectedCompareCondition != COMPARE_CONDITION.BETWEEN && selectedCompareCondition != COMPARE_CONDITION.NOT_BETWEEN) {
                                        multiSlider.C(multiSlider.getThumbsNumber() - 1).d(rangeEnd);
                                    } else {

                                        if (existingCondition == null
                                                || existingCondition.myEndPointsId != selectedEndPoint.Id
                                                || existingCondition.clusterId.shortValue() != selectedCluster.clusterId.shortValue()
                                                || !(
                                                (existingCondition.attributeId == null && selectedCluster.attributeId == null)
                                                        || (existingCondition.attributeId != null && selectedCluster.attributeId != null && existingCondition.attributeId.shortValue() == selectedCluster.attributeId.shortValue())
                                        )
                                                || !(
                                                (existingCondition.condition == COMPARE_CONDITION.BETWEEN)
                                                        || (existingCondition.condition == COMPARE_CONDITION.NOT_BETWEEN)
                                        )
                                                ) {

                                            // Default upper bound is the device value plus one
                                            // tenth of the span, clamped to rangeEnd.
                                            deviceValue = deviceValue + ((rangeEnd - rangeStart) / 10);

                                            if (deviceValue > rangeEnd) {
                                                deviceValue = rangeEnd;
                                            }
                                        } else {
                                            // second half of the stored value
                                            byte[] secondValue = new byte[existingCondition.secondValue.length / 2];
                                            for (int i = 0; i < secondValue.length; i++) {
                                                secondValue[i] = existingCondition.secondValue[secondValue.length + i];
                                            }
                                            deviceValue = SmartControlCondition.decodeValue(secondValue, selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, selectedCluster.sourceType);
                                        }

                                        //set thumb position
                                        multiSlider.C(multiSlider.getThumbsNumber() - 1).d(deviceValue);

                                    }

                                    //endregion thumb second value (in range, not equal)

                                    //region "not between" add one more slider
                                    switch (selectedCompareCondition) {
                                        case NOT_BETWEEN:
                                            addValueLabel(new ColorDrawable(actionRangeColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            //connect to the next thumb
                                            multiSlider.C(multiSlider.getThumbsNumber() - 1).d(rangeEnd);
                                            break;
                                    }
                                    //endregion add one more slider

                                    //region "between" add one more slider
                                    switch (selectedCompareCondition) {
                                        case BETWEEN:
                                            addValueLabel(new ColorDrawable(seekBackgroundColor), new ColorDrawable(seekBackgroundColor), false, null);
                                            //connect to the next thumb
                                            multiSlider.C(multiSlider.getThumbsNumber() - 1).d(rangeEnd);
                                            break;
                                    }
                                    //endregion "between" add one more slider

                                    //position the labels once they are laid out
                                    final TextView tmpTextView = valueLabels.get(valueLabels.size() - 1);
                                    tmpTextView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateValueLabels();
                                        }
                                    }, 1);

                                    multiSlider.setVisibility(View.VISIBLE);
                                    valueLayout.setVisibility(View.VISIBLE);
                                }
                                //endregion add labels
                            }
                            //endregion slider
                        }
                    }
                }

                //update button states
                updateButtonStates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //update button states
                updateButtonStates();
            }
        });

        // Ticking enables the delay text and validates its current content at once; unticking
        // clears and hides the error.
        if (delayCheckBox!=null) {
            delayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (delayEditText!=null) {
                        delayEditText.setEnabled(b);
                    }


                    // The error view is found through the field view here, since this listener's
                    // parameter is the checkbox.
                    TextView errorTextView = (TextView)view.findViewById(R.id.smartcondition_error);

                    if (errorTextView!=null) {
                        if (!b) {
                            errorTextView.setText(mContext.getResources().getString(R.string.empty));
                            errorTextView.setVisibility(View.GONE);

                        } else {
                            try {
                                int delay = 0;

                                // Empty text leaves delay at 0, which is below minDelay, so
                                // ticking the box with an empty field shows the range error.
                                if (delayEditText!=null && delayEditText.getText()!=null) if (!delayEditText.getText().toString().isEmpty()) {
                                    delay = Integer.valueOf(delayEditText.getText().toString());
                                }

                                // Valid delays run from minDelay to 120 inclusive; for example 0
                                // or 121 show the error while 1 and 120 hide it.
                                if (delay<minDelay || delay>120) {
                                    errorTextView.setText(mContext.getResources().getString(R.string.dialog_addsmartcondition_error));
                                    errorTextView.setVisibility(View.VISIBLE);
                                } else {
                                    errorTextView.setText(mContext.getResources().getString(R.string.empty));
                                    errorTextView.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                if (errorTextView != null) {
                                    errorTextView.setText(mContext.getResources().getString(R.string.dialog_multislider_setvalue_invalidvalue));
                                    errorTextView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }

                    updateButtonStates();
                }
            });
        }

        if (delayEditText!=null) {
            // Validates on every edit whether or not the delay box is ticked; updateButtonStates
            // ignores the text while the box is unticked.
            delayEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    TextView errorTextView =(TextView)view.findViewById(R.id.smartcondition_error);
                    try {
                        // An empty field also throws here, so clearing the text shows the
                        // invalid-value message rather than the range error.
                        int delay = Integer.valueOf(charSequence.toString());

                        if (delay<minDelay || delay >120) {
                            errorTextView.setText(mContext.getResources().getString(R.string.dialog_addsmartcondition_error));
                            errorTextView.setVisibility(View.VISIBLE);
                        }
                        else {
                            errorTextView.setText(mContext.getResources().getString(R.string.empty));
                            errorTextView.setVisibility(View.GONE);
                        }
                    }
                    catch(Exception e)
                    {
                        if (errorTextView!=null) {
                            errorTextView.setText(mContext.getResources().getString(R.string.dialog_multislider_setvalue_invalidvalue));
                            errorTextView.setVisibility(View.VISIBLE);
                        }
                    }
                    updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // Saves over the existing condition and closes; saveCondition does nothing in this path
        // when existingCondition is null, though the update button is disabled in that case.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCondition(false); //update condition
                dismissDialog();
            }
        });

        // Adds a new condition built from the current selections and closes.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCondition(true);
                dismissDialog();
            }
        });

        // In the wizard the dialog stays open after next: with the box ticked the condition is
        // added, otherwise the host is told to notify the remote device for this algorithm.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newConditionCheckBox.isChecked()) {
                    saveCondition(true);
                } else {
                    HostActivity actContenxt = (HostActivity) getActivity();
                    actContenxt.notifyRemoteDevice(algorithmId);
                }
            }
        });

        return builder.create();
    }

    /**
     * True only when an entry is selected and the static check in SmartControlCondition accepts
     * its cluster, attribute and source type; the entry's clusterId must be non-null for
     * shortValue.
     */
    public boolean isMeteringCondition() {
        SmartControlCondition selectedTrigger = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();
        if (selectedTrigger != null) {
            return (SmartControlCondition.isMeteringCondition(selectedTrigger.clusterId.shortValue(), selectedTrigger.attributeId, selectedTrigger.sourceType));
        } else {
            return false;
        }
    }

    /**
     * Same shape as isMeteringCondition but asks whether the entry takes discrete values, which
     * selects the value spinner editor.
     */
    public boolean isEnumCondition() {
        SmartControlCondition selectedTrigger = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();
        if (selectedTrigger != null) {
            return (SmartControlCondition.isDiscreteValue(selectedTrigger.clusterId.shortValue(), selectedTrigger.attributeId, selectedTrigger.sourceType));
        } else {
            return false;
        }
    }

    /**
     * Upper bound of the slider and of the value edit dialogs for each cluster/attribute pair;
     * callers passing Short objects have them unboxed, so they must be non-null. Pairs not listed
     * return 1, so with getMinValue's default of 0 the range is 0..1; for example cluster 0x0006
     * attribute 0x0000 is not listed.
     */
    public static long getMaxValue(short clusterId, short attributeId) {

        if (clusterId == 0x0001 && attributeId == 0x0021) return 200;

        if (clusterId == 0x0008 && attributeId == 0x0000) return 255;

        // Values above 32767, such as 65279, do not fit a short and are cast before being passed
        // to toUnsignedInt.
        if (clusterId == 0x0201 && attributeId == 0x0000) return ConversionUtils.toUnsignedInt((short) 32767);
        if (clusterId == 0x0201 && attributeId == 0x0001) return ConversionUtils.toUnsignedInt((short) 32767);

        if (clusterId == 0x0300 && attributeId == 0x0000) return ConversionUtils.toUnsignedInt((byte) 254);
        if (clusterId == 0x0300 && attributeId == 0x0001) return ConversionUtils.toUnsignedInt((byte) 254);
        if (clusterId == 0x0300 && attributeId == 0x0003) return ConversionUtils.toUnsignedInt((short) 65279);
        if (clusterId == 0x0300 && attributeId == 0x0004) return ConversionUtils.toUnsignedInt((short) 65279);
        if (clusterId == 0x0300 && attributeId == 0x0007) return ConversionUtils.toUnsignedInt((short) 65279);
        if (clusterId == 0x0300 && attributeId == 0x4000) return ConversionUtils.toUnsignedInt((short) 65535);

        if (clusterId == 0x0400 && attributeId == 0x0000) return ConversionUtils.toUnsignedInt((short) 65534);

        if (clusterId == 0x0402 && attributeId == 0x0000)
            return ConversionUtils.toUnsignedInt((short) 32767);


        if (clusterId == 0x0403 && attributeId == 0x0000)
            return ConversionUtils.toUnsignedInt((short) 32767);


        if (clusterId == 0x0404 && attributeId == 0x0000)
            return ConversionUtils.toUnsignedInt((short) 65534);

        if (clusterId == 0x0405 && attributeId == 0x0000)
            return ConversionUtils.toUnsignedInt((short) 10000);


        // The two 0x0702 attributes take their bound from six bytes of 0xFF read as an unsigned
        // long, matching the six-byte encoding in encodeValue.
        if (clusterId == 0x0702 && attributeId == 0x0000)
            return ConversionUtils.bytesToUnsignedLong(new byte[]{(byte) (0xFF), (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});

        if (clusterId == 0x0702 && attributeId == 0x0400)
            return ConversionUtils.bytesToUnsignedLong(new byte[]{(byte) (0xFF), (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});


        if (clusterId == 0x0502 && attributeId == 0x0000)
            return ConversionUtils.toUnsignedInt((short) 65535);

        if (clusterId == 0x0502 && attributeId == 0x0001) return 100;

        return 1;
    }

    //region Compare === Device Value
    public static long getDeviceValue(short clusterId, Short attributeId, int sourseType, myMobileEndPoint endPoint) {
        if (attributeId != null) {

            if (clusterId == 0x0001 && attributeId == 0x0021) {
                if (
                        endPoint.cluster_0001 != null
                                && endPoint.cluster_0001.Value != null
                        ) {
                    // Reads the value as a byte and widens it unsigned.
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0001.Value.byteValue());
                } else {
                    // Fixed default of 100 when the end point has no data for this pair.
                    return 100;
                }
            }

            if (clusterId == 0x0006 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0006 != null
                        ) {
                    return endPoint.cluster_0006.getStatus();
                } else {
                    return 0;
                }
            }

            if (clusterId == 0x0008 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0008 != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0008.CurrentLevel);
                } else {
                    // Fixed default of 127 when the end point has no level data.
                    return 127;
                }
            }

            if (clusterId == 0x0101 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0101 != null
                        ) {
                    return endPoint.cluster_0101.LockState;
                } else {
                    return 0x0000;
                }
            }

            if (clusterId == 0x0101 && attributeId == 0x0003) {
                if (
                        endPoint.cluster_0101 != null
                                && endPoint.cluster_0101.DoorState != null
                        ) {
                    return endPoint.cluster_0101.DoorState;
                } else {
                    return 0x0000;
                }
            }

            if (clusterId == 0x0201 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0201 != null
                        ) {
                    return endPoint.cluster_0201.localTempValue;

                } else {
                    // Half of the span; with a minimum of -27315 and a maximum M this returns (M +
                    // 27315) / 2.
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;
                }
            }
            if (clusterId == 0x0201 && attributeId == 0x0001) {
                if (
                        endPoint.cluster_0201 != null
                                && endPoint.cluster_0201.outTempValue != null
                        ) {
                    return endPoint.cluster_0201.outTempValue.shortValue();
                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;

                }
            }

            if (clusterId == 0x0201 && attributeId == 0x0002) {
                if (
                        endPoint.cluster_0201 != null
                                && endPoint.cluster_0201.occupancy != null
                        ) {
                    // A boolean reading becomes 1 or 0, the form the enum editor compares against
                    // its values.
                    return endPoint.cluster_0201.occupancy ? 1 : 0;
                } else {
                    return 0;
                }
            }

            if (clusterId == 0x0201 && attributeId == 0x001C) {
                if (
                        endPoint.cluster_0201 != null
                        ) {
                    return endPoint.cluster_0201.systemMode;

                } else {
                    return 0x0000;
                }
            }

            //hue, saturation
            if (clusterId == 0x0300 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0300 != null
                                && endPoint.cluster_0300.currentHue != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0300.currentHue.byteValue());
                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;

                }
            }

            if (clusterId == 0x0300 && attributeId == 0x0001) {
                if (
                        endPoint.cluster_0300 != null
                                && endPoint.cluster_0300.currentSaturation != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0300.currentSaturation.byteValue());
                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;

                }
            }

            if (clusterId == 0x0300 && attributeId == 0x0003) {
                if (
                        endPoint.cluster_0300 != null
                                && endPoint.cluster_0300.currentX != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0300.currentX.shortValue());
                } else {
                    // Fixed default for currentX when no colour data exists; currentY and the
                    // colour temperature below have their own fixed defaults.
                    return ConversionUtils.toUnsignedInt((short) 24939); //0x616B
                }
            }

            if (clusterId == 0x0300 && attributeId == 0x0004) {
                if (
                        endPoint.cluster_0300 != null
                                && endPoint.cluster_0300.currentY != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0300.currentY.shortValue());
                } else {
                    return ConversionUtils.toUnsignedInt((short) 24701);
                }
            }

            if (clusterId == 0x0300 && attributeId == 0x0007) {
                if (
                        endPoint.cluster_0300 != null
                                && endPoint.cluster_0300.colorTemperatureMireds != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0300.colorTemperatureMireds.shortValue());
                } else {
                    return ConversionUtils.toUnsignedInt((short) 250);
                }
            }

            if (clusterId == 0x0300 && attributeId == 0x4000) {
                if (
                        endPoint.cluster_0300 != null
                                && endPoint.cluster_0300.enhancedCurrentHue != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0300.enhancedCurrentHue.shortValue());
                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;

                }
            }

            if (clusterId == 0x0400 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0400 != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0400.Value);

                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;
                }
            }

            if (clusterId == 0x0402 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0402 != null
                        ) {
                    return endPoint.cluster_0402.Value;

                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;
                }
            }

            if (clusterId == 0x0403 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0403 != null
                        ) {
                    return endPoint.cluster_0403.Value;

                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;
                }
            }

            if (clusterId == 0x0404 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0404 != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0404.Value);

                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;
                }
            }

            if (clusterId == 0x0405 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0405 != null
                        ) {
                    return ConversionUtils.toUnsignedInt(endPoint.cluster_0405.Value);

                } else {
                    return (getMaxValue(clusterId, attributeId) - getMinValue(clusterId, attributeId)) / 2;
                }
            }

            if (clusterId == 0x0406 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0406 != null
                        ) {
                    return endPoint.cluster_0406.Value;

                } else {
                    return 0x0000;
                }
            }

            if (clusterId == 0x0702 && attributeId == 0x0000) {
                if (
                        endPoint.cluster_0702 != null
                        ) {
                    return endPoint.cluster_0702.valueTotal;
                } else {
                    return 0;
                }
            }

            if (clusterId == 0x0702 && attributeId == 0x0400) {
                if (
                        endPoint.cluster_0702 != null && endPoint.cluster_0702.valueCurrent != null
                        ) {
                    return endPoint.cluster_0702.valueCurrent.longValue();
                } else {
                    return 0;
                }
            }
        } else {
            // With no attribute id only source type -1 is handled, reporting the end point's IAS
            // zone flag as 1 or 0.
            if (sourseType == -1) {
                if (
                        endPoint.IsIASZoneActive
                        ) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
        // Every pair not handled above yields 0.
        return 0;
    }
    //endregion Compare === Device Value

    public String getValueText(short clusterId, short attributeId, long value) {
        myMobileEndPoint selectedEndPoint = (myMobileEndPoint) deviceSpinner.getSelectedItem();

        int unitType = 2;


        Byte unitOfMeasure = null;
        Long multiplier = null;
        Long divisor = null;

        if (selectedEndPoint != null && selectedEndPoint.cluster_0702 != null) {
            multiplier = selectedEndPoint.cluster_0702.multiplier;
            divisor = selectedEndPoint.cluster_0702.divisor;
            unitOfMeasure = selectedEndPoint.cluster_0702.unitOfMeasure;
            //metering unit type
            if (clusterId == 0x0702) {
                //sumDecimalCnt
                if (attributeId == 0x0000) {
                    unitType = selectedEndPoint.cluster_0702.getSumDecimalCnt();
                } else {
                    unitType = 2;
                }

                //currentDecimalCnt
                if (attributeId == 0x0400) {
                    unitType = selectedEndPoint.cluster_0702.getCurrentDecimalCnt();
                }

            }
        }


        return (SmartControlCondition.formatValueWithUnit(clusterId, attributeId, value, multiplier, divisor, unitOfMeasure, unitType));
    }

    /**
     * Number text without unit, used for the metering buttons; parseValue reads the same text back
     * in the click listeners and in saveCondition.
     */
    public String formatValue(short clusterId, short attributeId, long value, Long multiplier, Long divisor, int decimals) {
        return (SmartControlCondition.formatValue(clusterId, attributeId, value, multiplier, divisor, decimals));
    }

    /**
     * Unit suffix shown beside the metering buttons.
     */
    public String getUnitText(short clusterId, short attributeId, long value, Byte unitOfMeasure) {
        return (SmartControlCondition.getUnitSuffix(clusterId, attributeId, value, unitOfMeasure));
    }

    /**
     * Turns a button text back into a raw value with the entry's multiplier and divisor, the
     * inverse step to formatValue.
     */
    public long parseValue(short clusterId, short attributeId, String value, Long multiplier, Long divisor) {
        return (SmartControlCondition.parseValue(clusterId, attributeId, value, multiplier, divisor));
    }

    /**
     * Adds one slider section through multiSlider.a with the given range colour and creates the
     * matching label, appended to valueLayout and valueLabels so indices stay aligned. A null
     * thumbImage calls g(true) on the returned MultiSlider.c, otherwise b(thumbImage).
     */
    public void addValueLabel(ColorDrawable rangeColor, ColorDrawable valueColor, boolean setClickListener, Drawable thumbImage) {

        final MultiSlider.c thumb = multiSlider.a(rangeColor);
        multiSlider.refreshDrawableState();
        if (thumbImage == null) {
            thumb.g(true);
        } else {
            thumb.b(thumbImage);
        }

        TextView valueLabel = new TextView(mContext);

        SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

        // The initial text uses multiSlider.getMax(); thumbChangeListener later rewrites it with
        // the value it receives.
        valueLabel.setText(getValueText(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), multiSlider.getMax()));
        valueLabel.setTextColor(valueColor.getColor());
        valueLabel.setTextSize(12);

        // setTextAlignment exists only from API 17, so older versions keep the default alignment.
        if (Build.VERSION.SDK_INT >= 17) valueLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        if (setClickListener) {
            valueLabel.setOnClickListener(valueLabelClickListener);
        }

        valueLayout.addView(valueLabel);

        valueLabels.add(valueLabel);

        // The index is read when the runnable runs, not when the label is added; the pass in
        // updateValueLabels, posted after the last label, then places every label by its own
        // index.
        valueLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                int thumbIndex = multiSlider.getThumbsNumber() - 1;
                positionValueLabel(thumb, thumbIndex);
            }
        }, 1);
    }

    /**
     * Opens a value edit dialog for the slider entry whose label was clicked; only the labels
     * added with setClickListener true get this listener.
     */
    View.OnClickListener valueLabelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TextView clickedTextView = (TextView) view;

            int thumbIndex = -1;

            // The clicked label's position in valueLabels is the slider index; the loop keeps the
            // last match, and -1 when the label is not found stops the dialog from opening.
            for (int i = 0; i < valueLabels.size(); i++) {
                if (clickedTextView.equals(valueLabels.get(i))) thumbIndex = i;
            }

            if (thumbIndex >= 0) {
                // 0) Create the dialog fragment and specify the values to show:
                MultisliderSetValueDialog editDialog = new MultisliderSetValueDialog();
                editDialog.mContext = mContext;
                editDialog.targetEditor = self;

                SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

                editDialog.deviceType = selectedCluster.clusterId;
                editDialog.attribute = selectedCluster.attributeId;
                editDialog.rangeStart = selectedCluster.multiplier;
                editDialog.rangeEnd = selectedCluster.divisor;
                editDialog.unitParam = selectedCluster.unitOfMeasure;

                myMobileEndPoint selectedEndPoint = (myMobileEndPoint) deviceSpinner.getSelectedItem();

                int unitDecimalCnt = 2;

                if (selectedEndPoint != null && selectedEndPoint.cluster_0702 != null
                        && selectedCluster.clusterId.shortValue() == 0x0702
                        ) {

                    //sumDecimalCnt
                    if ((selectedCluster.attributeId != null) && (selectedCluster.attributeId.shortValue() == 0)) {
                        unitDecimalCnt = selectedEndPoint.cluster_0702.getSumDecimalCnt();
                    }

                    //currentDecimalCnt
                    if (selectedCluster.attributeId != null && selectedCluster.attributeId.shortValue() == 1024) {
                        unitDecimalCnt = selectedEndPoint.cluster_0702.getCurrentDecimalCnt();
                    }

                }

                editDialog.unitType = unitDecimalCnt;
                // targetKind 0 and itemIndex tell the edit dialog that the value belongs to a
                // slider entry rather than to either metering button.
                editDialog.targetKind = 0;
                editDialog.itemIndex = thumbIndex;
                editDialog.currentValue = multiSlider.C(thumbIndex).getValue();

                //region min/maxValue
                if (thumbIndex == 0) {
                    editDialog.minValue = 0;
                } else {
                    editDialog.minValue = multiSlider.C(thumbIndex - 1).getValue();
                }

                if (thumbIndex == multiSlider.getThumbsNumber() - 1) {
                    editDialog.maxValue = multiSlider.getMax();
                } else {
                    editDialog.maxValue = multiSlider.C(thumbIndex + 1).getValue();
                }
                //endregion min/maxValue

                // 1) Show the dialog
                editDialog.setCancelable(false);

                editDialog.show(((HostActivity) getActivity()).getSupportFragmentManager(), "Dialog");

            }
        }
    };

    /**
     * Centres a label over its slider entry: step = (slider width - 2 * thumb offset) / (max -
     * min), x = step * (value - min) + offset + left margin - label width / 2, then clamped to [0,
     * layout width - label width]. For example width 500, offset 20, range 0..100, margin 0, label
     * 40 wide and value 50 give step 4.6 and x = 230 + 20 - 20 = 230.
     */
    public void positionValueLabel(MultiSlider.c thumb, int valueLabelIndex) {
        int thumbOffset = thumb.getThumbOffset();

        float startPoint = ((ViewGroup.MarginLayoutParams) multiSlider.getLayoutParams()).leftMargin;
        double step = (double) (multiSlider.getWidth() - thumbOffset * 2) / (multiSlider.getMax() - multiSlider.getMin());
        long value = thumb.getValue() - multiSlider.getMin();
        float position = (float) (step * value + thumbOffset + startPoint - valueLabels.get(valueLabelIndex).getWidth() / 2.0);

        if (position < 0)
            position = 0;

        if (position > valueLayout.getWidth() - valueLabels.get(valueLabelIndex).getWidth())
            position = valueLayout.getWidth() - valueLabels.get(valueLabelIndex).getWidth();

        valueLabels.get(valueLabelIndex).setX(position);
    }

    /**
     * Repositions every label against the slider entry at the same index; called once the labels
     * have been laid out.
     */
    public void updateValueLabels() {
        for (int i = 0; i < valueLabels.size(); i++) {
            positionValueLabel(multiSlider.C(i), i);
        }
    }

    // update the label text and position when a thumb moves
    MultiSlider.a thumbChangeListener = new MultiSlider.a() {

        @Override
        public void a(MultiSlider multisilider, MultiSlider.c thumb, int thumbIndex, long value) {
            if (thumbIndex < valueLabels.size()) {
                TextView valueLabel = valueLabels.get(thumbIndex);

                SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

                valueLabel.setText(getValueText(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value));

                positionValueLabel(thumb, thumbIndex);
            }
        }
    };

    /**
     * Lets the anonymous listeners pass this dialog as targetEditor, where this would mean the
     * listener object.
     */
    SmartConditionDialog self = this;

    /**
     * Opens the edit dialog for the first metering value (targetKind 1, no slider index). The
     * current value is parsed back from the button text; the lower bound is the range minimum and
     * the upper bound is value2 for BETWEEN and NOT_BETWEEN, otherwise the range maximum.
     */
    View.OnClickListener value1ClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // 0) Create the dialog fragment and specify the values to show:
            MultisliderSetValueDialog editDialog = new MultisliderSetValueDialog();
            editDialog.mContext = mContext;
            editDialog.targetEditor = self;

            SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

            editDialog.deviceType = selectedCluster.clusterId;
            editDialog.attribute = selectedCluster.attributeId;
            editDialog.rangeStart = selectedCluster.multiplier;
            editDialog.rangeEnd = selectedCluster.divisor;
            editDialog.unitParam = selectedCluster.unitOfMeasure;

            myMobileEndPoint selectedEndPoint = (myMobileEndPoint) deviceSpinner.getSelectedItem();

            int unitDecimalCnt = 2;

            if (selectedEndPoint != null && selectedEndPoint.cluster_0702 != null
                    && selectedCluster.clusterId.shortValue() == 0x0702
                    ) {

                //sumDecimalCnt
                if ((selectedCluster.attributeId != null) && (selectedCluster.attributeId.shortValue() == 0)) {
                    unitDecimalCnt = selectedEndPoint.cluster_0702.getSumDecimalCnt();
                }

                //currentDecimalCnt
                if (selectedCluster.attributeId != null && selectedCluster.attributeId.shortValue() == 1024) {
                    unitDecimalCnt = selectedEndPoint.cluster_0702.getCurrentDecimalCnt();
                }

            }

            editDialog.unitType = unitDecimalCnt;
            editDialog.targetKind = 1;// value 1
            editDialog.itemIndex = -1;
            editDialog.currentValue = parseValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value1Button.getText().toString(), selectedCluster.multiplier, selectedCluster.divisor);

            editDialog.minValue = getMinValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue());
            COMPARE_CONDITION selectedCompareCondition = (COMPARE_CONDITION) compareConditionSpinner.getSelectedItem();
            if (selectedCompareCondition == COMPARE_CONDITION.BETWEEN || selectedCompareCondition == COMPARE_CONDITION.NOT_BETWEEN) {
                editDialog.maxValue = parseValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value2Button.getText().toString(), selectedCluster.multiplier, selectedCluster.divisor);
            } else {
                editDialog.maxValue = getMaxValue(selectedCluster.clusterId, selectedCluster.attributeId);
            }

            // 1) Show the dialog
            editDialog.setCancelable(false);
            editDialog.show(((HostActivity) getActivity()).getSupportFragmentManager(), "Dialog");
        }
    };

    /**
     * Opens the edit dialog for the second metering value (targetKind 2); it is bounded below by
     * the parsed first value and above by the range maximum, so the two values cannot cross
     * through this dialog.
     */
    View.OnClickListener value2ClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // 0) Create the dialog fragment and specify the values to show:
            MultisliderSetValueDialog editDialog = new MultisliderSetValueDialog();
            editDialog.mContext = mContext;
            editDialog.targetEditor = self;

            SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

            editDialog.deviceType = selectedCluster.clusterId;
            editDialog.attribute = selectedCluster.attributeId;
            editDialog.rangeStart = selectedCluster.multiplier;
            editDialog.rangeEnd = selectedCluster.divisor;
            editDialog.unitParam = selectedCluster.unitOfMeasure;

            myMobileEndPoint selectedEndPoint = (myMobileEndPoint) deviceSpinner.getSelectedItem();

            int unitDecimalCnt = 2;

            if (selectedEndPoint != null && selectedEndPoint.cluster_0702 != null
                    && selectedCluster.clusterId.shortValue() == 0x0702
                    ) {

                //sumDecimalCnt
                if ((selectedCluster.attributeId != null) && (selectedCluster.attributeId.shortValue() == 0)) {
                    unitDecimalCnt = selectedEndPoint.cluster_0702.getSumDecimalCnt();
                }

                //currentDecimalCnt
                if (selectedCluster.attributeId != null && selectedCluster.attributeId.shortValue() == 1024) {
                    unitDecimalCnt = selectedEndPoint.cluster_0702.getCurrentDecimalCnt();
                }

            }

            editDialog.unitType = unitDecimalCnt;
            editDialog.targetKind = 2;// value 2
            editDialog.itemIndex = -1;
            editDialog.currentValue = parseValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value2Button.getText().toString(), selectedCluster.multiplier, selectedCluster.divisor);
            editDialog.minValue = parseValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value1Button.getText().toString(), selectedCluster.multiplier, selectedCluster.divisor);
            editDialog.maxValue = getMaxValue(selectedCluster.clusterId, selectedCluster.attributeId);

            // 1) Show the dialog
            editDialog.setCancelable(false);
            editDialog.show(((HostActivity) getActivity()).getSupportFragmentManager(), "Dialog");
        }
    };

    /**
     * Encodes the current editor's value and passes everything to the host: byAdd true adds a new
     * condition, false updates existingCondition. Metering values are parsed from the button
     * texts, discrete values come from the value spinner as a short, and slider values are read
     * from indices 1 and 2. The buttons that call this are enabled only once an end point, a
     * cluster entry and a comparison are chosen.
     */
    public void saveCondition(boolean byAdd) {
        myMobileEndPoint selectedEndPoint = (myMobileEndPoint) deviceSpinner.getSelectedItem();
        SmartControlCondition selectedCluster = (SmartControlCondition) clusterAttributeSpinner.getSelectedItem();

        COMPARE_CONDITION selectedCompareCondition = (COMPARE_CONDITION) compareConditionSpinner.getSelectedItem();
        HostActivity actContenxt = (HostActivity) getActivity();

        // Stays a single zero byte if the slider path has no cluster or attribute id.
        byte[] conditionValue = {0};

        if (isMeteringCondition()) {
            long value1 = SmartControlCondition.parseValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value1Button.getText().toString(), selectedCluster.multiplier, selectedCluster.divisor);
            long value2 = 0;
            boolean twoValues = false;


            if (selectedCompareCondition == COMPARE_CONDITION.BETWEEN || selectedCompareCondition == COMPARE_CONDITION.NOT_BETWEEN) {
                value2 = SmartControlCondition.parseValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId.shortValue(), value2Button.getText().toString(), selectedCluster.multiplier, selectedCluster.divisor);
                twoValues = true;
            }

            conditionValue = encodeValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, value1, value2, twoValues);
        } else if (isEnumCondition()) {
            conditionValue = ConversionUtils.shortToBytes(((COMPARE_VALUE) valueSpinner.getSelectedItem()).getValue());
        } else {
            if (selectedCluster.clusterId != null && selectedCluster.attributeId != null) {
                long value1 = multiSlider.C(1).getValue();
                long value2 = 0;

                boolean twoValues = false;


                // Only the two-value slider layouts reach four entries (see the comparison
                // listener), so more than three means BETWEEN or NOT_BETWEEN and index 2 holds the
                // upper value.
                if (multiSlider.getThumbsNumber() > 3) {
                    value2 = multiSlider.C(2).getValue();
                    twoValues = true;
                }

                conditionValue = encodeValue(selectedCluster.clusterId.shortValue(), selectedCluster.attributeId, value1, value2, twoValues);
            }
        }

        int delay = 0;
        // The text is parsed only when the box is ticked; the buttons are disabled while a ticked
        // box holds text outside the allowed range.
        if (delayCheckBox.isChecked()) {
            delay = Integer.valueOf(delayEditText.getText().toString());
        }

        boolean isHidden = onChangeCheckBox.isChecked();
        boolean isAvailable = inScheduleCheckBox.isChecked();

        // The comparison's value is masked with 0xFF so it is passed as a non-negative int; a byte
        // value of -1, for example, becomes 255.
        if (byAdd) {
            //add
            //delay, onChange, inSchedule,
            actContenxt.addSmartCondition(
                    algorithmId,
                    selectedEndPoint.Id,
                    selectedCluster.sourceType,
                    selectedCluster.clusterId,
                    selectedCluster.attributeId,
                    selectedCluster.unitOfMeasure,
                    selectedCluster.multiplier,
                    selectedCluster.divisor,
                    selectedCluster.Value,
                    selectedCluster.ValueDate,
                    selectedCompareCondition.getValue() & 0xFF,
                    conditionValue,
                    delay,
                    isHidden,
                    isAvailable
            );
        } else {
            // An update without a stored condition is silently skipped.
            if (existingCondition != null) {
                //update
                actContenxt.updateSmartCondition(
                        algorithmId,
                        existingCondition.Id,
                        selectedEndPoint.Id,
                        selectedCluster.sourceType,
                        selectedCluster.clusterId,
                        selectedCluster.attributeId,
                        selectedCluster.unitOfMeasure,
                        selectedCluster.multiplier,
                        selectedCluster.divisor,
                        selectedCluster.Value,
                        selectedCluster.ValueDate,
                        selectedCompareCondition.getValue() & 0xFF,
                        conditionValue,
                        delay,
                        isHidden,
                        isAvailable
                );
            }
        }
    }

    /**
     * Three layouts, keyed on cluster and attribute: one byte per value for four pairs, six bytes
     * per value for the two 0x0702 attributes, and two bytes per value otherwise. Two values are
     * written back to back, giving 2, 12 or 4 bytes, which is why the editors split a stored
     * two-value array into halves. Values are cut by casting, so 300 in the one-byte layout is
     * stored as 44 and 70000 in the two-byte layout as 4464.
     */
    public byte[] encodeValue(short clusterId, Short attributeId, long value1, long value2, boolean twoValues) {

        byte[] conditionValue = {0};
        if (
                (clusterId == 0x0001 && attributeId != null && attributeId == 0x0021) ||
                        (clusterId == 0x0008 && attributeId != null && attributeId == 0x0000) ||
                        (clusterId == 0x0300 && attributeId != null && attributeId == 0x0000) ||
                        (clusterId == 0x0300 && attributeId != null && attributeId == 0x0001)

                ) {
            //single byte values
            byte elementValue0 = (byte) value1;

            if (twoValues) {
                //byte 1
                byte elementValue1 = (byte) value2;

                conditionValue = new byte[2];
                conditionValue[0] = elementValue0;
                conditionValue[1] = elementValue1;
            } else {
                conditionValue = new byte[1];
                conditionValue[0] = elementValue0;
            }
        } else if (
                (clusterId == 0x0702 && attributeId != null && attributeId == 0x0000) ||
                        (clusterId == 0x0702 && attributeId != null && attributeId == 0x0400)
                ) {

            if (twoValues) {
                byte[] elementValue00 = ConversionUtils.longToBytes6(value1);
                byte[] elementValue01 = ConversionUtils.longToBytes6(value2);

                conditionValue = new byte[12];
                conditionValue[0] = elementValue00[0]; //value1[0]
                conditionValue[1] = elementValue00[1];
                conditionValue[2] = elementValue00[2];
                conditionValue[3] = elementValue00[3];
                conditionValue[4] = elementValue00[4];
                conditionValue[5] = elementValue00[5];

                conditionValue[6] = elementValue01[0]; //value2[0]
                conditionValue[7] = elementValue01[1];
                conditionValue[8] = elementValue01[2];
                conditionValue[9] = elementValue01[3];
                conditionValue[10] = elementValue01[4];
                conditionValue[11] = elementValue01[5];
            } else {
                conditionValue = ConversionUtils.longToBytes6(value1);
            }
        } else {
            if (twoValues) {
                byte[] elementValue00 = ConversionUtils.shortToBytes((short) value1);
                byte[] elementValue01 = ConversionUtils.shortToBytes((short) value2);

                conditionValue = new byte[4];
                conditionValue[0] = elementValue00[0]; //value1[0]
                conditionValue[1] = elementValue00[1]; //value1[1]
                conditionValue[2] = elementValue01[0]; //value2[0]
                conditionValue[3] = elementValue01[1]; //value2[1]
            } else {
                conditionValue = ConversionUtils.shortToBytes((short) value1);
            }
        }
        return conditionValue;
    }

    /**
     * Enables the visible action button only when an end point other than the empty one, a cluster
     * entry whose Id is not -100 and a comparison are chosen, and the delay is either unticked or
     * holds a number from minDelay to 120. In add and wizard mode add and next are switched
     * together although only one of them is shown; a wizard with the new-condition box unticked is
     * always enabled so next can go on without a new condition.
     */
    public void updateButtonStates() {
        if (!isUpdate) {
            if (isWizard) {
                if (newConditionCheckBox.isChecked()) {
                    if (deviceSpinner.getSelectedItem() != null && ((myMobileEndPoint) deviceSpinner.getSelectedItem()).Id != -100) {
                        if (clusterAttributeSpinner.getSelectedItem() != null && ((SmartControlCondition) clusterAttributeSpinner.getSelectedItem()).Id != -100) {
                            if (compareConditionSpinner.getSelectedItem() != null) {
                                // && binds tighter than ||, so this reads (ticked and text valid)
                                // or unticked; for example an unticked box with text "500" still
                                // enables the buttons.
                                if (delayCheckBox.isChecked() && (delayEditText.getText().toString() != null && !delayEditText.getText().toString().isEmpty() && isDelayInRange())
                                        || !delayCheckBox.isChecked()
                                        ) {
                                    addButton.setEnabled(true);
                                    nextButton.setEnabled(true);
                                } else {
                                    addButton.setEnabled(false);
                                    nextButton.setEnabled(false);
                                }
                            } else {
                                addButton.setEnabled(false);
                                nextButton.setEnabled(false);
                            }
                        } else {
                            addButton.setEnabled(false);
                            nextButton.setEnabled(false);
                        }
                    } else {
                        addButton.setEnabled(false);
                        nextButton.setEnabled(false);
                    }
                } else {
                    addButton.setEnabled(true);
                    nextButton.setEnabled(true);
                }
            } else {
                if (deviceSpinner.getSelectedItem() != null && ((myMobileEndPoint) deviceSpinner.getSelectedItem()).Id != -100) {
                    if (clusterAttributeSpinner.getSelectedItem() != null && ((SmartControlCondition) clusterAttributeSpinner.getSelectedItem()).Id != -100) {
                        if (compareConditionSpinner.getSelectedItem() != null) {
                            if (delayCheckBox.isChecked() && (delayEditText.getText().toString() != null && !delayEditText.getText().toString().isEmpty() && isDelayInRange())
                                    || !delayCheckBox.isChecked()
                                    ) {
                                addButton.setEnabled(true);
                                nextButton.setEnabled(true);
                            } else {
                                addButton.setEnabled(false);
                                nextButton.setEnabled(false);
                            }
                        } else {
                            addButton.setEnabled(false);
                            nextButton.setEnabled(false);
                        }
                    } else {
                        addButton.setEnabled(false);
                        nextButton.setEnabled(false);
                    }
                } else {
                    addButton.setEnabled(false);
                    nextButton.setEnabled(false);
                }
            }
        } else {
            if (deviceSpinner.getSelectedItem() != null && ((myMobileEndPoint) deviceSpinner.getSelectedItem()).Id != -100) {
                if (clusterAttributeSpinner.getSelectedItem() != null && ((SmartControlCondition) clusterAttributeSpinner.getSelectedItem()).Id != -100) {
                    if (compareConditionSpinner.getSelectedItem() != null) {
                        if (delayCheckBox.isChecked() && (delayEditText.getText().toString() != null && !delayEditText.getText().toString().isEmpty() && isDelayInRange())
                                || !delayCheckBox.isChecked()
                                ) {
                            updateButton.setEnabled(true);
                        } else {
                            updateButton.setEnabled(false);
                        }
                    } else {
                        updateButton.setEnabled(false);
                    }
                } else {
                    updateButton.setEnabled(false);
                }
            } else {
                updateButton.setEnabled(false);
            }
        }
    }

    /**
     * Lower bound of the slider and metering ranges; only four cluster/attribute pairs have a
     * negative minimum and all others start at 0.
     */
    public static long getMinValue(short clusterId, short attributeId) {
        if (clusterId == 0x0201 && attributeId == 0x0000) return -27315;
        if (clusterId == 0x0201 && attributeId == 0x0001) return -27315;
        if (clusterId == 0x0402 && attributeId == 0x0000) return -27315;
        if (clusterId == 0x0403 && attributeId == 0x0000) return -32767;
        return 0;
    }

    /**
     * Empty or non-numeric text throws NumberFormatException and counts as out of range, so a
     * ticked delay box needs a number between minDelay and 120 inclusive.
     */
    private boolean isDelayInRange() {
        try {
            int delay = Integer.valueOf(delayEditText.getText().toString());
            return delay >= minDelay && delay <= 120;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Plain wrapper around dismiss, used by the cancel, update and add handlers.
     */
    public void dismissDialog() {
        dismiss();
    }
}
