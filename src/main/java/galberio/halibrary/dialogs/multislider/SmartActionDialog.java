/*
 * Builds and edits one action of a smart-control algorithm in a dialog: the user picks an action
 * type, then a device, scene, IAS zone or notification target, and for device commands the command
 * and its parameters. onCreateDialog wires a chain of spinner listeners. The type spinner fills
 * the device, scene or zone list, the device spinner fills the command list, and the command
 * spinner rebuilds the sliders, parameter spinners and buttons, restoring values from the stored
 * action's byte arrays when editing. Value edits open MultisliderSetValueDialog with this dialog
 * as targetEditorAlt, and every selection or text change re-runs updateButtonsEnabled. saveAction
 * packs the choices, including the payload from buildCommandBytes, into a HostActivity insert or
 * update, and the static describeAction turns those same byte layouts back into text.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.ACTION_EXECUTE;
import galberio.halibrary.dbclasses.smart_control.ACTION_PARAM_LOOP_DIRECTION;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.adapters.smartcondition.ActionExecuteAdapter;
import galberio.halibrary.adapters.smartcondition.ActionLoopDirectionAdapter;
import galberio.halibrary.adapters.smartcondition.ActionTypeAdapter;
import galberio.halibrary.adapters.smartcondition.EndPointAdapter;
import galberio.halibrary.adapters.smartcondition.IasZoneAdapter;
import galberio.halibrary.adapters.smartcondition.SceneAdapter;
import galberio.halibrary.slider.MultiSlider;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dialog fragment that runs in one of three modes read from its arguments: update (edit an
 * existing action), wizard (insert and stay open) or plain insert. Most fields are views or
 * adapters set once in onCreateDialog and then read by the listeners, so none of them may be used
 * before that method has run.
 */
public class SmartActionDialog extends DialogFragment {

    /**
     * Arguments from getArguments(); onCreateDialog reads the keys isUpdate, isWizard,
     * mySmartAlgorithmId and mySmartActionId from it.
     */
    Bundle args;
    Spinner algorithmTypeSpinner;
    // ----------------------------------------------------- Devices
    LinearLayout devSpinnerPanel;
    Spinner devSpinner;
    // ----------------------------------------------------- Scenes
    LinearLayout sceneSpinnerPanel;
    Spinner sceneSpinner;
    // ----------------------------------------------------- IAS-Zones
    LinearLayout zoneSpinnerPanel;
    Spinner zoneSpinner;
    // ----------------------------------------------------- Commands
    LinearLayout commandSpinnerPanel;
    Spinner commandSpinner;
    // ----------------------------------------------------- Command Params
    LinearLayout paramsPanel;
    LinearLayout multisliderLayout;
    LinearLayout multisliderLayout2;
    LinearLayout spinnerLayout;
    LinearLayout buttonLayout;
    LinearLayout sirenLayout;
    TextView multisliderCap;
    TextView multisliderCap2;
    TextView spinnerCap;
    TextView buttonCap;
    Spinner paramSpinner;
    /**
     * Labels for the thumbs of multiSlider, kept in thumb order so that label i belongs to thumb
     * i; the value listener, click listener and label positioning all index into it with the thumb
     * index.
     */
    ArrayList<TextView> multisliderValueViews;
    RelativeLayout multisliderTvLayout;
    MultiSlider multiSlider;
    /**
     * Labels for multiSlider2, kept in the same thumb order as multisliderValueViews is for the
     * first slider.
     */
    ArrayList<TextView> multisliderValueViews2;
    RelativeLayout multiSliderTvLayout2;
    MultiSlider multiSlider2;
    Button paramButton;
    CheckBox sirenCheckBox;
    Button sirenButton;
    Spinner sirenSpinner;
    // ----------------------------------------------------- Notification
    LinearLayout notificationPanel;
    LinearLayout notificationSendToPanel;
    EditText notificationSendTo;
    EditText notificationMessage;
    // ----------------------------------------------------- Mode
    Context mContext;
    View view;
    Button cancelButton;
    Button updateButton;
    Button addButton;
    Button nextButton;
    RadioGroup conditionRadioGroup;
    /**
     * True when editing an existing action; it selects the update button layout and switches
     * updateButtonsEnabled to its update branch.
     */
    private boolean updateMode = false;
    /**
     * Only consulted when updateMode is false; it shows the next button instead of the add button.
     */
    private boolean wizardMode = false;
    /**
     * Id of the algorithm the action belongs to, passed unchanged to addSmartAction and
     * updateSmartAction.
     */
    int algorithmId = 0;
    /**
     * Id of the action to edit; only used in update mode to find currentAction inside the
     * algorithm's actions.
     */
    int actionId = 0;
    /**
     * The stored action being edited, or null when inserting or when no action with actionId
     * exists. Every restore step in the listeners checks it before reading its bytes, and
     * updateSmartAction is only called when it is set.
     */
    SmartAction currentAction = null;
    /**
     * Action types for the type spinner with a null entry at position 0, so the spinner starts
     * with no type chosen.
     */
    ArrayList<ACTION_TYPE> actionTypes = null;
    ActionTypeAdapter actionTypeAdapter = null;
    /**
     * Device list behind devSpinner; position 0 is a blank entry with Id -100 that stands for no
     * choice, and updateButtonsEnabled keeps add, next and update disabled while it is selected.
     */
    ArrayList<myMobileEndPoint> endPoints = null;
    EndPointAdapter endPointAdapter = null;
    ArrayList<myMobileScenes> mSceneList = null;
    SceneAdapter sceneAdapter = null;
    ArrayList<myMobileIASZones> iasZones = null;
    IasZoneAdapter iasZoneAdapter = null;
    /**
     * Commands offered for the selected endpoint; rebuilt on each device selection.
     */
    ArrayList<ACTION_EXECUTE> commands = null;
    ActionExecuteAdapter commandAdapter = null;
    /**
     * Loop direction or siren-level items for paramSpinner, also used to match the stored siren
     * strobe level to a sirenSpinner position.
     */
    ArrayList<ACTION_PARAM_LOOP_DIRECTION> paramDirections = null;
    ActionLoopDirectionAdapter paramAdapter = null;
    /**
     * Colours resolved once in onCreateDialog: background for the fixed outer thumbs, value text
     * colour, and the accent used for the active middle thumb.
     */
    int colorSeekBkg = 0;
    int colorSeekValue = 0;
    int colorSeekAction = 0;
    /**
     * Items fetched for the siren spinner when a siren command is selected.
     */
    ArrayList<ACTION_PARAM_LOOP_DIRECTION> sirenDirections = null;
    ActionLoopDirectionAdapter sirenAdapter = null;

    // MultiSlider events
    MultiSlider.a multiSliderListener = new MultiSlider.a() {
        @Override
        public void a(MultiSlider multiSlider, MultiSlider.c thumb, int index, long value) {
            // A value-change callback for an index with no label in multisliderValueViews is
            // skipped, as can happen while thumbs and labels are being rebuilt in the command
            // listener.
            if (index < multisliderValueViews.size()) {
                // The label text format depends on the command selected now, not on the slider, so
                // it is read on every callback.
                ACTION_EXECUTE selectedItem = (ACTION_EXECUTE) commandSpinner.getSelectedItem();
                if(selectedItem!=null) {
                    switch (selectedItem) {
                        // Colour commands format the value with 768 as cluster id and 16384 as
                        // attribute number, the same attribute number the command listener uses as
                        // mode for them.
                        case COMMAND_0300_44_01:
                            multisliderValueViews.get(index).setText(SmartControlCondition.formatValueWithUnit(
                                    (short) 768,
                                    (short) 16384,
                                    value, 1l, 1l, null, 2));
                            break;
                        case COMMAND_0300_43:
                        case COMMAND_0300_40:
                            multisliderValueViews.get(index).setText(SmartControlCondition.formatValueWithUnit(
                                    (short) 768,
                                    (short) 16384,
                                    value, 1l, 1l, null, 2));
                            break;
                        // The two 0008 commands take their cluster id from the enum and use
                        // attribute 0; any other command leaves the label text unchanged but still
                        // moves it.
                        case COMMAND_0008_00:
                        case COMMAND_0008_04:
                            multisliderValueViews.get(index).setText(SmartControlCondition.formatValueWithUnit(
                                    ACTION_EXECUTE.getClusterID(selectedItem),
                                    (short) 0,
                                    value, 1l, 1l, null, 2));
                            break;
                    }
                }
                // Repositions the label under the thumb after the text changed, since a new text
                // width changes the centring.
                updateLabelPosition(thumb, index);
            }
        }
    };

    /**
     * Listener for multiSlider2, which is only filled for COMMAND_0300_43; it formats with 768 as
     * cluster id and attribute 1, matching the attribute the command listener uses for the second
     * slider.
     */
    MultiSlider.a multiSlider2Listener = new MultiSlider.a() {
        @Override
        public void a(MultiSlider multiSlider, MultiSlider.c thumb, int index, long value) {
            if (index < multisliderValueViews2.size()) {
                ACTION_EXECUTE selectedItem = (ACTION_EXECUTE) commandSpinner.getSelectedItem();
                if(selectedItem!=null) {
                    switch (selectedItem) {
                        // Only COMMAND_0300_43 updates the text here; other commands only move the
                        // label.
                        case COMMAND_0300_43:
                            multisliderValueViews2.get(index).setText(SmartControlCondition.formatValueWithUnit(
                                    (short) 768,
                                    (short) 1,
                                    value, 1l, 1l, null, 2));
                            break;
                    }
                }
                updateLabel2Position(thumb, index);
            }
        }
    };

    /**
     * Reference to the fragment for the anonymous listeners below, where this means the listener
     * object instead.
     */
    SmartActionDialog self = this;
    // Click settings
    View.OnClickListener multisliderValueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the value editor for a clicked slider label; only the middle thumb label gets
            // this listener, since addMultiSliderThumb attaches it when isClick is true.
            ACTION_EXECUTE selectedItem = (ACTION_EXECUTE) self.commandSpinner.getSelectedItem();
            if(selectedItem!=null) {
                TextView tv = (TextView)view;
                // Finds which label was clicked by identity in multisliderValueViews; index stays
                // -1 when the view is not in the list, and then no dialog opens.
                int index = -1;
                for (int i = 0; i < multisliderValueViews.size(); i++) {
                    if (tv.equals(multisliderValueViews.get(i)))
                        index = i;
                }
                if (index >= 0) {
                    MultisliderSetValueDialog dlg = new MultisliderSetValueDialog();
                    dlg.mContext = mContext;
                    dlg.targetEditorAlt = self;
                    // The editor gets the cluster id of the selected command so it can format and
                    // parse the value the same way the slider labels do.
                    dlg.deviceType = ACTION_EXECUTE.getClusterID(selectedItem);
                    // Only COMMAND_0300_44_01 and COMMAND_0300_40 set attribute and unitType here;
                    // for other commands these keep the editor's own defaults.
                    if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01 || selectedItem == ACTION_EXECUTE.COMMAND_0300_40) {
                        dlg.attribute = 0;
                        dlg.unitType = 0;
                    }
                    dlg.rangeStart = 1l;
                    dlg.rangeEnd = 1l;
                    dlg.unitParam = null;
                    // targetKind 10 marks edits from this slider; the other editors opened from
                    // this dialog use 11, 12 and 13.
                    dlg.targetKind = 10;
                    dlg.itemIndex = index;
                    // The current value is read through C(index).getValue() on the same slider the
                    // label belongs to.
                    dlg.currentValue = multiSlider.C(index).getValue();
                    // Bounds come from the neighbouring thumbs so the edited value cannot pass
                    // them. With thumbs at 0, 40 and 100 and the middle label clicked,
                    // currentValue is 40, minValue 0 and maxValue 100. The first thumb uses 0 and
                    // the last uses the slider maximum.
                    if (index == 0)
                        dlg.minValue = 0l;
                    else
                        dlg.minValue = multiSlider.C(index - 1).getValue();
                    if (index == multiSlider.getThumbsNumber() - 1)
                        dlg.maxValue = multiSlider.getMax();
                    else
                        dlg.maxValue = multiSlider.C(index + 1).getValue();
                    // Not cancelable, so the editor is closed by its own buttons rather than a tap
                    // outside or back.
                    dlg.setCancelable(false);
                    dlg.show(((HostActivity) getActivity()).getSupportFragmentManager(), "Dialog");
                }
            }
        }
    };
    // Click settings
    View.OnClickListener multisliderValueClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same flow as the first slider's label click, but for multiSlider2 and
            // multisliderValueViews2.
            ACTION_EXECUTE selectedItem = (ACTION_EXECUTE) self.commandSpinner.getSelectedItem();
            if(selectedItem!=null) {
                TextView tv = (TextView)view;
                int index = -1;
                for (int i = 0; i < multisliderValueViews2.size(); i++) {
                    if (tv.equals(multisliderValueViews2.get(i)))
                        index = i;
                }
                if (index >= 0) {
                    MultisliderSetValueDialog dlg = new MultisliderSetValueDialog();
                    dlg.mContext = mContext;
                    dlg.targetEditorAlt = self;
                    dlg.deviceType = ACTION_EXECUTE.getClusterID(selectedItem);
                    // Only COMMAND_0300_43 uses the second slider, so only it sets attribute and
                    // unitType.
                    if(selectedItem == ACTION_EXECUTE.COMMAND_0300_43 ) {
                        dlg.attribute = 0;
                        dlg.unitType = 0;
                    }
                    dlg.rangeStart = 1l;
                    dlg.rangeEnd = 1l;
                    dlg.unitParam = null;
                    // targetKind 12 distinguishes this editor from the first slider (10), the
                    // parameter button (11) and the siren duration button (13).
                    dlg.targetKind = 12;
                    dlg.itemIndex = index;
                    dlg.currentValue = multiSlider2.C(index).getValue();
                    if (index == 0)
                        dlg.minValue = 0l;
                    else
                        dlg.minValue = multiSlider2.C(index - 1).getValue();
                    if (index == multiSlider2.getThumbsNumber() - 1)
                        dlg.maxValue = multiSlider2.getMax();
                    else
                        dlg.maxValue = multiSlider2.C(index + 1).getValue();
                    dlg.setCancelable(false);
                    dlg.show(((HostActivity) getActivity()).getSupportFragmentManager(), "Dialog");
                }
            }
        }
    };
    // On click on command button
    View.OnClickListener paramClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the value editor for paramButton, whose text holds the speed, duration or
            // warning value of the selected command.
            ACTION_EXECUTE selectedItem = (ACTION_EXECUTE) commandSpinner.getSelectedItem();
            if(selectedItem!=null) {
                MultisliderSetValueDialog dlg = new MultisliderSetValueDialog();
                dlg.mContext = mContext;
                dlg.targetEditorAlt = self;
                dlg.deviceType = ACTION_EXECUTE.getClusterID(selectedItem);
                // Recomputed here from the selected command; the same seven-way test appears in
                // the other listeners and in buildCommandBytes.
                boolean isSiren = selectedItem == ACTION_EXECUTE.COMMAND_0502_00 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_01 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_02 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_03 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_04 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_05 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_06;

                // For all commands with parameters the editor is limited to 0 to 65535 with
                // attribute 0; for any other command attribute and limits are left at the editor's
                // defaults.
                if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01 ||
                   selectedItem == ACTION_EXECUTE.COMMAND_0300_40 ||
                   selectedItem == ACTION_EXECUTE.COMMAND_0300_43 ||
                   selectedItem == ACTION_EXECUTE.COMMAND_0008_00 ||
                   selectedItem == ACTION_EXECUTE.COMMAND_0008_04 ||
                   isSiren) {
                    dlg.attribute = 0;
                    dlg.minValue = (long)0;
                    dlg.maxValue = (long)65535;
                    dlg.unitType = 0;
                }
                dlg.rangeStart = 1l;
                dlg.rangeEnd = 1l;
                dlg.unitParam = null;
                // itemIndex -1 because this value does not belong to a slider thumb.
                dlg.targetKind = 11;
                dlg.itemIndex = -1;
                // The starting value is parsed back from the button text with the same cluster id
                // and attribute given to the editor, so the button text must stay in the format
                // produced by formatValue.
                dlg.currentValue = SmartControlCondition.parseValue(dlg.deviceType, dlg.attribute, paramButton.getText().toString(), 1l, 1l);
                dlg.setCancelable(false);
                dlg.show(((HostActivity) getActivity()).getSupportFragmentManager(), "Dialog");
            }
        }
    };
    // On click on siren duration button
    View.OnClickListener sirenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the value editor for sirenButton, the second numeric value of siren commands.
            ACTION_EXECUTE selectedItem = (ACTION_EXECUTE) commandSpinner.getSelectedItem();
            if(selectedItem!=null) {
                MultisliderSetValueDialog dlg = new MultisliderSetValueDialog();
                dlg.mContext = mContext;
                dlg.targetEditorAlt = self;
                dlg.deviceType = ACTION_EXECUTE.getClusterID(selectedItem);
                boolean isSiren = selectedItem == ACTION_EXECUTE.COMMAND_0502_00 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_01 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_02 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_03 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_04 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_05 ||
                        selectedItem == ACTION_EXECUTE.COMMAND_0502_06;
                // Sirens use attribute 1 with a range of 0 to 100; for other commands attribute
                // and limits stay at the editor's defaults, though the button is only visible for
                // sirens.
                if(isSiren) {
                    dlg.attribute = 1;
                    dlg.minValue = (long)0;
                    dlg.maxValue = (long)100;
                    dlg.unitType = 0;
                }
                dlg.rangeStart = 1l;
                dlg.rangeEnd = 1l;
                dlg.unitParam = null;
                // targetKind 13 tells this editor apart from the parameter button editor (11).
                dlg.targetKind = 13;
                dlg.itemIndex = -1;
                // Parsed with attribute 1, the same attribute used when the command listener
                // formats sirenButton.
                dlg.currentValue = SmartControlCondition.parseValue(dlg.deviceType, dlg.attribute, sirenButton.getText().toString(), 1l, 1l);
                dlg.setCancelable(false);
                dlg.show(((HostActivity) getActivity()).getSupportFragmentManager(), "Dialog");
            }
        }
    };
    // On click on siren duration check
    CheckBox.OnCheckedChangeListener sirenCheckListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton cb, boolean b) {
            // The duration button and strobe level spinner are only shown while the strobe box is
            // checked; buildCommandBytes still reads both, whatever their visibility.
            if(b){
                sirenButton.setVisibility(Button.VISIBLE);
                sirenSpinner.setVisibility(Spinner.VISIBLE);
            }else{
                sirenButton.setVisibility(Button.GONE);
                sirenSpinner.setVisibility(Spinner.GONE);
            }
        }
    };

    /**
     * Closes the dialog; the cancel, update and add buttons call it, while the next button does
     * not, so in wizard mode the dialog stays open after saving.
     */
    public void dismissDialog(){
        this.dismiss();
    }

    /**
     * Inflates the layout, reads the mode and ids from the arguments, looks up every view, applies
     * the mode's title and buttons, restores the type and condition when editing, then installs
     * the listener chain. The listeners are installed after the initial setSelection calls, so the
     * selection listeners then fill the dependent panels.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        view = inflater.inflate(HalibraryResourceIds.LayoutIds.dialog_smart_algorithm_add_smart_action, null);
        // The custom view replaces the builder's own buttons; cancel, update, add and next are
        // views inside the layout.
        builder.setView(view);
        // get data source
        args = getArguments();
        // Missing keys leave the field defaults: insert mode, no wizard, algorithm and action id
        // 0.
        if(args.containsKey("isUpdate"))
            updateMode = args.getBoolean("isUpdate");
        if(args.containsKey("isWizard"))
            wizardMode = args.getBoolean("isWizard");
        // The algorithm id is needed in every mode, for both insert and update calls in
        // saveAction.
        if(args.containsKey("mySmartAlgorithmId")) {
            algorithmId = args.getInt("mySmartAlgorithmId");
        }
        if(args.containsKey("mySmartActionId")) {
            actionId = args.getInt("mySmartActionId");
        }
        // Title
        String title = getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_title_ins);
        // view components
        algorithmTypeSpinner = (Spinner)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_type_spinner);
        // Parent
        HostActivity hostActivity = (HostActivity) getActivity();
        // The application context is kept for resources and for building labels in
        // addMultiSliderThumb.
        mContext = hostActivity.getApplicationContext();
        // The null inserted at position 0 gives the type spinner an empty first row; the type
        // listener treats a null selection by hiding the target panels.
        actionTypes = ACTION_TYPE.getItems();
        actionTypes.add(0, null);
        actionTypeAdapter = new ActionTypeAdapter(hostActivity, actionTypes);
        algorithmTypeSpinner.setAdapter(actionTypeAdapter);
        // ------- Notification ------------
        notificationPanel = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.notificationPanel);
        notificationSendToPanel = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.notificationPanel_send_to);
        notificationSendTo = (EditText)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_notification_send_to);
        notificationMessage = (EditText)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_notification_send_message);
        // ------- Devices -----------------
        devSpinnerPanel = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.devSpinnerPanel);
        devSpinner = (Spinner)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_dev_spinner);
        // ------- Scenes -----------------
        sceneSpinnerPanel = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.sceneSpinnerPanel);
        sceneSpinner = (Spinner)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_scene_spinner);
        // ------- IAS Zones ---------------
        zoneSpinnerPanel = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.zoneSpinnerPanel);
        zoneSpinner = (Spinner)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_zone_spinner);
        // ------- Commands -----------------
        commandSpinnerPanel = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.commandSpinnerPanel);
        commandSpinner = (Spinner)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_command_spinner);
        // ------- Command params -----------------
        paramsPanel = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.paramsPanel);
        paramSpinner = (Spinner)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_spinner);
        multisliderLayout = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_multislider_layout);
        multisliderLayout2 = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_multislider_layout2);
        spinnerLayout = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_spinner_layout);
        buttonLayout = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_button_layout);
        sirenLayout = (LinearLayout)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_siren_layout);
        multisliderCap = (TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_multislider_cap);
        multisliderCap2 = (TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_multislider_cap2);
        spinnerCap = (TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_spinner_cap);
        buttonCap = (TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_button_cap);
        paramButton = (Button)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_button);
        // These three views are null-checked before wiring listeners; buildCommandBytes and the
        // command listener use them without checks.
        if(paramButton != null)
            paramButton.setOnClickListener(paramClickListener);
        sirenCheckBox = (CheckBox)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_siren_chkbox);
        if(sirenCheckBox != null)
            sirenCheckBox.setOnCheckedChangeListener(sirenCheckListener);
        sirenButton = (Button)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_siren_button);
        if(sirenButton != null)
            sirenButton.setOnClickListener(sirenClickListener);
        sirenSpinner = (Spinner)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_param_siren_spinner);
        // ------- Multislider ---------
        multisliderValueViews = new ArrayList<>();
        multisliderValueViews2 = new ArrayList<>();
        multisliderTvLayout = (RelativeLayout)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_condition_value_multiSlider_tv_layout);
        multiSliderTvLayout2 = (RelativeLayout)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_condition_value_multiSlider_tv_layout2);
        multiSlider = (MultiSlider)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_condition_value_multiSlider);
        // The value listeners are registered before any thumbs exist; the thumbs are created
        // later, when a command is selected.
        multiSlider.setOnThumbValueChangeListener(multiSliderListener);
        multiSlider2 = (MultiSlider)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_condition_value_multiSlider2);
        multiSlider2.setOnThumbValueChangeListener(multiSlider2Listener);
        // Resources.getColor(int) without a theme, resolved once and reused for every thumb
        // rebuild.
        colorSeekBkg = mContext.getResources().getColor(HalibraryResourceIds.Color2.smart_control_seek_bkg);
        colorSeekValue = mContext.getResources().getColor(HalibraryResourceIds.Color2.smart_control_seek_value);
        colorSeekAction = mContext.getResources().getColor(HalibraryResourceIds.Color2.smart_control_seek_action);
        conditionRadioGroup = (RadioGroup)view.findViewById(HalibraryResourceIds.Id.smartaction_condition_radiogroup);
        cancelButton = (Button)view.findViewById(HalibraryResourceIds.Id.cncButton);
        updateButton = (Button)view.findViewById(HalibraryResourceIds.Id.updButton);
        addButton = (Button)view.findViewById(HalibraryResourceIds.Id.addButton);
        nextButton = (Button)view.findViewById(HalibraryResourceIds.Id.nextButton);
        // set update mode GUI
        if(updateMode) {
            // Update mode hides the help text and wizard image and restores the stored action
            // before the listeners are attached.
            title = getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_title_upd);

            ((TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_help_cap)).setVisibility(View.GONE);
            ((TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_help_value)).setVisibility(View.GONE);
            ((ImageView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_wizard_image)).setVisibility(View.GONE);

            // Linear search through the algorithm's actions; if the algorithm or the action is
            // missing, currentAction stays null and the dialog opens empty with only the title and
            // buttons of update mode.
            SmartAlgorithm alg = hostActivity.findSmartAlgorithm(algorithmId);
            if(alg != null && alg.actions != null) {
                for (SmartAction act : alg.actions) {
                    if (act.Id == actionId) {
                        currentAction = act;
                        break;
                    }
                }
            }
            // Example of the index pattern: with actionTypes [null, A, B] and a stored type B,
            // index is 3 when B matches, so position 2 is selected. index is incremented before
            // the test, so index - 1 is the list position and the null row at 0 is skipped.
            if(currentAction != null) {
                // ------------ Set enabled values -----------------
                int index = 0;
                for(ACTION_TYPE item : actionTypes) {
                    index++;
                    if(item != null) {
                        if (currentAction.actionType.getValue() == item.getValue()) {
                            algorithmTypeSpinner.setSelection(index - 1);
                            break;
                        }
                    }
                }
                // conditionMode 0 to 3 checks the radio button with the matching id; any other
                // value leaves the radio group as inflated.
                switch(currentAction.conditionMode){
                    case 0:
                        ((RadioButton)view.findViewById(HalibraryResourceIds.Id.condition_0)).setChecked(true);
                        break;
                    case 1:
                        ((RadioButton)view.findViewById(HalibraryResourceIds.Id.condition_1)).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton)view.findViewById(HalibraryResourceIds.Id.condition_2)).setChecked(true);
                        break;
                    case 3:
                        ((RadioButton)view.findViewById(HalibraryResourceIds.Id.condition_3)).setChecked(true);
                        break;
                    default:
                }
            }
            // SetGUI
            cancelButton.setVisibility(Button.VISIBLE);
            // Update mode shows only cancel and update.
            updateButton.setVisibility(Button.VISIBLE);
            addButton.setVisibility(Button.GONE);
            nextButton.setVisibility(Button.GONE);
        }
        else if(wizardMode) {
            // Title
            title = getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_title_ins_wizard);
            // other items
            ((TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_help_value)).setText(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartaction_help_value_ins_wizard));
            // SetGUI
            cancelButton.setVisibility(Button.VISIBLE);
            // Wizard mode shows cancel and next; next saves as an insert without dismissing.
            updateButton.setVisibility(Button.GONE);
            addButton.setVisibility(Button.GONE);
            nextButton.setVisibility(Button.VISIBLE);
        } else {
            ((TextView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_help_value)).setVisibility(View.GONE);
            ((ImageView)view.findViewById(HalibraryResourceIds.Id.smartalgorithm_wizard_image)).setVisibility(View.GONE);
            // SetGUI
            cancelButton.setVisibility(Button.VISIBLE);
            // Plain insert mode shows cancel and add.
            updateButton.setVisibility(Button.GONE);
            addButton.setVisibility(Button.VISIBLE);
            nextButton.setVisibility(Button.GONE);
        }
        // Set title
        builder.setTitle(title);

        // Listeners
        algorithmTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs when the action type changes: it fills the list for the chosen target kind,
            // restores the stored target when editing, and shows only the matching panel.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                HostActivity hostActivity = (HostActivity) getActivity();
                ACTION_TYPE selectedItem = (ACTION_TYPE) adapterView.getSelectedItem();
                // A null selection is the empty first row.
                if(selectedItem!=null) {
                    switch (selectedItem) {
                        case EXECUTE_COMMAND:
                            // The endpoint list is copied so the sentinel rows added below do not
                            // go into HostActivity's list.
                            endPoints = new ArrayList<>(hostActivity.getEndPoints());
                            // An all-devices row with Id Integer.MAX_VALUE is put at the front,
                            // then a blank row with Id -100 is put before it, so the final order
                            // is blank, all devices, then the real endpoints.
                            myMobileEndPoint endPointASDEV = new myMobileEndPoint();
                            endPointASDEV.Id = Integer.MAX_VALUE;
                            endPointASDEV.Name = hostActivity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartaction_all_devices);
                            endPointASDEV.ManifactureCode = 0;
                            endPoints.add(0, endPointASDEV);
                            // The blank row's Id -100 is the value updateButtonsEnabled tests to
                            // tell that nothing is chosen.
                            myMobileEndPoint endPoint0 = new myMobileEndPoint();
                            endPoint0.Id = -100;
                            endPoint0.Name = "";
                            endPointASDEV.ManifactureCode = 0;
                            endPoints.add(0, endPoint0);
                            endPointAdapter = new EndPointAdapter(hostActivity, endPoints);
                            devSpinner.setAdapter(endPointAdapter);
                            // The stored myEndPointsId is matched against each row's Id, so a
                            // stored Integer.MAX_VALUE selects the all-devices row; with no stored
                            // action the blank row is selected.
                            if (currentAction != null) {
                                int indexE = 0;
                                for (myMobileEndPoint itemE : endPoints) {
                                    indexE++;
                                    if (itemE != null) {
                                        if (currentAction.myEndPointsId == itemE.Id) {
                                            devSpinner.setSelection(indexE - 1);
                                            break;
                                        }
                                    }
                                }
                            } else
                                devSpinner.setSelection(0);
                            devSpinnerPanel.setVisibility(LinearLayout.VISIBLE);
                            // The command panel is only shown once a real row (Id other than -100)
                            // is selected. The params panel is shown here only for the three 0300
                            // commands, and the command listener sets its final state.
                            if(devSpinner.getSelectedItem() == null || ((myMobileEndPoint) devSpinner.getSelectedItem()).Id == -100) {
                                commandSpinnerPanel.setVisibility(LinearLayout.GONE);
                                paramsPanel.setVisibility(LinearLayout.GONE);
                            }else {
                                commandSpinnerPanel.setVisibility(LinearLayout.VISIBLE);
                                // The command spinner still holds the adapter from any earlier
                                // device selection at this point, so this only uses whatever it
                                // has selected now.
                                ACTION_EXECUTE item = (ACTION_EXECUTE) commandSpinner.getSelectedItem();
                                if (item != null &&
                                        (item == ACTION_EXECUTE.COMMAND_0300_44_01 || item == ACTION_EXECUTE.COMMAND_0300_40 || item == ACTION_EXECUTE.COMMAND_0300_43))
                                    paramsPanel.setVisibility(LinearLayout.VISIBLE);
                                else
                                    paramsPanel.setVisibility(LinearLayout.GONE);
                            }

                            sceneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            zoneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            notificationPanel.setVisibility(LinearLayout.GONE);
                            break;
                        case ARM_DEVICE:
                        case DISARM_DEVICE:
                            // Arm and disarm list the camera endpoints with the same all-devices
                            // and blank rows in front, but never show commands or parameters.
                            endPoints = hostActivity.getCameraEndPoints();
                            myMobileEndPoint endPointASDEV1 = new myMobileEndPoint();
                            endPointASDEV1.Id = Integer.MAX_VALUE;
                            endPointASDEV1.Name = hostActivity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartaction_all_devices);
                            endPoints.add(0, endPointASDEV1);
                            endPointAdapter = new EndPointAdapter(hostActivity, endPoints);
                            devSpinner.setAdapter(endPointAdapter);
                            myMobileEndPoint endPoint01 = new myMobileEndPoint();
                            endPoint01.Id = -100;
                            endPoint01.Name = "";
                            endPoints.add(0, endPoint01);
                            endPointAdapter = new EndPointAdapter(hostActivity, endPoints);
                            devSpinner.setAdapter(endPointAdapter);
                            // Same index pattern as for the type spinner: position = count - 1 at
                            // the first Id equal to myEndPointsId.
                            if (currentAction != null) {
                                int indexE = 0;
                                for (myMobileEndPoint itemE : endPoints) {
                                    indexE++;
                                    if (itemE != null) {
                                        if (currentAction.myEndPointsId == itemE.Id) {
                                            devSpinner.setSelection(indexE - 1);
                                            break;
                                        }
                                    }
                                }
                            } else
                                devSpinner.setSelection(0);
                            devSpinnerPanel.setVisibility(LinearLayout.VISIBLE);
                            commandSpinnerPanel.setVisibility(LinearLayout.GONE);
                            paramsPanel.setVisibility(LinearLayout.GONE);
                            sceneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            zoneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            notificationPanel.setVisibility(LinearLayout.GONE);
                            break;
                        case ACTIVATE_SCENE:
                            // Scenes get only the blank -100 row, no all-devices row.
                            mSceneList = new ArrayList<>(hostActivity.getScenes());
                            myMobileScenes scene0 = new myMobileScenes();
                            scene0.Id = -100;
                            scene0.SceneName = "";
                            mSceneList.add(0, scene0);
                            sceneAdapter = new SceneAdapter(hostActivity, mSceneList);
                            sceneSpinner.setAdapter(sceneAdapter);
                            // A scene action keeps the scene Id in myEndPointsId, the field
                            // saveAction fills from the scene selection, so the same field
                            // restores it here.
                            if (currentAction != null) {
                                int indexS = 0;
                                for (myMobileScenes itemS : mSceneList) {
                                    indexS++;
                                    if (itemS != null) {
                                        if (currentAction.myEndPointsId == itemS.Id) {
                                            sceneSpinner.setSelection(indexS - 1);
                                            break;
                                        }
                                    }
                                }
                            } else
                                sceneSpinner.setSelection(0);
                            devSpinnerPanel.setVisibility(LinearLayout.GONE);
                            commandSpinnerPanel.setVisibility(LinearLayout.GONE);
                            paramsPanel.setVisibility(LinearLayout.GONE);
                            sceneSpinnerPanel.setVisibility(LinearLayout.VISIBLE);
                            zoneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            notificationPanel.setVisibility(LinearLayout.GONE);
                            break;
                        case ARM_IASZONE:
                        case DISARM_IASZONE:
                            // IAS zones get a copied list with the blank -100 row in front, as
                            // scenes do.
                            iasZones = new ArrayList<>(hostActivity.getIasZones());
                            myMobileIASZones zone0 = new myMobileIASZones();
                            zone0.Id = -100;
                            zone0.Name = "";
                            iasZones.add(0, zone0);
                            iasZoneAdapter = new IasZoneAdapter(hostActivity, iasZones);
                            zoneSpinner.setAdapter(iasZoneAdapter);
                            if (currentAction != null) {
                                int indexS = 0;
                                for (myMobileIASZones itemS : iasZones) {
                                    indexS++;
                                    if (itemS != null) {
                                        // Zone actions also store the zone Id in myEndPointsId.
                                        if (currentAction.myEndPointsId == itemS.Id) {
                                            zoneSpinner.setSelection(indexS - 1);
                                            break;
                                        }
                                    }
                                }
                            } else
                                zoneSpinner.setSelection(0);
                            devSpinnerPanel.setVisibility(LinearLayout.GONE);
                            commandSpinnerPanel.setVisibility(LinearLayout.GONE);
                            paramsPanel.setVisibility(LinearLayout.GONE);
                            sceneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            zoneSpinnerPanel.setVisibility(LinearLayout.VISIBLE);
                            notificationPanel.setVisibility(LinearLayout.GONE);
                            break;
                        case NOTIFICATION_PHONE:
                        case NOTIFICATION_MAIL:
                        case NOTIFICATION_SMS:
                            // Phone notifications have no recipient, so the send-to panel is
                            // hidden and only the message is used.
                            if(selectedItem == ACTION_TYPE.NOTIFICATION_PHONE)
                                notificationSendToPanel.setVisibility(LinearLayout.GONE);
                            else {
                                // SMS recipients get a phone keyboard, mail recipients an email
                                // keyboard without suggestions.
                                if(selectedItem == ACTION_TYPE.NOTIFICATION_SMS)
                                    notificationSendTo.setInputType(InputType.TYPE_CLASS_PHONE);
                                else
                                    notificationSendTo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                // The recipient text is restored only when the stored action has
                                // the same type as the selection, so switching from SMS to mail
                                // clears the field instead of showing phone numbers as mail
                                // addresses.
                                if (currentAction != null && currentAction.actionType == selectedItem && currentAction.valueBytes != null)
                                    notificationSendTo.setText(ConversionUtils.bytesToUtf8(currentAction.valueBytes));
                                else
                                    notificationSendTo.setText("");
                                notificationSendToPanel.setVisibility(LinearLayout.VISIBLE);
                            }
                            // The message is restored under the same type check; otherwise its
                            // text stays as it was, including text typed under another
                            // notification type.
                            if (currentAction != null && currentAction.actionType == selectedItem && currentAction.secondValueBytes != null)
                                notificationMessage.setText(ConversionUtils.bytesToUtf8(currentAction.secondValueBytes));


                            devSpinnerPanel.setVisibility(LinearLayout.GONE);
                            commandSpinnerPanel.setVisibility(LinearLayout.GONE);
                            paramsPanel.setVisibility(LinearLayout.GONE);
                            sceneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            zoneSpinnerPanel.setVisibility(LinearLayout.GONE);
                            notificationPanel.setVisibility(LinearLayout.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }else {
                    // With no type, the lists are replaced by empty ones and the target panels are
                    // hidden.
                    endPoints = new ArrayList<>();
                    mSceneList = new ArrayList<>();
                    iasZones = new ArrayList<>();
                    devSpinnerPanel.setVisibility(LinearLayout.GONE);
                    sceneSpinnerPanel.setVisibility(LinearLayout.GONE);
                    zoneSpinnerPanel.setVisibility(LinearLayout.GONE);
                }
                // Update buttons enabled
                updateButtonsEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Update buttons enabled
                updateButtonsEnabled();
            }
        });
        // Recipient and message edits re-run the button check on every keystroke, since validity
        // depends on the text.
        notificationSendTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update buttons enabled
                updateButtonsEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        notificationMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update buttons enabled
                updateButtonsEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs when the device changes; only EXECUTE_COMMAND needs a command list, so for arm and
        // disarm it only updates the buttons.
        devSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The command list depends on the chosen endpoint; a null row gives an empty list
                // and an empty command spinner.
                if((ACTION_TYPE) algorithmTypeSpinner.getSelectedItem() == ACTION_TYPE.EXECUTE_COMMAND) {
                    HostActivity hostActivity = (HostActivity) getActivity();
                    myMobileEndPoint selectedItem = (myMobileEndPoint) adapterView.getSelectedItem();
                    if (selectedItem != null) {
                        // A new adapter is set each time, so the previous command selection is
                        // lost and is restored only from currentAction.
                        commands = ACTION_EXECUTE.getCommandsForDevices(selectedItem);
                    } else
                        commands = new ArrayList<>();
                    commandAdapter = new ActionExecuteAdapter(hostActivity, commands);
                    commandSpinner.setAdapter(commandAdapter);
                    if (currentAction != null) {
                        int indexE = 0;
                        for (ACTION_EXECUTE itemE : commands) {
                            indexE++;
                            // The stored command is rebuilt from the stored cluster id and both
                            // byte arrays with getAction, then compared with each offered command;
                            // a null cluster id matches nothing.
                            if (currentAction.clusterId != null && ACTION_EXECUTE.getAction(currentAction.clusterId, currentAction.valueBytes, currentAction.secondValueBytes) == itemE) {
                                commandSpinner.setSelection(indexE - 1);
                                break;
                            }
                        }
                    } else
                        commandSpinner.setSelection(0);
                    // The panel visibility follows the item id the adapter reports for the
                    // selection: shown only for ids above zero.
                    if (devSpinner.getSelectedItemId() > 0)
                        commandSpinnerPanel.setVisibility(LinearLayout.VISIBLE);
                    else
                        commandSpinnerPanel.setVisibility(LinearLayout.GONE);
                }
                // Update buttons enabled
                updateButtonsEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Update buttons enabled
                updateButtonsEnabled();
            }
        });
        commandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds the whole parameter area for the selected command. Only commands with
                // values (the colour and level commands and the sirens) get sliders, spinners and
                // buttons; any other command, or none, hides the params panel.
                ACTION_EXECUTE selectedItem = (ACTION_EXECUTE) commandSpinner.getSelectedItem();
                if(selectedItem != null) {
                    // Seven siren commands share one layout: a level spinner, a warning-duration
                    // button, a strobe box with its own button and spinner, and no slider.
                    boolean isSiren = selectedItem == ACTION_EXECUTE.COMMAND_0502_00 ||
                            selectedItem == ACTION_EXECUTE.COMMAND_0502_01 ||
                            selectedItem == ACTION_EXECUTE.COMMAND_0502_02 ||
                            selectedItem == ACTION_EXECUTE.COMMAND_0502_03 ||
                            selectedItem == ACTION_EXECUTE.COMMAND_0502_04 ||
                            selectedItem == ACTION_EXECUTE.COMMAND_0502_05 ||
                            selectedItem == ACTION_EXECUTE.COMMAND_0502_06;

                    // The twelve commands listed here are the only ones with editable parameters.
                    if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0300_40 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0300_43 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0008_00 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0008_04 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0502_00 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0502_01 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0502_02 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0502_03 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0502_04 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0502_05 ||
                       selectedItem == ACTION_EXECUTE.COMMAND_0502_06){
                        // Macro aggiornati con valori ----------------------------------------
                        int mode = 0;
                        // mode is passed as the attribute number to the SmartConditionDialog
                        // limits, formatValue and the label formatter. The COMMAND_0300 commands
                        // use 16384, while the 0008 commands and sirens use 0.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01){
                            // mode is both the attribute number for slider range and formatting
                            // and the attribute used to format paramButton.
                            mode = 16384;
                            multisliderCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_44_01));
                            spinnerCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_spinner_cap_44_01));
                            buttonCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_44_01));
                        }
                        // The 0008 commands use mode 0 and the level caption for the slider.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0008_00 || selectedItem == ACTION_EXECUTE.COMMAND_0008_04){
                            mode = 0;
                            multisliderCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_0008_00));
                            spinnerCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_spinner_cap_44_01));
                            buttonCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_40));
                        }
                        // 0300_40 and 0300_43 share captions; 0300_43 also captions the second
                        // slider.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0300_40 || selectedItem == ACTION_EXECUTE.COMMAND_0300_43){
                            mode = 16384;
                            multisliderCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_0300_40));
                            spinnerCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_spinner_cap_44_01));
                            buttonCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_40));
                            if(selectedItem == ACTION_EXECUTE.COMMAND_0300_43)
                                multisliderCap2.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_0300_43));
                        }
                        // Sirens only caption the spinner and button because their slider stays
                        // hidden.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0502_00 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_01 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_02 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_03 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_04 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_05 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_06){
                            mode = 0;
                            spinnerCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_spinner_cap_sirenlevel));
                            buttonCap.setText(mContext.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_warning_duration));
                        }
                        // Make multislider ------------------------------------
                        // remove old values
                        while(multiSlider.getThumbsNumber() > 0)
                            multiSlider.B(multiSlider.getThumbsNumber()-1);
                        // remove old textviews
                        while(multisliderValueViews.size() > 0) {
                            // Thumbs and labels are removed from the end so indices stay aligned.
                            // After each remove, the list size equals the index of the label just
                            // removed, which is the last child of multisliderTvLayout.
                            multisliderValueViews.remove(multisliderValueViews.size()-1);
                            multisliderTvLayout.removeViewAt(multisliderValueViews.size());
                            multisliderTvLayout.invalidate();
                        }
                        // Below Lollipop the track keeps its default drawable and the value area
                        // uses the accent colour; from Lollipop on, a hue or saturation scale is
                        // drawn on the track and the value area is made transparent so the scale
                        // shows through.
                        int clrBkgValues = colorSeekAction;
                        // getDrawable(int, Theme) needs API 21, hence the version check.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            if(selectedItem == ACTION_EXECUTE.COMMAND_0008_00 || selectedItem == ACTION_EXECUTE.COMMAND_0008_04) {
                                multiSlider.setTrackDrawable(mContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.scala_saturation, null));
                                clrBkgValues = mContext.getResources().getColor(HalibraryResourceIds.Color2.transparent);
                            }
                            else{
                                multiSlider.setTrackDrawable(mContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.scala_hue, null));
                                clrBkgValues = mContext.getResources().getColor(HalibraryResourceIds.Color2.transparent);
                            }
                        }
                        // The range comes from SmartConditionDialog for this cluster and mode. min
                        // must stay below max, because updateLabelPosition divides by max - min.
                        long startVal = SmartConditionDialog.getMinValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) mode);
                        // For example, if SmartConditionDialog returns 0 and 254, the slider runs
                        // from 0 to 254 and the outer thumbs sit on these two values.
                        long lastVal =  SmartConditionDialog.getMaxValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) mode);
                        // The middle value defaults to the minimum and is replaced below either by
                        // the stored value or by the device's current value.
                        long middleVal = startVal;
                        // The stored bytes are only trusted if the stored action has a payload,
                        // the same cluster id as the selected command and the same command bytes;
                        // otherwise the payload could belong to another command with a different
                        // layout.
                        if(currentAction != null && currentAction.secondValueBytes != null &&
                                currentAction.clusterId != null && ACTION_EXECUTE.getClusterID(selectedItem) != null &&
                                currentAction.clusterId.shortValue() == ACTION_EXECUTE.getClusterID(selectedItem).shortValue() &&
                                Arrays.equals(currentAction.valueBytes, ACTION_EXECUTE.getCommand_AttributeID(selectedItem))) {
                            // For 0300_44_01 the slider value sits in bytes 5 and 6 of the
                            // payload, read back as {b6, b5}, which reverses the order
                            // buildCommandBytes writes them in.
                            if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01) {
                                byte bytesHEX[] = {0,0};
                                // Each read checks the array length first; a short payload leaves
                                // middleVal at the minimum.
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 6){
                                    bytesHEX[0] = currentAction.secondValueBytes[6];
                                    bytesHEX[1] = currentAction.secondValueBytes[5];
                                    middleVal = ConversionUtils.bytesToLong(bytesHEX);
                                }
                            }
                            else if(selectedItem == ACTION_EXECUTE.COMMAND_0300_40 || selectedItem == ACTION_EXECUTE.COMMAND_0300_43) {
                                byte bytesHEX[] = {0,0};
                                // For 0300_40 and 0300_43 the slider value is the first two
                                // payload bytes, read as {b1, b0}.
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 1){
                                    bytesHEX[0] = currentAction.secondValueBytes[1];
                                    bytesHEX[1] = currentAction.secondValueBytes[0];
                                    middleVal = ConversionUtils.bytesToLong(bytesHEX);
                                }
                            }
                            else if(selectedItem == ACTION_EXECUTE.COMMAND_0008_00 || selectedItem == ACTION_EXECUTE.COMMAND_0008_04) {
                                // For the 0008 commands the level is a single byte at position 0.
                                byte bytesHEX[] = {0};
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 0){
                                    bytesHEX[0] = currentAction.secondValueBytes[0];
                                    middleVal = ConversionUtils.bytesToLong(new byte[]{bytesHEX[0]});
                                }
                            }
                        }
                        else {
                            // get current values
                            myMobileEndPoint selectedEndPoint = (myMobileEndPoint) devSpinner.getSelectedItem();
                            // Without a usable stored payload the slider starts at the selected
                            // device's current value; a null device keeps the minimum.
                            if(selectedEndPoint != null) {
                                // Attribute index 0 is used for the device value here and for the
                                // second slider.
                                long valueL = SmartConditionDialog.getDeviceValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) mode, 0, selectedEndPoint);
                                middleVal = valueL;
                            }
                        }
                        // The range is set before the thumbs are added, so their values fall
                        // inside it.
                        multiSlider.setMin(startVal);
                        multiSlider.setMax(lastVal);
                        // Thumb 1
                        addMultiSliderThumb(new ColorDrawable(colorSeekBkg), new ColorDrawable(colorSeekBkg), false, null, ACTION_EXECUTE.getClusterID(selectedItem), (short) mode);
                        // Three thumbs are built for every command: a fixed thumb at the minimum,
                        // the editable middle thumb at middleVal with the active drawable and a
                        // clickable label, and a fixed thumb at the maximum. buildCommandBytes
                        // reads the payload value from index 1, so the middle thumb must stay the
                        // second one added.
                        multiSlider.C(multiSlider.getThumbsNumber() - 1).d(startVal);
                        // Thumb 2
                        addMultiSliderThumb(new ColorDrawable(clrBkgValues), new ColorDrawable(colorSeekAction), true, mContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.smart_thumb_active), ACTION_EXECUTE.getClusterID(selectedItem), (short) mode);
                        multiSlider.C(multiSlider.getThumbsNumber() - 1).d(middleVal);
                        // Thumb 3
                        addMultiSliderThumb(new ColorDrawable(clrBkgValues), new ColorDrawable(colorSeekBkg), false, null, ACTION_EXECUTE.getClusterID(selectedItem), (short) mode);
                        multiSlider.C(multiSlider.getThumbsNumber() - 1).d(lastVal);
                        // recalculate positions
                        multisliderValueViews.get(multisliderValueViews.size() - 1).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Posted after a 1 ms delay so every new label has been laid out
                                // and has a width before positions are computed from it.
                                updateAllLabels();
                            }
                        }, 1);
                        // Only COMMAND_0300_43 builds the second slider, again with three thumbs
                        // and the middle one editable, using attribute 1 for range and formatting.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0300_43) {
                            // remove old values
                            while(multiSlider2.getThumbsNumber() > 0)
                                multiSlider2.B(multiSlider2.getThumbsNumber()-1);
                            // remove old textviews
                            while(multisliderValueViews2.size() > 0) {
                                // Same tail-first removal as for the first slider, keeping list
                                // and layout children aligned.
                                multisliderValueViews2.remove(multisliderValueViews2.size()-1);
                                multiSliderTvLayout2.removeViewAt(multisliderValueViews2.size());
                                multiSliderTvLayout2.invalidate();
                            }
                            int clrBkgValues2 = colorSeekAction;
                            // The second slider always gets the saturation scale, whatever the
                            // command.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                multiSlider2.setTrackDrawable(mContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.scala_saturation, null));
                                clrBkgValues2 = mContext.getResources().getColor(HalibraryResourceIds.Color2.transparent);
                            }
                            // The range of the second slider comes from attribute 1 of the same
                            // cluster.
                            long startVal2 = SmartConditionDialog.getMinValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) 1);
                            long lastVal2 =  SmartConditionDialog.getMaxValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) 1);
                            long middleVal2 = startVal2;
                            // The same stored-payload test as for the first slider guards the read
                            // of byte 2.
                            if(currentAction != null && currentAction.secondValueBytes != null &&
                                    currentAction.clusterId != null && ACTION_EXECUTE.getClusterID(selectedItem) != null &&
                                    currentAction.clusterId.shortValue() == ACTION_EXECUTE.getClusterID(selectedItem).shortValue() &&
                                    Arrays.equals(currentAction.valueBytes, ACTION_EXECUTE.getCommand_AttributeID(selectedItem))) {
                                if (selectedItem == ACTION_EXECUTE.COMMAND_0300_43) {
                                    byte bytesHEX[] = {0};
                                    // The second slider value is the single byte at position 2,
                                    // matching the byte buildCommandBytes puts there.
                                    if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 2){
                                        bytesHEX[0] = currentAction.secondValueBytes[2];
                                        middleVal2 = ConversionUtils.bytesToLong(new byte[]{bytesHEX[0]});
                                    }
                                }
                            }
                            else {
                                // get current values
                                myMobileEndPoint selectedEndPoint = (myMobileEndPoint) devSpinner.getSelectedItem();
                                if (selectedEndPoint != null) {
                                    long valueL2 = SmartConditionDialog.getDeviceValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) 1, 0, selectedEndPoint);
                                    middleVal2 = valueL2;
                                }
                            }
                            // The second slider's range is set before its thumbs are added, as
                            // with the first slider.
                            multiSlider2.setMin(startVal2);
                            multiSlider2.setMax(lastVal2);
                            // Thumb 1
                            addMultiSlider2Thumb(new ColorDrawable(colorSeekBkg), new ColorDrawable(colorSeekBkg), false, null, ACTION_EXECUTE.getClusterID(selectedItem), (short) 1);
                            multiSlider2.C(multiSlider2.getThumbsNumber() - 1).d(startVal2);
                            // Thumb 2
                            addMultiSlider2Thumb(new ColorDrawable(clrBkgValues2), new ColorDrawable(colorSeekAction), true, mContext.getResources().getDrawable(HalibraryResourceIds.Drawable2.smart_thumb_active), ACTION_EXECUTE.getClusterID(selectedItem), (short) 1);
                            multiSlider2.C(multiSlider2.getThumbsNumber() - 1).d(middleVal2);
                            // Thumb 3
                            addMultiSlider2Thumb(new ColorDrawable(clrBkgValues2), new ColorDrawable(colorSeekBkg), false, null, ACTION_EXECUTE.getClusterID(selectedItem), (short) 1);
                            multiSlider2.C(multiSlider2.getThumbsNumber() - 1).d(lastVal2);
                            // recalculate positions
                            multisliderValueViews2.get(multisliderValueViews2.size() - 1).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateAllLabels2();
                                }
                            }, 1);
                        }
                        // The direction or siren-level spinner is used by the two loop commands
                        // and all sirens, not by 0300_43 or the 0008 commands.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0300_40 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_00 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_01 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_02 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_03 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_04 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_05 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0502_06){
                            HostActivity hostActivity = (HostActivity) getActivity();
                            // The items depend on the command, so a new adapter is built per
                            // selection.
                            paramDirections = ACTION_PARAM_LOOP_DIRECTION.getItems(selectedItem);
                            paramAdapter = new ActionLoopDirectionAdapter(hostActivity, paramDirections, selectedItem);
                            paramSpinner.setAdapter(paramAdapter);
                            // Restores the stored choice only under the same payload match used
                            // for the sliders; otherwise the first item is selected.
                            if (currentAction != null && currentAction.secondValueBytes != null &&
                                    currentAction.clusterId != null && ACTION_EXECUTE.getClusterID(selectedItem) != null &&
                                    currentAction.clusterId.shortValue() == ACTION_EXECUTE.getClusterID(selectedItem).shortValue() &&
                                    Arrays.equals(currentAction.valueBytes, ACTION_EXECUTE.getCommand_AttributeID(selectedItem))) {
                                // The stored byte defaults to 0 when the payload is too short.
                                byte item = 0;
                                if (selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01) {
                                    if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 2)
                                        item = currentAction.secondValueBytes[2];
                                } else if (selectedItem == ACTION_EXECUTE.COMMAND_0300_40) {
                                    if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 2)
                                        item = currentAction.secondValueBytes[2];
                                } else if (isSiren) {
                                    if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 0) {
                                        // For sirens the spinner value is the low two bits of the
                                        // first byte; a first byte of 54 gives 54 & 3 = 2.
                                        item = (byte) (currentAction.secondValueBytes[0] & 3); // 0x03
                                    }
                                }
                                // Same index pattern as elsewhere: the first item whose value
                                // equals the stored byte is selected; with no match the selection
                                // is not changed.
                                int indexI = 0;
                                for (ACTION_PARAM_LOOP_DIRECTION paramItem : paramDirections) {
                                    indexI++;
                                    if (paramItem != null) {
                                        if (item == paramItem.getValue()) {
                                            paramSpinner.setSelection(indexI - 1);
                                            break;
                                        }
                                    }
                                }
                            } else
                                paramSpinner.setSelection(0);
                        }
                        // Sirens also fill the strobe level spinner.
                        if(isSiren){
                            HostActivity hostActivity = (HostActivity) getActivity();
                            sirenDirections = ACTION_PARAM_LOOP_DIRECTION.getItems(selectedItem);
                            // The siren adapter is built from paramDirections, the list just used
                            // for paramSpinner.
                            sirenAdapter = new ActionLoopDirectionAdapter(hostActivity, paramDirections, selectedItem);
                            sirenSpinner.setAdapter(sirenAdapter);
                            // The stored strobe level is byte 4 of a siren payload, restored only
                            // under the same payload match.
                            if (currentAction != null && currentAction.secondValueBytes != null &&
                                    currentAction.clusterId != null && ACTION_EXECUTE.getClusterID(selectedItem) != null &&
                                    currentAction.clusterId.shortValue() == ACTION_EXECUTE.getClusterID(selectedItem).shortValue() &&
                                    Arrays.equals(currentAction.valueBytes, ACTION_EXECUTE.getCommand_AttributeID(selectedItem))) {
                                byte item = 0;
                                if (isSiren) {
                                    if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 4) {
                                        // A payload of 4 bytes or fewer leaves the level at 0.
                                        item = currentAction.secondValueBytes[4];
                                    }
                                }
                                // Items are matched against paramDirections, the list behind
                                // sirenAdapter.
                                int indexI = 0;
                                for (ACTION_PARAM_LOOP_DIRECTION paramItem : paramDirections) {
                                    indexI++;
                                    if (paramItem != null) {
                                        if (item == paramItem.getValue()) {
                                            sirenSpinner.setSelection(indexI - 1);
                                            break;
                                        }
                                    }
                                }
                            } else
                                sirenSpinner.setSelection(0);
                        }

                        // ------ Set values ------------------
                        long vMatiz = (isSiren?60:10);
                        // vMatiz is the value shown on paramButton; it starts at 60 for sirens and
                        // 10 otherwise, and is replaced by the stored value when the payload
                        // matches.
                        if(currentAction != null && currentAction.secondValueBytes != null &&
                                currentAction.clusterId != null && ACTION_EXECUTE.getClusterID(selectedItem) != null &&
                                currentAction.clusterId.shortValue() == ACTION_EXECUTE.getClusterID(selectedItem).shortValue() &&
                                Arrays.equals(currentAction.valueBytes, ACTION_EXECUTE.getCommand_AttributeID(selectedItem))) {
                            // The stored two-byte value is read in swapped order, as for the
                            // slider values, so {b4, b3} for the 0300 commands and {b2, b1} for
                            // the 0008 commands and sirens.
                            byte bytesHEX[] = {0,0};
                            // A payload too short for its command leaves both bytes at 0, so the
                            // button shows the formatted value 0.
                            if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01){
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 4){
                                    bytesHEX[0] = currentAction.secondValueBytes[4];
                                    bytesHEX[1] = currentAction.secondValueBytes[3];
                                }
                            }
                            else if(selectedItem == ACTION_EXECUTE.COMMAND_0300_40 || selectedItem == ACTION_EXECUTE.COMMAND_0300_43){
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 4){
                                    bytesHEX[0] = currentAction.secondValueBytes[4];
                                    bytesHEX[1] = currentAction.secondValueBytes[3];
                                }
                            }
                            else if(selectedItem == ACTION_EXECUTE.COMMAND_0008_00 || selectedItem == ACTION_EXECUTE.COMMAND_0008_04) {
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 2){
                                    bytesHEX[0] = currentAction.secondValueBytes[2];
                                    bytesHEX[1] = currentAction.secondValueBytes[1];
                                }
                            }
                            else if(isSiren) {
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 2) {
                                    bytesHEX[0] = currentAction.secondValueBytes[2];
                                    bytesHEX[1] = currentAction.secondValueBytes[1];
                                }
                            }
                            else {
                                bytesHEX[0] = (byte) 0;
                                bytesHEX[1] = (byte) 0;
                            }
                            // When the payload matches, the default is always replaced, even by 0
                            // from a short payload.
                            vMatiz = ConversionUtils.bytesToLong(bytesHEX);
                        }
                        // The button shows the value formatted with the command's cluster id and
                        // mode; paramClickListener and buildCommandBytes parse this text back.
                        paramButton.setText(SmartControlCondition.formatValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) mode, vMatiz, 1l, 1l, 0));
                        // vDuration is the sirenButton value, 50 by default, and for sirens the
                        // stored byte 3.
                        long vDuration = 50;
                        if(currentAction != null && currentAction.secondValueBytes != null &&
                                currentAction.clusterId != null && ACTION_EXECUTE.getClusterID(selectedItem) != null &&
                                currentAction.clusterId.shortValue() == ACTION_EXECUTE.getClusterID(selectedItem).shortValue() &&
                                Arrays.equals(currentAction.valueBytes, ACTION_EXECUTE.getCommand_AttributeID(selectedItem))) {
                            byte bytesHEX[] = {0};
                            if(isSiren) {
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 3) {
                                    // For a matching non-siren payload the value becomes 0, but
                                    // the siren controls are hidden for those commands.
                                    bytesHEX[0] = currentAction.secondValueBytes[3];
                                }
                            }
                            else bytesHEX[0] = (byte) 0;
                            // A single-byte value from byte 3.
                            vDuration = ConversionUtils.bytesToLong(bytesHEX);
                        }
                        // Formatted with attribute 1, the attribute sirenClickListener parses
                        // with.
                        sirenButton.setText(SmartControlCondition.formatValue(ACTION_EXECUTE.getClusterID(selectedItem), (short) 1, vDuration, 1l, 1l, 0));
                        // The strobe box defaults to checked and otherwise follows bits 2 and 3 of
                        // the stored first byte: with first byte 54, (54 & 12) >> 2 = 1, so it is
                        // checked.
                        boolean vCheck = true;
                        if(currentAction != null && currentAction.secondValueBytes != null &&
                                currentAction.clusterId != null && ACTION_EXECUTE.getClusterID(selectedItem) != null &&
                                currentAction.clusterId.shortValue() == ACTION_EXECUTE.getClusterID(selectedItem).shortValue() &&
                                Arrays.equals(currentAction.valueBytes, ACTION_EXECUTE.getCommand_AttributeID(selectedItem))) {
                            byte bytesHEX[] = {0};
                            if(isSiren) {
                                if(currentAction.secondValueBytes != null && currentAction.secondValueBytes.length > 0) {
                                    // Bits 2 and 3 equal to 1 means checked, the value
                                    // buildCommandBytes writes when the box is checked.
                                    bytesHEX[0] = (byte)((currentAction.secondValueBytes[0] & 12) >> 2);
                                }
                            }
                            else bytesHEX[0] = (byte) 0;
                            vCheck = (bytesHEX[0] == 1);
                        }
                        // setChecked calls sirenCheckListener only when the state changes, which
                        // sets the duration button and strobe spinner visibility.
                        sirenCheckBox.setChecked(vCheck);
                        // -------- Visibility -----------------
                        if(isSiren) // Siren command
                            multisliderLayout.setVisibility(LinearLayout.GONE);
                        else
                            multisliderLayout.setVisibility(LinearLayout.VISIBLE);
                        // The second slider layout is visible only for COMMAND_0300_43, the only
                        // command that filled it.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0300_43)
                            multisliderLayout2.setVisibility(LinearLayout.VISIBLE);
                        else
                            multisliderLayout2.setVisibility(LinearLayout.GONE);
                        // The direction spinner shows for the same commands that filled
                        // paramSpinner above.
                        if(selectedItem == ACTION_EXECUTE.COMMAND_0300_44_01 ||
                           selectedItem == ACTION_EXECUTE.COMMAND_0300_40 ||
                           isSiren)
                            spinnerLayout.setVisibility(LinearLayout.VISIBLE);
                        else
                            spinnerLayout.setVisibility(LinearLayout.GONE);
                        // Every command that reaches this point shows paramButton.
                        buttonLayout.setVisibility(LinearLayout.VISIBLE);
                        if(isSiren){
                            sirenLayout.setVisibility(LinearLayout.VISIBLE);
                        }
                        else
                            sirenLayout.setVisibility(LinearLayout.GONE);
                        // The params panel is shown last, after every child layout has its
                        // visibility.
                        paramsPanel.setVisibility(LinearLayout.VISIBLE);
                    }else
                        paramsPanel.setVisibility(LinearLayout.GONE);
                }else
                    paramsPanel.setVisibility(LinearLayout.GONE);
                // Runs for every command selection, including commands without parameters.
                updateButtonsEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Update buttons enabled
                updateButtonsEnabled();
            }
        });
        // Scene and zone selections only change whether the target is valid, so they only update
        // the buttons.
        sceneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateButtonsEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateButtonsEnabled();
            }
        });
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateButtonsEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateButtonsEnabled();
            }
        });
        // Cancel closes the dialog without saving.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // Update saves with isInsert false, so it only writes when currentAction was found, then
        // closes.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAction(false);
                dismissDialog();
            }
        });
        // Add saves as a new action and closes.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAction(true);
                dismissDialog();
            }
        });
        // Next saves as a new action and leaves the dialog open, so the wizard can go on.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are not disabled after saving, so a second tap inserts the action
                // again.
                saveAction(true);
            }
        });

        // Create an AlertDialog object and return it
        return builder.create();
    }

    /**
     * Passes its arguments unchanged to SmartControlCondition.formatValue.
     */
    public String formatParamValue(short clusterId, short attributeNumber, long paramValue, Long minValue, Long maxValue, int unitType){
        return SmartControlCondition.formatValue(clusterId, attributeNumber, paramValue, minValue, maxValue, unitType);
    }

    /**
     * Passes its arguments unchanged to SmartControlCondition.getUnitSuffix.
     */
    public String formatParamByte(short clusterId, short attributeNumber, long paramValue, Byte unitParam){
        return SmartControlCondition.getUnitSuffix(clusterId, attributeNumber, paramValue, unitParam);
    }

    /**
     * Passes its arguments unchanged to SmartControlCondition.parseValue.
     */
    public long parseParamValue(short clusterId, short attributeNumber, String newText, Long minValue, Long maxValue){
        return SmartControlCondition.parseValue(clusterId, attributeNumber, newText, minValue, maxValue);
    }

    // Custom multislider management
    public void addMultiSliderThumb(ColorDrawable colorThumb, ColorDrawable colorValue, boolean isClick, Drawable drawable, short clusterId, short attributeNumber){
        // The MultiSlider.c returned by a(colorThumb) is styled with g(true) when no drawable is
        // given and with b(drawable) otherwise.
        final MultiSlider.c t = multiSlider.a(colorThumb);
        multiSlider.refreshDrawableState();
        // Only the middle thumb gets a drawable from the command listener; the outer thumbs take
        // the g(true) branch.
        if(drawable == null)
            t.g((true));
        else
            t.b(drawable);
        TextView tv = new TextView(mContext);
        // The first label text formats the slider maximum with the given cluster id and attribute,
        // so setMax must be called before the thumbs are added.
        tv.setText(SmartControlCondition.formatValueWithUnit(clusterId, attributeNumber, multiSlider.getMax(), 1l, 1l, null, 2));
        tv.setTextColor(colorValue.getColor());
        tv.setTextSize(12f);
        // Text alignment needs API 17.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        // Only labels created with isClick get the click listener that opens the value editor.
        if(isClick)
            tv.setOnClickListener(multisliderValueClickListener);
        multisliderTvLayout.addView(tv);
        // Appending to both the layout and the list keeps label positions in the list equal to
        // thumb indices.
        multisliderValueViews.add(tv);
        // recalculate positions
        tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index is read when the delayed runnable runs, not when the thumb was added.
                int index = multiSlider.getThumbsNumber() - 1;
                updateLabelPosition(t, index);
            }
        }, 1);
    }

    /**
     * Same as addMultiSliderThumb for multiSlider2, its label layout and its label list, with
     * multisliderValueClickListener2 for clickable labels.
     */
    public void addMultiSlider2Thumb(ColorDrawable colorThumb, ColorDrawable colorValue, boolean isClick, Drawable drawable, short clusterId, short attributeNumber){
        final MultiSlider.c t = multiSlider2.a(colorThumb);
        multiSlider2.refreshDrawableState();
        if(drawable == null)
            t.g((true));
        else
            t.b(drawable);
        TextView tv = new TextView(mContext);
        tv.setText(SmartControlCondition.formatValueWithUnit(clusterId, attributeNumber, multiSlider2.getMax(), 1l, 1l, null, 2));
        tv.setTextColor(colorValue.getColor());
        tv.setTextSize(12f);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        if(isClick)
            tv.setOnClickListener(multisliderValueClickListener2);
        multiSliderTvLayout2.addView(tv);
        multisliderValueViews2.add(tv);
        // recalculate positions
        tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = multiSlider2.getThumbsNumber() - 1;
                updateLabel2Position(t, index);
            }
        }, 1);
    }

    /**
     * Centres a label above its thumb. The track width without the thumb offsets on both sides is
     * scaled by (value - min) / (max - min), the offset and the slider's left margin are added,
     * and half the label width is taken off. Example: slider width 500, offset 10, left margin 16,
     * range 0 to 100, value 50 and label width 40 give 480 / 100 * 50 + 10 + 16 - 20 = 246.
     */
    public void updateLabelPosition(MultiSlider.c thumb, int index){
        int offset = thumb.getThumbOffset();
        float offsetx = ((ViewGroup.MarginLayoutParams) multiSlider.getLayoutParams()).leftMargin;
        // width is a double, so width / r is floating-point division and does not truncate to a
        // whole number.
        double width = (double) (multiSlider.getWidth() - 2*offset);
        long v = thumb.getValue() - multiSlider.getMin();
        long r = multiSlider.getMax() - multiSlider.getMin();
        // r is max - min, so the range must not be empty.
        float posX = (float)((width / r) * v + offset + offsetx - multisliderValueViews.get(index).getWidth() / 2.0);
        // Clamped so the label stays inside its layout: not left of 0 and not past the layout
        // width minus the label width.
        if (posX < 0) posX = 0;
        if(posX > multisliderTvLayout.getWidth() - multisliderValueViews.get(index).getWidth()) posX = multisliderTvLayout.getWidth() - multisliderValueViews.get(index).getWidth();
        multisliderValueViews.get(index).setX(posX);
    }

    /**
     * Same as updateLabelPosition for multiSlider2 and its labels.
     */
    public void updateLabel2Position(MultiSlider.c thumb, int index){
        int offset = thumb.getThumbOffset();
        float offsetx = ((ViewGroup.MarginLayoutParams) multiSlider2.getLayoutParams()).leftMargin;
        double width = (double) (multiSlider2.getWidth() - 2*offset);
        long v = thumb.getValue() - multiSlider2.getMin();
        long r = multiSlider2.getMax() - multiSlider2.getMin();
        float posX = (float)((width / r) * v + offset + offsetx - multisliderValueViews2.get(index).getWidth() / 2.0);
        if (posX < 0) posX = 0;
        if(posX > multiSliderTvLayout2.getWidth() - multisliderValueViews2.get(index).getWidth()) posX = multiSliderTvLayout2.getWidth() - multisliderValueViews2.get(index).getWidth();
        multisliderValueViews2.get(index).setX(posX);
    }

    /**
     * Repositions every label using thumb C(i) for label i.
     */
    public void updateAllLabels(){
        for(int i=0;i<multisliderValueViews.size();i++)
            updateLabelPosition(multiSlider.C(i), i);
    }

    /**
     * Repositions every label of multiSlider2 using thumb C(i) for label i.
     */
    public void updateAllLabels2(){
        for(int i=0;i<multisliderValueViews2.size();i++)
            updateLabel2Position(multiSlider2.C(i), i);
    }

    //      Methods
    public byte[] buildCommandBytes(ACTION_TYPE actionType, ACTION_EXECUTE executeItem){
        // Builds the payload stored as secondValueBytes for a device command; other action types
        // and unlisted commands return null, which saveAction turns into an empty array.
        if(actionType == ACTION_TYPE.EXECUTE_COMMAND) {
            // This command has a fixed payload of 15, 0, 1 and four zero bytes; none of the
            // controls is read.
            if (executeItem == ACTION_EXECUTE.COMMAND_0300_44_00) {
                byte bytesX[] = ConversionUtils.reverseBytes(new byte[]{0, 0});
                byte bytesY[] = ConversionUtils.reverseBytes(new byte[]{0, 0});
                // 15 is the fixed first byte of this command's payload.
                byte timeStep = 15;
                byte[] value = {timeStep, 0, 1, bytesX[0], bytesX[1], bytesY[0], bytesY[1]};
                return value;
            } else if (executeItem == ACTION_EXECUTE.COMMAND_0300_44_01) {
                // Layout: 15, 1, direction, paramButton value as two bytes, slider value as two
                // bytes. The command listener reads the slider from bytes 6 and 5 and the button
                // from 4 and 3, and describeAction reads the same positions.
                ACTION_PARAM_LOOP_DIRECTION param = ((ACTION_PARAM_LOOP_DIRECTION) paramSpinner.getSelectedItem());
                // Direction defaults to 1 when the spinner has no item; the 0300_40 branch below
                // defaults to 0.
                byte direction = (param != null ? param.getValue() : (byte) 1);
                // Each two-byte value goes through longToBytes2 and then reverseBytes; the readers
                // put the pair back by reading the higher index first.
                byte bytesX[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(SmartControlCondition.parseValue(ACTION_EXECUTE.getClusterID(executeItem), (short) 0, paramButton.getText().toString(), 1l, 1l)));
                // C(1) is the middle thumb, the only editable one; the outer thumbs only mark the
                // range.
                byte bytesY[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(multiSlider.C(1).getValue()));
                byte timeStep = 15;
                // Seven bytes, the minimum length the restoring code checks for this command
                // (length > 6).
                byte[] value = {timeStep, 1, direction, bytesX[0], bytesX[1], bytesY[0], bytesY[1]};
                return value;
            } else if (executeItem == ACTION_EXECUTE.COMMAND_0300_40) {
                // Layout: slider value as two bytes, direction, button value as two bytes, five
                // bytes in all.
                ACTION_PARAM_LOOP_DIRECTION param = ((ACTION_PARAM_LOOP_DIRECTION) paramSpinner.getSelectedItem());
                byte direction = (param != null ? param.getValue() : (byte) 0);
                byte bytesX[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(SmartControlCondition.parseValue(ACTION_EXECUTE.getClusterID(executeItem), (short) 16384, paramButton.getText().toString(), 1l, 1l)));
                byte bytesY[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(multiSlider.C(1).getValue()));
                // The slider value is written first here, at bytes 0 and 1, unlike 0300_44_01
                // where it comes last.
                byte[] value = {bytesY[0], bytesY[1], direction, bytesX[0], bytesX[1]};
                return value;
            } else if (executeItem == ACTION_EXECUTE.COMMAND_0300_43) {
                // Layout: first slider as two bytes, second slider as one byte, button value as
                // two bytes.
                byte bytesX[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(SmartControlCondition.parseValue(ACTION_EXECUTE.getClusterID(executeItem), (short) 16384, paramButton.getText().toString(), 1l, 1l)));
                byte bytesY[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(multiSlider.C(1).getValue()));
                // The second slider value is one byte, placed at index 2, where the command
                // listener restores it from.
                byte bytesB[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes1(multiSlider2.C(1).getValue()));
                // Five bytes, the length describeAction requires (length > 4).
                byte[] value = {bytesY[0], bytesY[1], bytesB[0], bytesX[0], bytesX[1]};
                return value;
            } else if (executeItem == ACTION_EXECUTE.COMMAND_0008_00 || executeItem == ACTION_EXECUTE.COMMAND_0008_04) {
                // Layout: level as one byte, then the button value as two bytes, three bytes in
                // all.
                byte bytesX[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(SmartControlCondition.parseValue(ACTION_EXECUTE.getClusterID(executeItem), (short) 0, paramButton.getText().toString(), 1l, 1l)));
                byte bytesY[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes1(multiSlider.C(1).getValue()));
                // The one-byte slider value goes first, matching the read of byte 0 in the command
                // listener and describeAction.
                byte[] value = {bytesY[0], bytesX[0], bytesX[1]};
                return value;
            } else if (executeItem == ACTION_EXECUTE.COMMAND_0502_00 ||
                    executeItem == ACTION_EXECUTE.COMMAND_0502_01 ||
                    executeItem == ACTION_EXECUTE.COMMAND_0502_02 ||
                    executeItem == ACTION_EXECUTE.COMMAND_0502_03 ||
                    executeItem == ACTION_EXECUTE.COMMAND_0502_04 ||
                    executeItem == ACTION_EXECUTE.COMMAND_0502_05 ||
                    executeItem == ACTION_EXECUTE.COMMAND_0502_06) {
                // first byte packs the warning mode (from bit 4), the strobe flag (bit 2) and the siren level (low bits)
                byte strobeMode0508 = (byte) 0;
                // The warning mode is the last digit of the command name, 0 to 6, shifted into the
                // upper bits of the first byte below.
                switch (executeItem) {
                    case COMMAND_0502_00:
                        strobeMode0508 = (byte) 0;
                        break;
                    case COMMAND_0502_01:
                        strobeMode0508 = (byte) 1;
                        break;
                    case COMMAND_0502_02:
                        strobeMode0508 = (byte) 2;
                        break;
                    case COMMAND_0502_03:
                        strobeMode0508 = (byte) 3;
                        break;
                    case COMMAND_0502_04:
                        strobeMode0508 = (byte) 4;
                        break;
                    case COMMAND_0502_05:
                        strobeMode0508 = (byte) 5;
                        break;
                    case COMMAND_0502_06:
                        strobeMode0508 = (byte) 6;
                        break;
                }
                // The strobe flag becomes bit 2 of the first byte; describeAction only prints
                // strobe details when it reads 1 there.
                byte bStrobe0508 = (sirenCheckBox.isChecked() ? (byte) 1 : (byte) 0);
                // No null check here: a siren payload needs a selected item in paramSpinner and in
                // sirenSpinner.
                byte bySoundMode0508 = ((ACTION_PARAM_LOOP_DIRECTION) paramSpinner.getSelectedItem()).getValue();
                byte bytesX[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes2(SmartControlCondition.parseValue(ACTION_EXECUTE.getClusterID(executeItem), (short) 0, paramButton.getText().toString(), 1l, 1l)));
                // The sirenButton value is packed into a single byte at index 3.
                byte bytesY[] = ConversionUtils.reverseBytes(ConversionUtils.longToBytes1(SmartControlCondition.parseValue(ACTION_EXECUTE.getClusterID(executeItem), (short) 0, sirenButton.getText().toString(), 1l, 1l)));
                // The strobe level is the raw item value, stored at index 4.
                byte byStrobeLevel0508 = ((ACTION_PARAM_LOOP_DIRECTION) sirenSpinner.getSelectedItem()).getValue();
                // Example: COMMAND_0502_03, strobe checked and a sound mode of 2 give (3 << 4) |
                // (1 << 2) | 2 = 48 + 4 + 2 = 54; reading back, 54 & 3 = 2 and (54 & 12) >> 2 = 1.
                byte bDirection = (byte) ((strobeMode0508 << 4) | (bStrobe0508 << 2) | bySoundMode0508);
                // Layout: packed first byte, paramButton value as two bytes, sirenButton value as
                // one byte, strobe level, five bytes in all.
                byte[] value = {bDirection, bytesX[0], bytesX[1], bytesY[0], byStrobeLevel0508};
                return value;
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_00) {
                // The WRITE_0201 commands each store one byte equal to the digits at the end of
                // their name, 0, 1 or 3 to 9.
                byte value = (byte) 0;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_01) {
                byte value = (byte) 1;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_03) {
                byte value = (byte) 3;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_04) {
                byte value = (byte) 4;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_05) {
                byte value = (byte) 5;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_06) {
                byte value = (byte) 6;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_07) {
                byte value = (byte) 7;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_08) {
                byte value = (byte) 8;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.WRITE_0201_09) {
                byte value = (byte) 9;
                return new byte[]{value};
            } else if (executeItem == ACTION_EXECUTE.COMMAND_0003_00) {
                // This command stores the short 15 converted with shortToBytes and reversed, two
                // bytes in all.
                return ConversionUtils.reverseBytes(ConversionUtils.shortToBytes((short) 15));
            }
        }
        // Reached for every other action type and for unlisted commands.
        return null;
    }

    /**
     * Turns an action's bytes into one line of text for display, without needing a dialog
     * instance. It reads the same offsets buildCommandBytes writes, and returns an empty string
     * for short payloads, unknown commands and action types other than device commands and
     * notifications.
     */
    public static String describeAction(Context context, ACTION_TYPE actionType, ACTION_EXECUTE execAction, byte[] valueBytes, byte[] secondValueBytes) {
        String valueDescribe = "";
        // Device commands need a second payload; a null payload gives an empty text.
        if(secondValueBytes != null && actionType == ACTION_TYPE.EXECUTE_COMMAND) {
            if(execAction == ACTION_EXECUTE.COMMAND_0300_44_01) {
                if(secondValueBytes != null && secondValueBytes.length > 6){
                    // Each value is rebuilt from its bytes in swapped order ({b6, b5}), the same
                    // reading the command listener uses.
                    long timer = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[6], secondValueBytes[5]});
                    String loopDirection = ACTION_PARAM_LOOP_DIRECTION.getName(context, ACTION_PARAM_LOOP_DIRECTION.fromByte(secondValueBytes[2]),execAction);
                    // The direction name comes from byte 2 through fromByte and getName with the
                    // command, so the same byte can be named differently per command.
                    long speedLoop = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[4], secondValueBytes[3]});
                    valueDescribe =  context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_44_01) + ": " + String.valueOf(timer) +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_spinner_cap_44_01) + ": " + loopDirection +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_44_01) + ": " + speedLoop;
                }
            }
            else if(execAction == ACTION_EXECUTE.COMMAND_0300_40) {
                if(secondValueBytes != null && secondValueBytes.length > 4){
                    // 0300_40 keeps the slider value in bytes 0 and 1 and needs five bytes, though
                    // it reads no further than byte 4.
                    long timer = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[1], secondValueBytes[0]});
                    String loopDirection = ACTION_PARAM_LOOP_DIRECTION.getName(context, ACTION_PARAM_LOOP_DIRECTION.fromByte(secondValueBytes[2]),execAction);
                    long speedLoop = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[4], secondValueBytes[3]});
                    valueDescribe =  context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_0300_40) + ": " + String.valueOf(timer) +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_spinner_cap_44_01) + ": " + loopDirection +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_40) + ": " + speedLoop;
                }
            }
            else if(execAction == ACTION_EXECUTE.COMMAND_0300_43) {
                if(secondValueBytes != null && secondValueBytes.length > 4){
                    // 0300_43 prints the second slider byte at index 2 in place of a direction.
                    long timer = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[1], secondValueBytes[0]});
                    long bright = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[2]});
                    long speedLoop = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[4], secondValueBytes[3]});
                    valueDescribe =  context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_0300_40) + ": " + String.valueOf(timer) +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_0300_43) + ": " + bright +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_40) + ": " + speedLoop;
                }
            }
            else if(execAction == ACTION_EXECUTE.COMMAND_0008_00 || execAction == ACTION_EXECUTE.COMMAND_0008_04) {
                if(secondValueBytes != null && secondValueBytes.length > 2){
                    // The 0008 payload is three bytes: level at 0, button value at 2 and 1.
                    long bright = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[0]});
                    long speedLoop = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[2], secondValueBytes[1]});
                    valueDescribe =  context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_multislider_cap_0008_00) + ": " + bright +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_40) + ": " + speedLoop;
                }
            }
            else if(execAction == ACTION_EXECUTE.COMMAND_0502_00 ||
                    execAction == ACTION_EXECUTE.COMMAND_0502_01 ||
                    execAction == ACTION_EXECUTE.COMMAND_0502_02 ||
                    execAction == ACTION_EXECUTE.COMMAND_0502_03 ||
                    execAction == ACTION_EXECUTE.COMMAND_0502_04 ||
                    execAction == ACTION_EXECUTE.COMMAND_0502_05 ||
                    execAction == ACTION_EXECUTE.COMMAND_0502_06) {
                if(secondValueBytes != null && secondValueBytes.length > 4){
                    // The first byte packs the sound mode in bits 0 and 1 and the strobe flag in
                    // bits 2 and 3.
                    byte sounds = secondValueBytes[0];
                    // Masking with 3 keeps only the sound mode; with first byte 54 this is 2.
                    String soundMode = ACTION_PARAM_LOOP_DIRECTION.getName(context, ACTION_PARAM_LOOP_DIRECTION.fromByte((byte)(sounds & (byte) 3)),execAction);
                    long time = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[2], secondValueBytes[1]});
                    // With first byte 54, 54 & 12 = 4 and 4 >> 2 = 1, so the strobe details are
                    // printed.
                    byte strobeModeMask0508 = (byte) (sounds & (byte) 12);
                    strobeModeMask0508 = (byte) (strobeModeMask0508 >> 2);
                    String allValues =  context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_spinner_cap_sirenlevel) + ": " + soundMode +
                            ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_warning_duration) + ": " + time;
                    // Strobe duty (byte 3) and strobe level (byte 4) are only shown when the flag
                    // equals 1.
                    if(strobeModeMask0508 == 1){
                        // Byte 3 is the sirenButton value written by buildCommandBytes.
                        long duty = ConversionUtils.bytesToLong(new byte[]{secondValueBytes[3]});
                        String strobeLevel0508 = ACTION_PARAM_LOOP_DIRECTION.getName(context, ACTION_PARAM_LOOP_DIRECTION.fromByte(secondValueBytes[4]),execAction);
                        allValues = allValues + ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_strobe_duty) + ": " + duty +
                                ", " + context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_strobe_level) + ": " + strobeLevel0508;
                    }
                    valueDescribe = allValues;
                }
            }
        }
        else if(actionType == ACTION_TYPE.NOTIFICATION_SMS ||
                actionType == ACTION_TYPE.NOTIFICATION_MAIL) {
            String receivers = "";
            // SMS and mail show recipients and message, each cut to 50 characters plus " ..." when
            // longer; a 60-character message shows its first 50 characters followed by " ...".
            if(valueBytes != null){
                receivers = ConversionUtils.bytesToUtf8(valueBytes);
                // Truncation counts UTF-16 chars from String.length, not bytes.
                if(receivers.length() > 50)
                    receivers = receivers.substring(0, 50) + " ...";
            }
            String messageNtf = "";
            if(secondValueBytes != null){
                messageNtf = ConversionUtils.bytesToUtf8(secondValueBytes);
                if(messageNtf.length() > 50)
                    messageNtf = messageNtf.substring(0, 50) + " ...";
            }
            // Recipients and message go on separate lines using the platform line separator.
            valueDescribe = context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_notification_send_to_cap) + ": " + receivers +
                            System.getProperty("line.separator") +
                            context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_notification_send_message_cap) + ": " + messageNtf;
        }
        else if(actionType == ACTION_TYPE.NOTIFICATION_PHONE) {
            String messageNtf = "";
            if(secondValueBytes != null){
                messageNtf = ConversionUtils.bytesToUtf8(secondValueBytes);
                // Phone notifications only have a message, so they allow up to 100 characters
                // before cutting.
                if(messageNtf.length() > 100)
                    messageNtf = messageNtf.substring(0, 100) + " ...";
            }
            valueDescribe = context.getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_notification_send_message_cap) + ": " + messageNtf;
        }
        return valueDescribe;
    }

    /**
     * Collects the current choices into the fields HostActivity stores and calls addSmartAction or
     * updateSmartAction. isInsert decides the call; an update without currentAction writes
     * nothing.
     */
    public void saveAction(boolean isInsert){
        HostActivity hostActivity = (HostActivity) getActivity();
        // Without a type nothing is saved; the add and next buttons are also disabled in that
        // state.
        ACTION_TYPE actionType = (ACTION_TYPE) algorithmTypeSpinner.getSelectedItem();
        if(actionType==null) return;
        // The condition mode is the position of the checked radio button inside
        // conditionRadioGroup, so the buttons' order in the layout must match the 0 to 3 values
        // onCreateDialog maps to condition_0 to condition_3.
        int selectedRadioCondition = conditionRadioGroup.getCheckedRadioButtonId();
        View radioButton = conditionRadioGroup.findViewById(selectedRadioCondition);
        int conditionMode = conditionRadioGroup.indexOfChild(radioButton);
        // The type value is stored as an unsigned int, so a byte above 127 is not saved as a
        // negative number.
        int actionterType = ConversionUtils.toUnsignedInt(actionType.getValue());
        int id_endPoint = 0;
        // Cluster id and manufacturer code stay 0 for every type other than EXECUTE_COMMAND.
        Short clusterID = 0;
        Short macCode = 0;
        byte[] valueBytes = new byte[0];
        byte[] secondValueBytes = new byte[0];
        switch (actionType) {
            case EXECUTE_COMMAND:
                // The selected endpoint is read without a null check; updateButtonsEnabled keeps
                // saving disabled in insert mode until a real row is chosen.
                myMobileEndPoint endPoint = ((myMobileEndPoint) devSpinner.getSelectedItem());
                id_endPoint = endPoint.Id;
                macCode = endPoint.ManifactureCode;
                ACTION_EXECUTE selectedCommand = (ACTION_EXECUTE) commandSpinner.getSelectedItem();
                clusterID = ACTION_EXECUTE.getClusterID(selectedCommand);
                valueBytes = ACTION_EXECUTE.getCommand_AttributeID(selectedCommand);
                // valueBytes hold the command identifier from the enum and secondValueBytes the
                // parameter payload; the command listener later matches both when restoring.
                secondValueBytes = buildCommandBytes(actionType, selectedCommand);
                break;
            case ARM_DEVICE:
                id_endPoint = ((myMobileEndPoint) devSpinner.getSelectedItem()).Id;
                break;
            case DISARM_DEVICE:
                id_endPoint = ((myMobileEndPoint) devSpinner.getSelectedItem()).Id;
                break;
            case ACTIVATE_SCENE:
                // Scenes and zones store their Id in the same endpoint id field that device
                // actions use.
                id_endPoint = ((myMobileScenes) sceneSpinner.getSelectedItem()).Id;
                break;
            case ARM_IASZONE:
                id_endPoint = ((myMobileIASZones) zoneSpinner.getSelectedItem()).Id;
                break;
            case DISARM_IASZONE:
                id_endPoint = ((myMobileIASZones) zoneSpinner.getSelectedItem()).Id;
                break;
            case NOTIFICATION_PHONE:
                // Blank or whitespace-only text is not stored; the message is trimmed and stored
                // as UTF-8.
                if(notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0)
                    secondValueBytes = ConversionUtils.utf8ToBytes(notificationMessage.getText().toString().trim());
                // Notifications have no target object, so -1 is stored as the endpoint id.
                id_endPoint = -1;
                break;
            case NOTIFICATION_MAIL:
            case NOTIFICATION_SMS:
                // Mail and SMS store the trimmed recipients in valueBytes and the message in
                // secondValueBytes, the fields describeAction and the type listener read back.
                if(notificationSendTo.getText() != null && !notificationSendTo.getText().toString().trim().isEmpty() && notificationSendTo.getText().toString().trim().length() > 0)
                    valueBytes = ConversionUtils.utf8ToBytes(notificationSendTo.getText().toString().trim());
                if(notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0)
                    secondValueBytes = ConversionUtils.utf8ToBytes(notificationMessage.getText().toString().trim());
                id_endPoint = -1;
                break;
            // Unknown types return without saving.
            default:
                return;
        }
        // Second bytes!!
        if(secondValueBytes == null)
            secondValueBytes = new byte[0];
        // A null payload from buildCommandBytes was replaced by an empty array just above, so the
        // host always gets both arrays.
        if(isInsert)
            hostActivity.addSmartAction(algorithmId, conditionMode, actionterType, id_endPoint, clusterID, macCode, valueBytes, secondValueBytes);
        else
        {
            // Editing uses the id of the found action rather than actionId.
            if(currentAction!=null)
                hostActivity.updateSmartAction(currentAction.Id, algorithmId, conditionMode, actionterType, id_endPoint, clusterID, macCode, valueBytes, secondValueBytes);
        }
    }

    /**
     * Enables add and next (insert and wizard modes) or update (update mode) only when the chosen
     * type has a valid target: a real device, scene or zone row (Id not -100) or non-blank
     * notification text that passes isValidMail or isValidSms.
     */
    public void updateButtonsEnabled(){
        ACTION_TYPE actionType = (ACTION_TYPE) algorithmTypeSpinner.getSelectedItem();
        // The add and next buttons always get the same state, since only one of them is visible in
        // a mode.
        if(!updateMode) {
            if (actionType == null) {
                addButton.setEnabled(false);
                nextButton.setEnabled(false);
            } else {
                // For device commands only the device is checked, not the command or its
                // parameters.
                if ((actionType == ACTION_TYPE.EXECUTE_COMMAND || actionType == ACTION_TYPE.ARM_DEVICE || actionType == ACTION_TYPE.DISARM_DEVICE) &&
                        devSpinner.getSelectedItem() != null && ((myMobileEndPoint) devSpinner.getSelectedItem()).Id != -100) {
                    addButton.setEnabled(true);
                    nextButton.setEnabled(true);
                } else if (actionType == ACTION_TYPE.ACTIVATE_SCENE && sceneSpinner.getSelectedItem() != null &&
                        ((myMobileScenes) sceneSpinner.getSelectedItem()).Id != -100) {
                    addButton.setEnabled(true);
                    nextButton.setEnabled(true);
                } else if ((actionType == ACTION_TYPE.ARM_IASZONE || actionType == ACTION_TYPE.DISARM_IASZONE) &&
                        zoneSpinner.getSelectedItem() != null && ((myMobileIASZones) zoneSpinner.getSelectedItem()).Id != -100) {
                    addButton.setEnabled(true);
                    nextButton.setEnabled(true);
                } else if (actionType == ACTION_TYPE.NOTIFICATION_PHONE &&
                        notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0){
                    addButton.setEnabled(true);
                    nextButton.setEnabled(true);
                }else if (actionType == ACTION_TYPE.NOTIFICATION_MAIL &&
                        notificationSendTo.getText() != null && !notificationSendTo.getText().toString().trim().isEmpty() && notificationSendTo.getText().toString().trim().length() > 0 && isValidMail(notificationSendTo.getText().toString().trim()) &&
                        notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0){
                    // Mail needs both a non-blank recipient list accepted by isEmailList and a
                    // non-blank message.
                    addButton.setEnabled(true);
                    nextButton.setEnabled(true);
                }else if (actionType == ACTION_TYPE.NOTIFICATION_SMS &&
                        notificationSendTo.getText() != null && !notificationSendTo.getText().toString().trim().isEmpty() && notificationSendTo.getText().toString().trim().length() > 0 && isValidSms(notificationSendTo.getText().toString().trim()) &&
                        notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0){
                    addButton.setEnabled(true);
                    nextButton.setEnabled(true);
                }else {
                    addButton.setEnabled(false);
                    nextButton.setEnabled(false);
                }
            }
        } else {
            // In update mode each type checks the same conditions as in insert mode but only
            // toggles the update button; a type not listed falls through to the final branch,
            // which enables it.
            if (actionType != null && (actionType == ACTION_TYPE.EXECUTE_COMMAND || actionType == ACTION_TYPE.ARM_DEVICE || actionType == ACTION_TYPE.DISARM_DEVICE)) {
                if(devSpinner.getSelectedItem() != null && ((myMobileEndPoint) devSpinner.getSelectedItem()).Id != -100)
                    updateButton.setEnabled(true);
                else
                    updateButton.setEnabled(false);
            }
            else if (actionType != null && actionType == ACTION_TYPE.ACTIVATE_SCENE) {
                if(sceneSpinner.getSelectedItem() != null && ((myMobileScenes) sceneSpinner.getSelectedItem()).Id != -100)
                    updateButton.setEnabled(true);
                else
                    updateButton.setEnabled(false);
            }
            else if (actionType != null &&
                    (actionType == ACTION_TYPE.ARM_IASZONE || actionType == ACTION_TYPE.DISARM_IASZONE)) {
                if(zoneSpinner.getSelectedItem() != null && ((myMobileIASZones) zoneSpinner.getSelectedItem()).Id != -100)
                    updateButton.setEnabled(true);
                else
                    updateButton.setEnabled(false);
            }
            else if (actionType != null &&
                    (actionType == ACTION_TYPE.NOTIFICATION_PHONE)) {
                if(notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0)
                    updateButton.setEnabled(true);
                else
                    updateButton.setEnabled(false);
            }
            else if (actionType != null &&
                    (actionType == ACTION_TYPE.NOTIFICATION_MAIL)) {
                // Mail and SMS require a valid recipient and a non-blank message before update is
                // allowed, as when inserting.
                if(notificationSendTo.getText() != null && !notificationSendTo.getText().toString().trim().isEmpty() && notificationSendTo.getText().toString().trim().length() > 0 && isValidMail(notificationSendTo.getText().toString().trim()) &&
                   notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0)
                    updateButton.setEnabled(true);
                else
                    updateButton.setEnabled(false);
            }
            else if (actionType != null &&
                    (actionType == ACTION_TYPE.NOTIFICATION_SMS)) {
                if(notificationSendTo.getText() != null && !notificationSendTo.getText().toString().trim().isEmpty() && notificationSendTo.getText().toString().trim().length() > 0 && isValidSms(notificationSendTo.getText().toString().trim()) &&
                        notificationMessage.getText() != null && !notificationMessage.getText().toString().trim().isEmpty() && notificationMessage.getText().toString().trim().length() > 0)
                    updateButton.setEnabled(true);
                else
                    updateButton.setEnabled(false);
            }
            else
                updateButton.setEnabled(true);
        }
    }

    /**
     * Accepts whatever ConversionUtils.isEmailList accepts.
     */
    public static boolean isValidMail(String value){
        return ConversionUtils.isEmailList(value);
    }

    /**
     * Accepts whatever ConversionUtils.isPhoneNumber accepts.
     */
    public static boolean isValidSms(String value){
        return ConversionUtils.isPhoneNumber(value);
    }
}
