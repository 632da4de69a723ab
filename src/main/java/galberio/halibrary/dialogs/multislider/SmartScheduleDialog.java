/*
 * Collects one schedule condition for a smart algorithm, either one-time (a date and a time) or
 * periodic (optional begin and end dates, an optional daily time window, a repeat interval in
 * minutes and a weekday mask), and hands it to the HostActivity. onCreateDialog reads the
 * arguments, wires every control, and in update mode prefills the controls from the matching
 * condition. Each checkbox, radio and text change ends in refreshState, which runs validate and
 * buildInfoText and enables the action buttons only when validate returns null. The date and time
 * buttons open a DateTimePickerDialog whose bounds are derived from the other fields. The save
 * buttons call saveSchedule, which turns the button texts into millisecond values for
 * addSmartSchedule or updateSmartSchedule.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import galberio.halibrary.HostActivity;
import galberio.halibrary.R;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;
import galberio.halibrary.bytes.ConversionUtils;

import java.util.Calendar;
import java.util.Date;

public class SmartScheduleDialog extends DialogFragment {

    /**
     * Set from the "isUpdate" argument; it picks the update layout and prefill path in
     * onCreateDialog and makes refreshState skip the newScheduleCheckBox rule for the buttons.
     */
    private boolean updateMode = false;
    /**
     * Set from the "isWizard" argument; while it is true and newScheduleCheckBox is unchecked,
     * validate returns null and buildInfoText returns an empty string, so nothing in the schedule
     * panel is checked.
     */
    private boolean wizardMode = false;

    /**
     * Both ids stay 0 when their argument keys are absent; scheduleId is only used in update mode,
     * to find the condition by Id and to pass to updateSmartSchedule.
     */
    int algorithmId = 0;
    int scheduleId = 0;

    /**
     * The condition of the loaded algorithm whose Id equals scheduleId, or null if none matched;
     * saveSchedule(false) skips the update call while it is null.
     */
    SmartCondition selectedSchedule = null;

    View view;
    Bundle args;
    /**
     * Inside the anonymous listeners below, "this" is the listener object, so this field is what
     * lets them hand the fragment itself to each picker as its listener.
     */
    SmartScheduleDialog dialog = this;

    CheckBox newScheduleCheckBox;
    TextView newScheduleHelp;

    LinearLayout schedulePanel;

    Button beginDateButton;
    Button endDateButton;
    Button beginTimeButton;
    Button endTimeButton;

    Button dateButton;
    Button timeButton;

    CheckBox beginDateCheckBox;
    CheckBox endDateCheckBox;
    CheckBox beginTimeCheckBox;
    CheckBox endTimeCheckBox;

    CheckBox daysOfWeekCheckBox;
    CheckBox day0CheckBox;
    CheckBox day1CheckBox;
    CheckBox day2CheckBox;
    CheckBox day3CheckBox;
    CheckBox day4CheckBox;
    CheckBox day5CheckBox;
    CheckBox day6CheckBox;

    TextView errorText;
    TextView infoText;
    EditText periodEdit;

    RadioGroup scheduleTypeGroup;
    RadioButton onetimeRadio;
    RadioButton periodRadio;

    LinearLayout onetimePanel;
    LinearLayout periodPanel;

    Button cancelButton;
    Button addButton;
    Button updateButton;
    Button nextButton;

    /**
     * Shared by the begin-date and end-date buttons and told apart by view id. It builds
     * currentDate, minDate and maxDate so that the begin date stays strictly before the end date.
     * Example: with end date on the 10th, the begin picker allows today up to the 9th; with begin
     * date on the 10th, the end picker starts at the 11th.
     */
    View.OnClickListener dateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Today's date truncated to the day, used both as the earliest allowed begin date and
            // as the default shown value.
            Date todayDate = ConversionUtils.truncateToDayDefault(new Date());
            Bundle bundle = new Bundle();
            Button senderButton = (Button)v;

            // An empty button means no date has been chosen yet, so the picker opens on today for
            // the begin date and on tomorrow for the end date; otherwise it opens on the date
            // already shown.
            if (senderButton.getText() == null || senderButton.getText().toString().isEmpty()) {
                if (senderButton.getId() == beginDateButton.getId()) {
                    bundle.putLong("currentDate", todayDate.getTime());
                } else {
                    bundle.putLong("currentDate", ConversionUtils.addDays(1, ConversionUtils.truncateToDayDefault(new Date())).getTime());
                }
            } else {
                bundle.putLong("currentDate", ConversionUtils.parseDay(senderButton.getText().toString()).getTime());
            }

            // The begin date can never be earlier than today.
            if (senderButton.getId() == beginDateButton.getId()) {
                bundle.putLong("minDate", todayDate.getTime());

                // An end date that is checked but still empty adds no maxDate, leaving the begin
                // picker open-ended.
                if (endDateCheckBox.isChecked()) {
                    if (endDateButton.getText() == null || endDateButton.getText().toString().isEmpty()) {
                    } else {
                        // One day before the end date, so the begin date cannot reach or pass it.
                        bundle.putLong("maxDate", ConversionUtils.addDays(-1, ConversionUtils.parseDay(endDateButton.getText().toString())).getTime());
                    }
                }
            } else {

                // The end picker never gets a maxDate; its minimum is the day after the begin date
                // when one is shown, and tomorrow otherwise, so it is always at least one day
                // after today.
                if (beginDateCheckBox.isChecked()) {
                    if (beginDateButton.getText() == null || beginDateButton.getText().toString().isEmpty()) {
                        bundle.putLong("minDate", ConversionUtils.addDays(1, ConversionUtils.truncateToDayDefault(new Date())).getTime());
                    } else {
                        bundle.putLong("minDate", ConversionUtils.addDays(1, ConversionUtils.parseDay(beginDateButton.getText().toString())).getTime());
                    }
                } else {
                    bundle.putLong("minDate", ConversionUtils.addDays(1, ConversionUtils.truncateToDayDefault(new Date())).getTime());
                }
            }

            HostActivity hostActivity = (HostActivity)getActivity();
            // Only the begin branch can set both keys. When they are equal the range holds a
            // single day, for example end date set to tomorrow gives min today and max today, so a
            // message is shown instead of a picker.
            if (bundle.containsKey("minDate") && bundle.containsKey("maxDate") && bundle.getLong("minDate") == bundle.getLong("maxDate")) {
                hostActivity.showMessage(hostActivity.getResources().getString(R.string.smart_dialog_smartschedule_no_choice));
            } else {
                DateTimePickerDialog picker = new DateTimePickerDialog();

                // All date-button listeners in this class use 0 here and all time-button listeners
                // use 1.
                picker.mType = 0;
                picker.pickerButton = senderButton;
                // The picker gets this fragment through the dialog field, not the listener object.
                picker.listener = dialog;
                picker.setArguments(bundle);
                // The picker cannot be dismissed by tapping outside or by the back key, so the
                // user leaves it through its own controls.
                picker.setCancelable(false);

                FragmentManager fm = hostActivity.getSupportFragmentManager();
                // The picker is shown only when a fragment manager is available; otherwise the
                // click does nothing.
                if (fm != null) {
                    picker.show(fm, "dialog");
                }
            }
        }
    };

    /**
     * Shared by the begin-time and end-time buttons. Times are modelled as instants on today's
     * date, so the bounds run from today's midnight to 23:59. The begin picker's maximum is one
     * minute before a set end time, and the end picker's minimum is one minute after a set begin
     * time. Example: end 18:00 gives a begin range 00:00 to 17:59; begin 08:00 gives an end range
     * 08:01 to 23:59.
     */
    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Date todayDate = ConversionUtils.truncateToDayDefault(new Date());
            Bundle bundle = new Bundle();
            long lowerTimeLimit = todayDate.getTime();
            // Midnight plus 86,400,000 ms minus 60,000 ms, which is 23:59 today.
            long upperTimeLimit = todayDate.getTime() + (DateUtils.DAY_IN_MILLIS - DateUtils.MINUTE_IN_MILLIS);
            Button senderButton = (Button)v;

            // With no time shown, the begin picker opens at 00:00 and the end picker at 23:59, the
            // two ends of the allowed day.
            if (senderButton.getText() == null || senderButton.getText().toString().isEmpty()) {
                if (senderButton.getId() == beginTimeButton.getId()) {
                    bundle.putLong("currentDate", todayDate.getTime());
                } else {
                    bundle.putLong("currentDate", todayDate.getTime() + (DateUtils.DAY_IN_MILLIS - DateUtils.MINUTE_IN_MILLIS));
                }
            } else {
                // The "HH:mm" button text is joined to today's formatted day and ":00" seconds so
                // parseDateTime can turn it into an instant on the same day as the bounds.
                bundle.putLong("currentDate", ConversionUtils.parseDateTime(ConversionUtils.formatDay(todayDate) + " " + senderButton.getText().toString() + ":00").getTime());
            }

            if (senderButton.getId() == beginTimeButton.getId()) {
                if (endTimeCheckBox.isChecked()) {
                    if (endTimeButton.getText() == null || endTimeButton.getText().toString().isEmpty()) {
                    } else {
                        // An end time that is checked but empty leaves the upper limit at 23:59.
                        upperTimeLimit = ConversionUtils.parseDateTime(ConversionUtils.formatDay(todayDate) + " " + endTimeButton.getText().toString() + ":00").getTime() - DateUtils.MINUTE_IN_MILLIS;
                    }
                }
            } else {

                if (beginTimeCheckBox.isChecked()) {
                    if (beginTimeButton.getText() == null || beginTimeButton.getText().toString().isEmpty()) {
                    } else {
                        // A begin time that is checked but empty leaves the lower limit at
                        // midnight.
                        lowerTimeLimit = ConversionUtils.parseDateTime(ConversionUtils.formatDay(todayDate) + " " + beginTimeButton.getText().toString() + ":00").getTime() + DateUtils.MINUTE_IN_MILLIS;
                    }
                }
            }

            // Unlike the date listener, both keys are always written here, so no min-equals-max
            // check is made before opening the picker.
            bundle.putLong("minDate", lowerTimeLimit);
            bundle.putLong("maxDate", upperTimeLimit);

            DateTimePickerDialog picker = new DateTimePickerDialog();

            picker.mType = 1;
            picker.pickerButton = senderButton;
            picker.listener = dialog;
            picker.setArguments(bundle);
            picker.setCancelable(false);

            FragmentManager fm = ((HostActivity)getActivity()).getSupportFragmentManager();
            if (fm != null) {
                picker.show(fm, "dialog");
            }
        }
    };

    /**
     * Date picker for the one-time schedule: it opens on the shown date or on today and only
     * bounds the choice from below, at today.
     */
    View.OnClickListener oneTimeDateListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Date todayDate = ConversionUtils.truncateToDayDefault(new Date());
            Bundle bundle = new Bundle();
            Button senderButton = (Button)v;

            if (senderButton.getText() == null || senderButton.getText().toString().isEmpty()) {
                bundle.putLong("currentDate", todayDate.getTime());
            } else {
                bundle.putLong("currentDate", ConversionUtils.parseDay(senderButton.getText().toString()).getTime());
            }

            bundle.putLong("minDate", todayDate.getTime());

            HostActivity hostActivity = (HostActivity)getActivity();
            DateTimePickerDialog picker = new DateTimePickerDialog();

            picker.mType = 0;
            picker.pickerButton = senderButton;
            picker.listener = dialog;
            picker.setArguments(bundle);
            picker.setCancelable(false);

            FragmentManager fm = hostActivity.getSupportFragmentManager();
            if (fm != null) {
                picker.show(fm, "dialog");
            }
        }
    };

    /**
     * Time picker for the one-time schedule: the whole day from 00:00 to 23:59 is allowed, with no
     * dependency on any other field.
     */
    View.OnClickListener oneTimeTimeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Date todayDate = ConversionUtils.truncateToDayDefault(new Date());
            Bundle bundle = new Bundle();
            long lowerTimeLimit = todayDate.getTime();
            long upperTimeLimit = todayDate.getTime() + (DateUtils.DAY_IN_MILLIS - DateUtils.MINUTE_IN_MILLIS);
            Button senderButton = (Button)v;

            // With no time shown the picker opens at midnight today.
            if (senderButton.getText() == null || senderButton.getText().toString().isEmpty()) {
                bundle.putLong("currentDate", todayDate.getTime());
            } else {
                bundle.putLong("currentDate", ConversionUtils.parseDateTime(ConversionUtils.formatDay(todayDate) + " " + senderButton.getText().toString() + ":00").getTime());
            }

            bundle.putLong("minDate", lowerTimeLimit);
            bundle.putLong("maxDate", upperTimeLimit);

            DateTimePickerDialog picker = new DateTimePickerDialog();

            picker.mType = 1;
            picker.pickerButton = senderButton;
            picker.listener = dialog;
            picker.setArguments(bundle);
            picker.setCancelable(false);

            FragmentManager fm = ((HostActivity)getActivity()).getSupportFragmentManager();
            if (fm != null) {
                picker.show(fm, "dialog");
            }
        }
    };

    /**
     * Checking the begin date prefills it: one day before the end date when an end date is checked
     * and shown, so the order is kept, and today otherwise. Example: end date on the 10th gives a
     * begin date on the 9th. Unchecking clears the text, and saveSchedule reads an empty text as
     * no begin date.
     */
    CompoundButton.OnCheckedChangeListener beginDateCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                if (endDateCheckBox.isChecked()) {
                    if (endDateButton.getText() == null || endDateButton.getText().toString().isEmpty()) {
                        Date begindate = new Date();
                        beginDateButton.setText(ConversionUtils.formatDay(begindate));
                    } else {
                        Date enddate = ConversionUtils.addDays(-1, ConversionUtils.parseDay(endDateButton.getText().toString()));
                        beginDateButton.setText(ConversionUtils.formatDay(enddate));
                    }
                } else {
                    Date begindate = new Date();
                    beginDateButton.setText(ConversionUtils.formatDay(begindate));
                }
            } else {
                beginDateButton.setText("");
            }

            // The date button can only be used while its checkbox is checked.
            beginDateButton.setEnabled(isChecked);
            refreshState();
        }
    };

    /**
     * Checking the end date prefills it with the day after the begin date when a begin date is
     * checked and shown, and with tomorrow otherwise, so it always starts after the begin date.
     */
    CompoundButton.OnCheckedChangeListener endDateCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                if (beginDateCheckBox.isChecked()) {
                    if (beginDateButton.getText() == null || beginDateButton.getText().toString().isEmpty()) {
                        Date enddate = ConversionUtils.addDays(1, new Date());
                        endDateButton.setText(ConversionUtils.formatDay(enddate));
                    } else {
                        Date enddate = ConversionUtils.addDays(1, ConversionUtils.parseDay(beginDateButton.getText().toString()));
                        endDateButton.setText(ConversionUtils.formatDay(enddate));
                    }
                } else {
                    Date enddate = ConversionUtils.addDays(1, new Date());
                    endDateButton.setText(ConversionUtils.formatDay(enddate));
                }
            } else {
                endDateButton.setText("");
            }

            endDateButton.setEnabled(isChecked);
            refreshState();
        }
    };

    /**
     * Checking the begin time prefills 00:00 and unlocks the end-time checkbox, so an end time can
     * only be set while a begin time is. If the end time is already 00:00 no earlier begin time
     * exists, so a message is shown and the box unchecks itself.
     */
    CompoundButton.OnCheckedChangeListener beginTimeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                if (endTimeCheckBox.isChecked() && endTimeButton.getText() != null && !endTimeButton.getText().toString().isEmpty() && endTimeButton.getText().toString().equals("00:00")) {
                    HostActivity hostActivity = (HostActivity)getActivity();
                    hostActivity.showMessage(hostActivity.getResources().getString(R.string.smart_dialog_smartschedule_no_choice_time));

                    beginTimeButton.setText("");
                    // Unchecking here fires this listener again with isChecked false, which clears
                    // the text, locks the end-time controls and refreshes; the return keeps the
                    // outer call from overriding that.
                    beginTimeCheckBox.setChecked(false);
                    return;

                } else {
                    beginTimeButton.setText("00:00");
                    // The end-time button follows the end-time checkbox, so a previously checked
                    // end time becomes editable again.
                    endTimeCheckBox.setEnabled(true);

                    if (endTimeCheckBox.isChecked()) {
                        endTimeButton.setEnabled(true);
                    } else {
                        endTimeButton.setEnabled(false);
                    }
                }

            } else {
                beginTimeButton.setText("");
                // The end-time checkbox is disabled but not unchecked, so it can stay checked
                // while disabled; saveSchedule therefore also tests isEnabled before reading the
                // end time.
                endTimeCheckBox.setEnabled(false);
                endTimeButton.setEnabled(false);
            }

            beginTimeButton.setEnabled(isChecked);
            refreshState();
        }
    };

    /**
     * Checking the end time prefills 23:59, the latest minute of the day. If the begin time is
     * already 23:59 no later end exists, so a message is shown and the box unchecks itself, which
     * re-enters this listener to clear the text.
     */
    CompoundButton.OnCheckedChangeListener endTimeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                if (beginTimeCheckBox.isChecked() && beginTimeButton.getText() != null && !beginTimeButton.getText().toString().isEmpty() && beginTimeButton.getText().toString().equals("23:59")) {
                    HostActivity hostActivity = (HostActivity)getActivity();
                    hostActivity.showMessage(hostActivity.getResources().getString(R.string.smart_dialog_smartschedule_no_choice_time));

                    endTimeButton.setText("");
                    endTimeCheckBox.setChecked(false);
                    return;

                } else {
                    endTimeButton.setText("23:59");
                }

            } else {
                endTimeButton.setText("");
            }

            endTimeButton.setEnabled(isChecked);
            refreshState();
        }
    };

    /**
     * The master weekday checkbox only enables or disables the seven day boxes; their checked
     * states are kept, and saveSchedule and validate ignore them while the master box is
     * unchecked.
     */
    CompoundButton.OnCheckedChangeListener daysOfWeekCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                day0CheckBox.setEnabled(true);
                day1CheckBox.setEnabled(true);
                day2CheckBox.setEnabled(true);
                day3CheckBox.setEnabled(true);
                day4CheckBox.setEnabled(true);
                day5CheckBox.setEnabled(true);
                day6CheckBox.setEnabled(true);

            } else {
                day0CheckBox.setEnabled(false);
                day1CheckBox.setEnabled(false);
                day2CheckBox.setEnabled(false);
                day3CheckBox.setEnabled(false);
                day4CheckBox.setEnabled(false);
                day5CheckBox.setEnabled(false);
                day6CheckBox.setEnabled(false);
            }

            refreshState();
        }
    };

    /**
     * Each day box only triggers a refresh, so validate can report an empty weekday selection at
     * once.
     */
    CompoundButton.OnCheckedChangeListener dayCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            refreshState();
        }
    };

    /**
     * Switching to one-time shows its panel and fills an empty date with today and an empty time
     * with 00:00, so validate has values to accept right away; switching to periodic only swaps
     * panels and keeps the one-time values.
     */
    RadioGroup.OnCheckedChangeListener scheduleTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (onetimeRadio.getId() == checkedId) {
                onetimePanel.setVisibility(View.VISIBLE);
                periodPanel.setVisibility(View.GONE);

                if (dateButton != null && (dateButton.getText() == null || dateButton.getText().toString().isEmpty())) {
                    dateButton.setText(ConversionUtils.formatDay(new Date()));
                }

                if (timeButton != null && (timeButton.getText() == null || timeButton.getText().toString().isEmpty())) {
                    timeButton.setText("00:00");
                }

            } else {
                onetimePanel.setVisibility(View.GONE);
                periodPanel.setVisibility(View.VISIBLE);
            }

            refreshState();
        }
    };

    public SmartScheduleDialog() {}

    /**
     * Gives the anonymous click listeners a way to close the fragment.
     */
    public void dismissDialog() {
        this.dismiss();
    }

    /**
     * Inflates the layout, reads the arguments, finds and wires every control, then applies one of
     * three layouts: update, wizard or plain add. Update mode also prefills the controls from the
     * stored condition. The listeners are attached before the prefill, so the prefill's setChecked
     * calls run them as a user click would. A final refreshState sets the buttons, error and info
     * text before the dialog is built.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_smart_algorithm_add_smart_schedule, null);
        builder.setView(view);

        // The arguments are dereferenced without a null check, so the fragment needs a Bundle set
        // before it is shown.
        args = getArguments();

        if (args.containsKey("isUpdate")) {
            updateMode = args.getBoolean("isUpdate");
        }

        if (args.containsKey("isWizard")) {
            wizardMode = args.getBoolean("isWizard");
        }

        if (args.containsKey("mySmartAlgorithmId")) {
            algorithmId = args.getInt("mySmartAlgorithmId");
        }

        if (args.containsKey("mySmartScheduleId")) {
            scheduleId = args.getInt("mySmartScheduleId");
        }

        // The insert title is the default; the update and wizard branches replace it before
        // builder.setTitle.
        String dialogTitle = getResources().getString(R.string.smart_dialog_addsmartschedule_title_ins);

        newScheduleCheckBox = (CheckBox)view.findViewById(R.id.checkbox_new_schedule);
        newScheduleHelp = (TextView)view.findViewById(R.id.smartalgorithm_checkbox_new_schedule_help_value);

        schedulePanel = (LinearLayout)view.findViewById(R.id.schedulePanel);

        beginDateButton = (Button)view.findViewById(R.id.smartschedule_begindate_val);
        endDateButton = (Button)view.findViewById(R.id.smartschedule_enddate_val);
        // One listener serves both date buttons and tells them apart by id; the time buttons below
        // are wired the same way.
        beginDateButton.setOnClickListener(dateClickListener);
        endDateButton.setOnClickListener(dateClickListener);

        beginTimeButton = (Button)view.findViewById(R.id.smartschedule_begintime_val);
        endTimeButton = (Button)view.findViewById(R.id.smartschedule_endtime_val);
        beginTimeButton.setOnClickListener(timeClickListener);
        endTimeButton.setOnClickListener(timeClickListener);

        beginDateCheckBox = (CheckBox)view.findViewById(R.id.smartschedule_begindate_cap);
        beginDateCheckBox.setOnCheckedChangeListener(beginDateCheckListener);

        endDateCheckBox = (CheckBox)view.findViewById(R.id.smartschedule_enddate_cap);
        endDateCheckBox.setOnCheckedChangeListener(endDateCheckListener);

        beginTimeCheckBox = (CheckBox)view.findViewById(R.id.smartschedule_begintime_cap);
        beginTimeCheckBox.setOnCheckedChangeListener(beginTimeCheckListener);

        endTimeCheckBox = (CheckBox)view.findViewById(R.id.smartschedule_endtime_cap);
        endTimeCheckBox.setOnCheckedChangeListener(endTimeCheckListener);

        daysOfWeekCheckBox = (CheckBox)view.findViewById(R.id.smartalgorithm_DaysOfWeek);
        daysOfWeekCheckBox.setOnCheckedChangeListener(daysOfWeekCheckListener);

        day0CheckBox = (CheckBox)view.findViewById(R.id.day_0);
        day1CheckBox = (CheckBox)view.findViewById(R.id.day_1);
        day2CheckBox = (CheckBox)view.findViewById(R.id.day_2);
        day3CheckBox = (CheckBox)view.findViewById(R.id.day_3);
        day4CheckBox = (CheckBox)view.findViewById(R.id.day_4);
        day5CheckBox = (CheckBox)view.findViewById(R.id.day_5);
        day6CheckBox = (CheckBox)view.findViewById(R.id.day_6);

        day0CheckBox.setOnCheckedChangeListener(dayCheckListener);
        day1CheckBox.setOnCheckedChangeListener(dayCheckListener);
        day2CheckBox.setOnCheckedChangeListener(dayCheckListener);
        day3CheckBox.setOnCheckedChangeListener(dayCheckListener);
        day4CheckBox.setOnCheckedChangeListener(dayCheckListener);
        day5CheckBox.setOnCheckedChangeListener(dayCheckListener);
        day6CheckBox.setOnCheckedChangeListener(dayCheckListener);

        errorText = (TextView)view.findViewById(R.id.smartalgorithm_error);
        infoText = (TextView)view.findViewById(R.id.smartalgorithm_info);
        periodEdit = (EditText)view.findViewById(R.id.smartalgorithm_period_val);

        scheduleTypeGroup = (RadioGroup)view.findViewById(R.id.schedule_type);
        // The radio listener is attached before the update prefill, so scheduleTypeGroup.check
        // there also switches the panels.
        scheduleTypeGroup.setOnCheckedChangeListener(scheduleTypeListener);

        onetimeRadio = (RadioButton)view.findViewById(R.id.schedule_type_0);
        periodRadio = (RadioButton)view.findViewById(R.id.schedule_type_1);

        onetimePanel = (LinearLayout)view.findViewById(R.id.schedulePanel_onetime);
        periodPanel = (LinearLayout)view.findViewById(R.id.schedulePanel_period);

        dateButton = (Button)view.findViewById(R.id.smartschedule_date_val);
        dateButton.setOnClickListener(oneTimeDateListener);

        timeButton = (Button)view.findViewById(R.id.smartschedule_time_val);
        timeButton.setOnClickListener(oneTimeTimeListener);

        cancelButton = (Button)view.findViewById(R.id.cncButton);
        updateButton = (Button)view.findViewById(R.id.updButton);
        addButton = (Button)view.findViewById(R.id.addButton);
        nextButton = (Button)view.findViewById(R.id.nextButton);

        HostActivity hostActivity = (HostActivity)getActivity();

        // Update mode hides the help texts, wizard image and new-schedule checkbox, forces the
        // schedule panel visible, and loads the stored values into the controls.
        if (updateMode) {
            dialogTitle = getResources().getString(R.string.smart_dialog_addsmartschedule_title_upd);

            TextView helpCap = (TextView)view.findViewById(R.id.smartalgorithm_help_cap);
            helpCap.setVisibility(View.GONE);

            TextView helpValue = (TextView)view.findViewById(R.id.smartalgorithm_help_value);
            helpValue.setVisibility(View.GONE);

            ImageView wizardImage = (ImageView)view.findViewById(R.id.smartalgorithm_wizard_image);
            wizardImage.setVisibility(View.GONE);

            newScheduleCheckBox.setVisibility(View.GONE);
            newScheduleHelp.setVisibility(View.GONE);
            schedulePanel.setVisibility(View.VISIBLE);

            // The condition is looked up in the algorithm returned by the host; if the algorithm,
            // its conditions or the id is missing, the controls keep their defaults and no update
            // will be sent.
            SmartAlgorithm myAlgorithm = hostActivity.findSmartAlgorithm(algorithmId);

            if (myAlgorithm != null) {
                if (myAlgorithm.conditions != null) {
                    for (SmartCondition condition : myAlgorithm.conditions) {
                        if (condition.Id == scheduleId) {
                            selectedSchedule = condition;
                            break;
                        }
                    }
                }
            }

            if (selectedSchedule != null) {
                // Type 0 is loaded as a one-time schedule and any other value as periodic,
                // matching the conditiontype values 0 and 1 written by saveSchedule.
                if (selectedSchedule.Type == 0) {
                    scheduleTypeGroup.check(onetimeRadio.getId());

                    if (selectedSchedule.firstValue != null) {
                        // firstValue is read as epoch milliseconds and shown as a day.
                        Date selected = new Date(selectedSchedule.firstValue);
                        dateButton.setText(ConversionUtils.formatDay(selected));
                    }

                    if (selectedSchedule.thirdValue != null) {
                        // thirdValue holds milliseconds since midnight; it is added to today's
                        // start and formatted as hours and minutes. Example: 30,600,000 ms is 510
                        // minutes, shown as 08:30.
                        Date todayStart = ConversionUtils.truncateToDay(new Date());
                        long timeMillis = todayStart.getTime() + selectedSchedule.thirdValue;
                        Date selected = new Date(timeMillis);
                        timeButton.setText(ConversionUtils.formatHourMinute(selected));
                    }
                } else {
                    scheduleTypeGroup.check(periodRadio.getId());

                    // valueFlags carries the interval in minutes, with 0 loaded as an empty,
                    // disabled field. The enabled state set here is recomputed from the time
                    // checkboxes by refreshState at the end of onCreateDialog.
                    if (selectedSchedule.valueFlags == 0) {
                        periodEdit.setText("");
                        periodEdit.setEnabled(false);
                    } else {
                        periodEdit.setText(String.valueOf(selectedSchedule.valueFlags));
                        periodEdit.setEnabled(true);
                    }

                    if (selectedSchedule.firstValue != null) {
                        // Checking first fires beginDateCheckListener, which writes a default
                        // date; setting the text afterwards makes the stored date replace that
                        // default. The same order is kept for the other three fields.
                        beginDateCheckBox.setChecked(true);
                        Date selected = new Date(selectedSchedule.firstValue);
                        beginDateButton.setText(ConversionUtils.formatDay(selected));

                    } else {
                        // setChecked(false) fires the listener only when the box was checked, so
                        // the text is also cleared here directly.
                        beginDateCheckBox.setChecked(false);
                        beginDateButton.setText("");
                    }

                    if (selectedSchedule.secondValue != null) {
                        endDateCheckBox.setChecked(true);
                        Date selected = new Date(selectedSchedule.secondValue);
                        endDateButton.setText(ConversionUtils.formatDay(selected));

                    } else {
                        endDateCheckBox.setChecked(false);
                        endDateButton.setText("");
                    }

                    // The end time is only loaded inside the begin-time branch because the
                    // end-time checkbox is unlocked only by checking the begin time.
                    if (selectedSchedule.thirdValue != null) {
                        beginTimeCheckBox.setChecked(true);
                        Date todayStart = ConversionUtils.truncateToDay(new Date());
                        long timeMillis = todayStart.getTime() + selectedSchedule.thirdValue;
                        Date selected = new Date(timeMillis);
                        beginTimeButton.setText(ConversionUtils.formatHourMinute(selected));

                        if (selectedSchedule.fourthValue != null) {
                            endTimeCheckBox.setChecked(true);
                            timeMillis = ConversionUtils.truncateToDay(new Date()).getTime() + selectedSchedule.fourthValue;
                            selected = new Date(timeMillis);
                            endTimeButton.setText(ConversionUtils.formatHourMinute(selected));
                        } else {
                            endTimeCheckBox.setChecked(false);
                            endTimeButton.setText("");
                        }

                    } else {
                        beginTimeCheckBox.setChecked(false);
                        beginTimeButton.setText("");

                        endTimeCheckBox.setChecked(false);
                        endTimeButton.setText("");
                    }

                    // compareCondition is a weekday bitmask with day_0 in bit 0 up to day_6 in bit
                    // 6 (0x40), and 0 means no weekday limit. Example: 0x05 checks day_0 and
                    // day_2. The day boxes are set before the master box, whose listener then
                    // enables them.
                    if (selectedSchedule.compareCondition == 0) {
                        daysOfWeekCheckBox.setChecked(false);
                    } else {
                        day0CheckBox.setChecked((selectedSchedule.compareCondition & 1) != 0);
                        day1CheckBox.setChecked((selectedSchedule.compareCondition & 2) != 0);
                        day2CheckBox.setChecked((selectedSchedule.compareCondition & 4) != 0);
                        day3CheckBox.setChecked((selectedSchedule.compareCondition & 8) != 0);
                        day4CheckBox.setChecked((selectedSchedule.compareCondition & 0x10) != 0);
                        day5CheckBox.setChecked((selectedSchedule.compareCondition & 0x20) != 0);
                        day6CheckBox.setChecked((selectedSchedule.compareCondition & 0x40) != 0);

                        daysOfWeekCheckBox.setChecked(true);
                    }
                }
            }

            // The update button starts disabled; the refreshState at the end of onCreateDialog
            // sets its real state.
            updateButton.setEnabled(false);
            updateButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

        } else if (wizardMode) {
            // Wizard mode shows help text and the new-schedule checkbox; the schedule panel is
            // shown only while that checkbox is checked, and Next replaces Add.
            dialogTitle = getResources().getString(R.string.smart_dialog_addsmartschedule_title_ins_wizard);

            TextView helpCap = (TextView)view.findViewById(R.id.smartalgorithm_help_cap);
            helpCap.setText(getResources().getString(R.string.smart_dialog_addsmartschedule_help_cap_ins_wizard));

            TextView helpValue = (TextView)view.findViewById(R.id.smartalgorithm_help_value);
            helpValue.setText(getResources().getString(R.string.smart_dialog_smartschedule_help_value_ins_wizard));

            newScheduleCheckBox.setVisibility(View.VISIBLE);

            if (newScheduleCheckBox.isChecked()) {
                newScheduleHelp.setVisibility(View.GONE);
                schedulePanel.setVisibility(View.VISIBLE);
            } else {
                newScheduleHelp.setVisibility(View.VISIBLE);
                schedulePanel.setVisibility(View.GONE);
            }

            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

        } else {

            TextView helpCap = (TextView)view.findViewById(R.id.smartalgorithm_help_cap);
            helpCap.setVisibility(View.GONE);

            TextView helpValue = (TextView)view.findViewById(R.id.smartalgorithm_help_value);
            helpValue.setVisibility(View.GONE);

            ImageView wizardImage = (ImageView)view.findViewById(R.id.smartalgorithm_wizard_image);
            wizardImage.setVisibility(View.GONE);

            newScheduleCheckBox.setVisibility(View.GONE);
            newScheduleHelp.setVisibility(View.GONE);

            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        builder.setTitle(dialogTitle);
        // This listener is attached after the mode setup, so the panel visibility above is set by
        // hand for the initial state and by this listener for later toggles.
        newScheduleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isChecked()) {
                    newScheduleHelp.setVisibility(View.GONE);
                    schedulePanel.setVisibility(View.VISIBLE);

                } else {
                    newScheduleHelp.setVisibility(View.VISIBLE);
                    schedulePanel.setVisibility(View.GONE);
                }

                refreshState();
            }
        });

        if (periodEdit != null) {
            // Every edit of the interval text refreshes the state, so an interval out of range
            // disables the save buttons while typing.
            periodEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    refreshState();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // The dialog closes right after saving, whether or not the save reached the host.
        updateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveSchedule(false);
                dismissDialog();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveSchedule(true);
                dismissDialog();
            }
        });

        // In the wizard, the schedule is saved only when the user asked for a new one; the host
        // then moves to the next step for the same algorithm, with or without a save.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (newScheduleCheckBox.isChecked()) {
                    saveSchedule(true);
                }

                HostActivity hostActivity = (HostActivity)getActivity();
                hostActivity.showNextWizardStep(algorithmId, true);
                dismissDialog();
            }
        });

        // Sets the initial button, interval, error and info state from the controls as configured
        // above.
        refreshState();

        return builder.create();
    }

    /**
     * Reads the controls into the values passed to the host. Periodic schedules (type 1) take the
     * begin and end dates from the date buttons, the daily begin and end times, the weekday mask
     * and the interval; one-time schedules (type 0) take only a date and a time. Dates become
     * epoch milliseconds and times become milliseconds since midnight. An empty button text leaves
     * its value null. add selects addSmartSchedule, otherwise updateSmartSchedule for scheduleId.
     * Any exception is caught and ignored, so nothing reaches the host, and the caller still
     * dismisses the dialog.
     */
    public void saveSchedule(boolean add) {
        try {
            HostActivity hostActivity = (HostActivity)getActivity();

            Long startday = null;
            Long endday = null;
            Long starttime = null;
            Long endtime = null;
            byte comparecondition = 0;
            int conditiontype = 0;
            int interval = 0;

            if (periodRadio.getId() == scheduleTypeGroup.getCheckedRadioButtonId()) {
                // The date texts are read without their checkboxes, which works because unchecking
                // a date box clears its text.
                if (beginDateButton == null || beginDateButton.getText() == null || beginDateButton.getText().toString().isEmpty()) {
                } else {
                    startday = ConversionUtils.parseDay(beginDateButton.getText().toString()).getTime();
                }

                if (endDateButton == null || endDateButton.getText() == null || endDateButton.getText().toString().isEmpty()) {
                } else {
                    endday = ConversionUtils.parseDay(endDateButton.getText().toString()).getTime();
                }

                if (beginTimeCheckBox.isChecked()) {
                    if (beginTimeButton == null || beginTimeButton.getText() == null || beginTimeButton.getText().toString().isEmpty()) {
                    } else {
                        // The "HH:mm" text is turned into an instant on today's date so Calendar
                        // can split out the hour and minute.
                        Date beginTime = ConversionUtils.parseDateTime(ConversionUtils.formatDay(new Date()) + " " + beginTimeButton.getText().toString() + ":00");
                        Calendar startTimeCal = Calendar.getInstance();
                        startTimeCal.setTime(beginTime);
                        // Minutes since midnight times 60,000. Example: 08:30 gives (8 * 60 + 30)
                        // * 60 * 1000 = 30,600,000; the largest value, 23:59, is 86,340,000, which
                        // fits in an int before boxing.
                        starttime = Long.valueOf((startTimeCal.get(Calendar.HOUR_OF_DAY) * 60 + startTimeCal.get(Calendar.MINUTE)) * 60 * 1000);
                    }
                }

                // isEnabled is checked too because the end-time checkbox stays checked but
                // disabled after the begin time is unchecked, and an end time is only stored
                // alongside a begin time.
                if (endTimeCheckBox.isEnabled() && endTimeCheckBox.isChecked()) {
                    if (endTimeButton == null || endTimeButton.getText() == null || endTimeButton.getText().toString().isEmpty()) {
                    } else {
                        Date endTime = ConversionUtils.parseDateTime(ConversionUtils.formatDay(new Date()) + " " + endTimeButton.getText().toString() + ":00");
                        Calendar endTimeCal = Calendar.getInstance();
                        endTimeCal.setTime(endTime);
                        endtime = Long.valueOf((endTimeCal.get(Calendar.HOUR_OF_DAY) * 60 + endTimeCal.get(Calendar.MINUTE)) * 60 * 1000);
                    }
                }

                // 1 marks a periodic schedule; it gates the weekday mask and the interval below.
                conditiontype = 1;

            } else {
                if (dateButton == null || dateButton.getText() == null || dateButton.getText().toString().isEmpty()) {
                } else {
                    // For a one-time schedule the date goes into startday and the time into
                    // starttime, and endday and endtime stay null.
                    startday = ConversionUtils.parseDay(dateButton.getText().toString()).getTime();
                }

                if (timeButton == null || timeButton.getText() == null || timeButton.getText().toString().isEmpty()) {
                } else {
                    Date beginTime = ConversionUtils.parseDateTime(ConversionUtils.formatDay(new Date()) + " " + timeButton.getText().toString() + ":00");
                    Calendar startTimeCal = Calendar.getInstance();
                    startTimeCal.setTime(beginTime);
                    starttime = Long.valueOf((startTimeCal.get(Calendar.HOUR_OF_DAY) * 60 + startTimeCal.get(Calendar.MINUTE)) * 60 * 1000);
                }

                conditiontype = 0;
            }

            // one bit per weekday checkbox, day_0 is the lowest bit
            if (conditiontype == 1 && daysOfWeekCheckBox.isChecked()) {
                // With all seven days checked the mask is 127, the largest value, so the byte cast
                // keeps it intact. Example: day_0 and day_3 give 1 | 8 = 9.
                comparecondition = (byte)((day0CheckBox.isChecked() ? 1 : 0x00)
                        | (day1CheckBox.isChecked() ? 2 : 0x00)
                        | (day2CheckBox.isChecked() ? 4 : 0x00)
                        | (day3CheckBox.isChecked() ? 8 : 0x00)
                        | (day4CheckBox.isChecked() ? 16 : 0x00)
                        | (day5CheckBox.isChecked() ? 32 : 0x00)
                        | (day6CheckBox.isChecked() ? 64 : 0x00));
            }

            // The interval is read only while the field is enabled; refreshState disables it when
            // a begin time is set without an end time, and interval then stays 0.
            if (conditiontype == 1 && periodEdit != null && periodEdit.isEnabled()) {
                if (periodEdit.getText() == null || periodEdit.getText().toString().isEmpty()) {
                } else {
                    // Non-numeric text throws here and is swallowed by the outer catch; validate
                    // normally blocks such text before a save button is enabled.
                    interval = Integer.valueOf(periodEdit.getText().toString()).intValue();
                }
            }

            if (add) {
                hostActivity.addSmartSchedule(algorithmId, conditiontype, comparecondition, startday, endday, starttime, endtime, interval);
            } else {
                // An update is sent only when onCreateDialog found the stored condition; otherwise
                // the call does nothing.
                if (selectedSchedule != null) {
                    hostActivity.updateSmartSchedule(scheduleId, algorithmId, conditiontype, comparecondition, startday, endday, starttime, endtime, interval);
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Recomputes the interval field's enabled state, the error or info text, and the action
     * buttons. The validation block sets Add, Update and Next in both branches, so their final
     * enabled state follows validate alone, which in wizard mode returns null while
     * newScheduleCheckBox is unchecked.
     */
    public void refreshState() {

        if (!updateMode) {
            if (newScheduleCheckBox.isChecked()) {
                addButton.setEnabled(true);
                nextButton.setEnabled(true);
            } else {
                addButton.setEnabled(false);
                nextButton.setEnabled(false);
            }

        } else {
            updateButton.setEnabled(true);
        }

        // A begin time without an end time means one run per day at that time, so the interval is
        // disabled, and validate and buildInfoText both skip it in that case.
        if (beginTimeCheckBox.isChecked() && !endTimeCheckBox.isChecked()) {
            periodEdit.setEnabled(false);
        } else {
            periodEdit.setEnabled(true);
        }

        String schedulesError = validate();

        // A non-empty message from validate replaces the info text and disables every save path
        // until the input is fixed.
        if (schedulesError != null && !schedulesError.isEmpty()) {
            errorText.setText(schedulesError);
            errorText.setVisibility(View.VISIBLE);
            infoText.setText("");
            infoText.setVisibility(View.GONE);

            addButton.setEnabled(false);
            updateButton.setEnabled(false);
            nextButton.setEnabled(false);

        } else {
            errorText.setText("");
            errorText.setVisibility(View.GONE);

            // The info text is built only when validation passes, so it always describes input
            // that could be saved.
            String infoTextStr = buildInfoText();
            infoText.setText(infoTextStr);
            infoText.setVisibility(View.VISIBLE);

            addButton.setEnabled(true);
            updateButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
    }

    /**
     * Builds a sentence from localized fragments describing what the schedule will do. For
     * one-time schedules it joins the once fragment with the date and time; for periodic ones it
     * adds the interval, then the date range, then the time window, then the weekday phrase. It
     * returns an empty string in wizard mode while no new schedule is requested.
     */
    public String buildInfoText() {
        String result = "";

        if (wizardMode && !newScheduleCheckBox.isChecked()) {

        } else {
            if (onetimeRadio.getId() == scheduleTypeGroup.getCheckedRadioButtonId()) {
                result = result + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_execonce);

                if (dateButton.getText() == null || dateButton.getText().toString().isEmpty()) {
                } else {
                    result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_on) + " "
                            + dateButton.getText().toString();
                }

                if (timeButton.getText() == null || timeButton.getText().toString().isEmpty()) {
                } else {
                    result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_at) + " "
                            + timeButton.getText().toString();
                }

            } else {
                // The periodic text starts with a space, unlike the one-time text.
                result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_exec);

                // The interval phrase is left out in begin-time-only mode, matching the disabled
                // interval field.
                if (beginTimeCheckBox.isChecked() && !endTimeCheckBox.isChecked()) {
                } else {
                    if (periodEdit.getText() == null || periodEdit.getText().toString().isEmpty()) {
                    } else {
                        try {
                            // Text that does not parse simply drops the interval phrase; validate
                            // reports the error separately.
                            int interval = Integer.valueOf(periodEdit.getText().toString());
                            result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_ateach)
                                    + " " + String.valueOf(interval) + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_minutes);
                        } catch (Exception ex) {
                        }
                    }
                }

                // With no date or time limits the schedule is described as continuous; otherwise
                // the date part is chosen from the four checkbox combinations. Example: begin date
                // checked, end date not, gives the "after" fragment followed by the begin date.
                if (!beginDateCheckBox.isChecked() && !endDateCheckBox.isChecked() && !beginTimeCheckBox.isChecked() && !endTimeCheckBox.isChecked()) {
                    result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_continiously);
                } else {
                    if (!beginDateCheckBox.isChecked() && !endDateCheckBox.isChecked()) {
                        result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_everyday);
                    } else {
                        if (beginDateCheckBox.isChecked() && !endDateCheckBox.isChecked()) {
                            result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_after) + " "
                                    + beginDateButton.getText().toString();

                        } else if (!beginDateCheckBox.isChecked() && endDateCheckBox.isChecked()) {
                            result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_till) + " "
                                    + endDateButton.getText().toString();

                        } else {
                            result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_between) + " "
                                    + beginDateButton.getText().toString() + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_and) + " "
                                    + endDateButton.getText().toString();
                        }
                    }

                    // Begin time alone reads as a single daily time; begin and end read as a daily
                    // window. An end time without a begin time adds no phrase.
                    if (beginTimeCheckBox.isChecked() && !endTimeCheckBox.isChecked()) {
                        result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_at) + " "
                                + beginTimeButton.getText().toString() + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_hour);

                    } else if (beginTimeCheckBox.isChecked() && endTimeCheckBox.isChecked()) {
                        result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_period) + " "
                                + beginTimeButton.getText().toString() + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_hourtill)
                                + " " + endTimeButton.getText().toString() + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_hour);
                    }
                }

                // The weekday phrase depends only on the master checkbox, not on which days are
                // ticked.
                if (daysOfWeekCheckBox.isChecked()) {
                    result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_atdaysofweak);
                } else {
                    result = result + " " + getResources().getString(R.string.smart_dialog_addsmartschedule_infotext_nodaysofweak);
                }
            }
        }

        return result;
    }

    /**
     * Returns the first error message for the current input, or null when it can be saved.
     * One-time schedules need a date and a non-empty time. Periodic schedules need an interval
     * from 5 to 1440 minutes inclusive, unless only a begin time is set, and at least one day when
     * the weekday limit is on. Date and time ordering is kept by the picker bounds and checkbox
     * defaults, not here.
     */
    public String validate() {

        if (wizardMode && !newScheduleCheckBox.isChecked()) {
        } else {
            if (onetimeRadio.getId() == scheduleTypeGroup.getCheckedRadioButtonId()) {
                if (dateButton.getText() == null || dateButton.getText().toString().isEmpty()) {
                    return getResources().getString(R.string.smart_dialog_addsmartschedule_errortext_enterdate);
                }

                // Reduces to the time text being non-null and empty.
                if (timeButton.getText() != null && (timeButton.getText() == null || timeButton.getText().toString().isEmpty())) {
                    return getResources().getString(R.string.smart_dialog_addsmartschedule_errortext_entertime);
                }

            } else {
                // The interval is required unless only a begin time is set, the same rule
                // refreshState uses for the field's enabled state.
                if (!beginTimeCheckBox.isChecked() || endTimeCheckBox.isChecked()) {
                    if (periodEdit.getText() == null || periodEdit.getText().toString().isEmpty()) {
                        return getResources().getString(R.string.smart_dialog_addsmartschedule_errortext_invalidinterval);
                    }

                    try {
                        int interval = Integer.valueOf(periodEdit.getText().toString());

                        // Example: 4 is rejected, while 5 and 1440 are accepted; 1440 minutes is
                        // one day.
                        if (interval < 5 || interval > 1440) {
                            return getResources().getString(R.string.smart_dialog_addsmartschedule_errortext_interval);
                        }

                    } catch (Exception ex) {
                        // Text that does not parse as an int, such as a value beyond int range,
                        // gets the invalid-interval message instead of the range message.
                        return getResources().getString(R.string.smart_dialog_addsmartschedule_errortext_invalidinterval);
                    }
                }

                if (!daysOfWeekCheckBox.isChecked()) {
                } else {
                    // An empty weekday selection is rejected only while the weekday limit is on;
                    // with it off the day boxes are ignored.
                    if (!day0CheckBox.isChecked() && !day1CheckBox.isChecked() && !day2CheckBox.isChecked()
                            && !day3CheckBox.isChecked() && !day4CheckBox.isChecked() && !day5CheckBox.isChecked()
                            && !day6CheckBox.isChecked()) {
                        return getResources().getString(R.string.smart_dialog_addsmartschedule_errortext_nodaysofweak);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Writing a picked value through this method instead of setText keeps the error text, info
     * text and button states in step with the new value.
     */
    public void setButtonText(Button targetButton, String timestamp) {
        targetButton.setText(timestamp);
        refreshState();
    }
}
