/*
 * Shows one list row per schedule condition, turning each SmartCondition's fields into captions, a
 * day-of-week checkbox strip, an enable switch and edit and delete buttons. getView inflates a
 * fresh row and stores it and its item in the shared mView and schedule fields. fillView then
 * reads those fields to fill that row, so the two must run back to back. Each row's listeners
 * capture the current schedule when they are created and later pass its Id to the host activity or
 * to a dialog. The public activity field must be set before the list asks for any row, since
 * fillView reaches resources and the fragment manager through it.
 */
package galberio.halibrary.dbclasses.smart_control.actions;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dialogs.multislider.ScheduleDeleteDialog;
import galberio.halibrary.dialogs.multislider.SmartScheduleDialog;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;

import java.util.ArrayList;
import java.util.Date;

public class ScheduleAdapter extends BaseAdapter
{
    /**
     * Private copy made in the constructor, so adding to or removing from the caller's list
     * afterwards does not change what this adapter shows.
     */
    private ArrayList<SmartCondition> schedules;
    /**
     * Row most recently inflated by getView; fillView looks up every child view in it.
     */
    private View mView;
    /**
     * Item bound to the row currently being filled; each getView call overwrites it, so it only
     * describes the latest row.
     */
    private SmartCondition schedule;
    ListView mList;
    private int mIndex;
    /**
     * Supplies resources, the fragment manager and the enable callback; nothing in this class
     * assigns it, so the owner sets it after construction and before rows are drawn.
     */
    public HostActivity activity;

    /**
     * @return the schedule currently bound to the view
     */
    public SmartCondition getSchedule() {
        // Listeners call this while they are being constructed, which pins each listener to the
        // row being filled rather than to whatever row is bound later.
        return schedule;
    }

    /**
     * Copies each element reference into a list sized to match and keeps the ListView in mList; a
     * null list fails at list.size().
     */
    public ScheduleAdapter(ArrayList<SmartCondition> list, ListView listView)
    {
        mList = listView;
        schedules = new ArrayList<SmartCondition>(list.size());
        for (int i=0; i<list.size(); i++)
            schedules.add(list.get(i));
    }

    @Override
    public int getCount()
    {
        return schedules.size();
    }

    @Override
    public Object getItem(int position)
    {
        return schedules.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, not the schedule's own Id.
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        LayoutInflater Infl = LayoutInflater.from(parent.getContext());
        // A new row is inflated on every call, so listeners set below never carry over from an
        // earlier item; attachToRoot false leaves adding the row to the ListView.
        mView = Infl.inflate(HalibraryResourceIds.LayoutIds.smartcontrol_schedules_cell, parent, false);
        // schedule and mView must both be set before fillView, which reads these fields instead of
        // taking parameters.
        schedule = schedules.get(index);
        mIndex = index;
        fillView();
        return mView;
    }

    private void fillView() {
        // A null entry leaves the inflated row with its layout defaults.
        if (schedule != null) {
            TextView schedule_period_cap = (TextView) mView.findViewById(HalibraryResourceIds.Id.schedule_period_cap);
            TextView schedule_period_val = (TextView) mView.findViewById(HalibraryResourceIds.Id.schedule_period_val);
            TextView schedule_date_cap = (TextView) mView.findViewById(HalibraryResourceIds.Id.schedule_date_cap);
            TextView schedule_time_cap = (TextView) mView.findViewById(HalibraryResourceIds.Id.schedule_time_cap);
            TextView schedule_daysofweek_cap = (TextView) mView.findViewById(HalibraryResourceIds.Id.schedule_daysofweek_cap);

            //если проигрывание "однажды"
            if (schedule.Type == 0)
                schedule_period_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptor_once));
            else //проигрывание "повторение"
                if (schedule.thirdValue == null) //если задано в днях недели
                    schedule_period_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptor_repetition));
                else //если задано "кажыдй день"
                    schedule_period_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptor_every_day));


            // A nonzero valueFlags is shown as the number, a space and a unit string, so 15 gives
            // "15 " plus that text; zero removes the value view from the layout.
            if (schedule.valueFlags != 0) {
                schedule_period_val.setText(String.valueOf(schedule.valueFlags) + " " + activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_val_min));
                schedule_period_val.setVisibility(View.VISIBLE);
            }
            else
                schedule_period_val.setVisibility(View.GONE);

            TextView schedule_date_val = (TextView) mView.findViewById(HalibraryResourceIds.Id.schedule_date_val);
            // firstValue and secondValue are millisecond timestamps handed to Date; which of them
            // are non-null picks one of four caption and value pairs.
            if ( (schedule.firstValue == null) && (schedule.secondValue == null)) {
                schedule_date_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.empty));
                schedule_date_val.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.empty));
            }
            else if ((schedule.firstValue != null) && (schedule.secondValue != null)) {
                schedule_date_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_cap_between));
                // With both bounds set, the value reads "first - second" under the between
                // caption.
                schedule_date_val.setText(ConversionUtils.formatDay(new Date(schedule.firstValue)) + " - " + ConversionUtils.formatDay(new Date(schedule.secondValue)));
            }
            else if (schedule.firstValue != null) {
                // With only a start date, the caption depends on whether the schedule is one-off
                // (Type 0) or repeating.
                if (schedule.Type == 0) //если проигрывание "однажды"
                    schedule_date_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_val_on));
                else //проигрывание "повторение"
                    schedule_date_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_val_from));
                schedule_date_val.setText(ConversionUtils.formatDay(new Date(schedule.firstValue)));
            }
            else {
                // Only secondValue can be set here, because the earlier branches cover every other
                // null combination.
                schedule_date_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_val_till));
                schedule_date_val.setText(ConversionUtils.formatDay(new Date(schedule.secondValue)));
            }

            TextView schedule_time_val = (TextView) mView.findViewById(HalibraryResourceIds.Id.schedule_time_val);
            // thirdValue and fourthValue are millisecond offsets added to what truncateToDay
            // returns for the current moment, then printed as hour and minute; 27000000 ms, for
            // example, lands 7 h 30 min after that base. The four null cases mirror the date block
            // above.
            if ( (schedule.thirdValue == null) && (schedule.fourthValue == null)) {
                schedule_time_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.empty));
                schedule_time_val.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.empty));
            }
            else if ((schedule.thirdValue != null) && (schedule.fourthValue != null)) {
                schedule_time_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_cap_between));
                schedule_time_val.setText(
                    ConversionUtils.formatHourMinute(new Date(ConversionUtils.truncateToDay(new Date()).getTime() + schedule.thirdValue)) +
                    " - " +
                    ConversionUtils.formatHourMinute(new Date(ConversionUtils.truncateToDay(new Date()).getTime() + schedule.fourthValue)));
            }
            else if (schedule.thirdValue != null) {
                // Start time only; a non-null thirdValue has also switched the period caption to
                // every day above.
                schedule_time_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_val_at));
                schedule_time_val.setText(ConversionUtils.formatHourMinute(new Date(ConversionUtils.truncateToDay(new Date()).getTime() + schedule.thirdValue)));
            }
            else {
                // End time only, shown under the till caption.
                schedule_time_cap.setText(activity.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_adaptot_val_till));
                schedule_time_val.setText(ConversionUtils.formatHourMinute((new Date(ConversionUtils.truncateToDay(new Date()).getTime() + schedule.fourthValue))));
            }

            LinearLayout schedule_daysofweek = (LinearLayout) mView.findViewById(HalibraryResourceIds.Id.schedule_daysofweek);
            CheckBox day0 = (CheckBox) mView.findViewById(HalibraryResourceIds.Id.day_0);
            CheckBox day1 = (CheckBox) mView.findViewById(HalibraryResourceIds.Id.day_1);
            CheckBox day2 = (CheckBox) mView.findViewById(HalibraryResourceIds.Id.day_2);
            CheckBox day3 = (CheckBox) mView.findViewById(HalibraryResourceIds.Id.day_3);
            CheckBox day4 = (CheckBox) mView.findViewById(HalibraryResourceIds.Id.day_4);
            CheckBox day5 = (CheckBox) mView.findViewById(HalibraryResourceIds.Id.day_5);
            CheckBox day6 = (CheckBox) mView.findViewById(HalibraryResourceIds.Id.day_6);
            // bit i of the mask marks day i; an empty mask hides the row
            if (schedule.compareCondition == 0)
                schedule_daysofweek.setVisibility(View.GONE);
            else {
                // A mask of 5 (binary 101), for example, checks day0 and day2 and clears the other
                // five; bits above 64 have no checkbox.
                day0.setChecked((schedule.compareCondition & 1) == 0 ? false : true);
                day1.setChecked((schedule.compareCondition & 2) == 0 ? false : true);
                day2.setChecked((schedule.compareCondition & 4) == 0 ? false : true);
                day3.setChecked((schedule.compareCondition & 8) == 0 ? false : true);
                day4.setChecked((schedule.compareCondition & 16) == 0 ? false : true);
                day5.setChecked((schedule.compareCondition & 32) == 0 ? false : true);
                day6.setChecked((schedule.compareCondition & 64) == 0 ? false : true);

                schedule_daysofweek.setVisibility(View.VISIBLE);
            }

            Switch schedule_switch_enable = (Switch) mView.findViewById(HalibraryResourceIds.Id.switch_enable);
            if (schedule_switch_enable != null)
                schedule_switch_enable.setChecked(schedule.Enable);

            // Attached only after setChecked above; attaching it first would make every row bind
            // call setSmartScheduleEnabled with the stored value.
            schedule_switch_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                // Initialised when this listener is created, during this fillView call, so a later
                // toggle acts on this row's schedule even after other rows have been bound.
                SmartCondition schedule = getSchedule();

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the host is told; this adapter's copy of Enable and the row colours
                    // stay as they were until the row is redrawn.
                    activity.setSmartScheduleEnabled(schedule.Id, isChecked);
                }
            });

            // Enabled rows mix the caption, info and action colours; disabled rows set every text
            // to the info colour.
            if (schedule.Enable) {
                schedule_period_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_capton));
                schedule_date_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                schedule_time_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                schedule_daysofweek_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_capton));

                schedule_period_val.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_action));
                schedule_date_val.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_capton));
                schedule_time_val.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_capton));
            }
            else {
                schedule_period_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                schedule_date_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                schedule_time_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                schedule_daysofweek_cap.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));

                schedule_period_val.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                schedule_date_val.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
                schedule_time_val.setTextColor(activity.getResources().getColor(HalibraryResourceIds.Color2.resent_color_info));
            }

            //scheduleSelect операции
            Button schedule_button_edit = (Button) mView.findViewById(HalibraryResourceIds.Id.schedule_button_edit);
            schedule_button_edit.setOnClickListener(new View.OnClickListener() {

                // Captured at creation, as in the switch listener, so the button edits its own
                // row.
                SmartCondition schedule = getSchedule();

                @Override
                public void onClick(View v) {
                    SmartScheduleDialog scheduleDialog = new SmartScheduleDialog();
                    Bundle bundle = new Bundle();
                    // Bundle keys must match the ones SmartScheduleDialog reads; here they mark an
                    // update outside a wizard and name the schedule and its algorithm.
                    bundle.putBoolean("isUpdate", true);
                    bundle.putBoolean("isWizard", false);
                    bundle.putInt("mySmartAlgorithmId", schedule.myAlgorithmId);
                    bundle.putInt("mySmartScheduleId", schedule.Id);
                    scheduleDialog.setArguments(bundle);
                    // setCancelable(false) stops back-press and outside-touch dismissal.
                    scheduleDialog.setCancelable(false);

                    FragmentManager fm = activity.getSupportFragmentManager();
                    // No dialog is shown if the activity returns no fragment manager.
                    if (fm != null)
                        scheduleDialog.show(fm, "dialog");
                }});

            Button schedule_button_delete = (Button) mView.findViewById(HalibraryResourceIds.Id.schedule_button_delete);
            schedule_button_delete.setOnClickListener(new View.OnClickListener() {

                SmartCondition schedule = getSchedule();

                @Override
                public void onClick(View v) {
                    // Any exception while building or showing the confirmation is swallowed, so a
                    // failed show just leaves the row as it is.
                    try {
                        ScheduleDeleteDialog scheduleDialog = new ScheduleDeleteDialog();
                        Bundle bundle = new Bundle();
                        // Only the schedule Id is passed; the dialog gets nothing else about the
                        // row.
                        bundle.putInt("mySmartScheduleId", schedule.Id);
                        scheduleDialog.setArguments(bundle);
                        scheduleDialog.setCancelable(false);

                        FragmentManager fm = activity.getSupportFragmentManager();
                        if (fm != null)
                            scheduleDialog.show(fm, "dialog");
                    }
                    catch (Exception ex) {}
                }});
        }
    }
}
