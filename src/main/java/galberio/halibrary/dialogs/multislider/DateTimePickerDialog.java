/*
 * Lets the user choose either a date or a time of day, and writes the formatted choice onto a
 * button of a SmartScheduleDialog. The caller sets mType, listener and pickerButton, and passes
 * currentDate plus optional minDate and maxDate in milliseconds as arguments. Date mode shows the
 * DatePicker with the bounds applied directly. Time mode shows a 24-hour TimePicker and, when both
 * bounds are given, checks the time of day against them on each change and again on OK. Cancel and
 * OK are buttons inside the layout, and OK closes the dialog only after the value passes that
 * check.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends DialogFragment {

    View view;

    Bundle args;

    TextView errorView;

    Button cancelButton, okButton, pickerButton;

    Date currentDate, minDate, maxDate;

    // Тип показа: 0 - дата, 1 - время

    int mType;

    /**
     * Receives the result through setButtonText(pickerButton, text); both must be set before the
     * dialog is shown.
     */
    SmartScheduleDialog listener;

    public void closeDialog() {
        this.dismiss();
    }

    /**
     * Создаем диалог.
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_chose_date_or_time_value, null);
        builder.setView(view);
        // Recreated after a rotation, the dialog has no listener to hand the value to, and closes.
        if (listener == null) {
            closeDialog();
            return builder.create();
        }
        TextView hintField = (TextView) view.findViewById(HalibraryResourceIds.Id.report_dialog_picker_hint);
        errorView = (TextView) view.findViewById(HalibraryResourceIds.Id.report_dialog_picker_error);
        cancelButton = (Button) view.findViewById(HalibraryResourceIds.Id.cncButton);
        okButton = (Button) view.findViewById(HalibraryResourceIds.Id.okButton);
        args = getArguments();
        currentDate = new Date(args.getLong("currentDate"));
        // getLong yields 0 for a missing key, so 0 means no bound. Date mode applies each bound on
        // its own, while the time checks need both.
        if (args.getLong("minDate") != 0L) minDate = new Date(args.getLong("minDate"));
        if (args.getLong("maxDate") != 0L) maxDate = new Date(args.getLong("maxDate"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        TextView textView = (TextView) view.findViewById(HalibraryResourceIds.Id.report_dialog_picker_lab);
        // диалог для даты
        if (mType == 0) {
            DatePicker datePicker = (DatePicker) view.findViewById(HalibraryResourceIds.Id.report_dialog_date_picker);
            datePicker.init(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    null);
            builder.setTitle(HalibraryResourceIds.StringIds.report_date_dialog_title);
            textView.setText(HalibraryResourceIds.StringIds.report_date_dialog_date);
            datePicker.setVisibility(View.VISIBLE);
            if (minDate != null) datePicker.setMinDate(minDate.getTime());
            if (maxDate != null) datePicker.setMaxDate(maxDate.getTime());
            hintField.setText("");
        }
        // диалог для времени
        if (mType == 1) {
            TimePicker timePicker = (TimePicker) view.findViewById(HalibraryResourceIds.Id.report_dialog_time_picker);
            timePicker.setIs24HourView(true);
            // Below API 23 the hour and minute of currentDate are not applied, and the picker
            // keeps its own initial time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(calendar.get(Calendar.MINUTE));
            }
            builder.setTitle(HalibraryResourceIds.StringIds.report_date_dialog_time_title);
            textView.setText(HalibraryResourceIds.StringIds.report_date_dialog_time);
            timePicker.setVisibility(View.VISIBLE);
            // если ограничения заданы то выводим их проверяем по факту изменения в них
            if ((minDate != null) && (maxDate != null)) {
                HostActivity host = (HostActivity) getActivity();
                hintField.setText(host.getResources().getText(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_choice_date_or_time_hint) + " " +
                        ConversionUtils.formatHourMinute(minDate) + " " +
                        host.getResources().getText(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_choice_date_or_time_hint_and) + " " +
                        ConversionUtils.formatHourMinute(maxDate));
            }
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    // если граничные значения задвны, проверяем
                    if ((minDate != null) && (maxDate != null)) {
                        Calendar s = Calendar.getInstance();
                        s.setTime(minDate);
                        Calendar f = Calendar.getInstance();
                        f.setTime(maxDate);
                        // Only the hour and minute of each bound count; the date part is ignored.
                        // For min 08:00 and max 18:30 the limits are 28,800,000 and 66,600,000 ms.
                        long smls = (s.get(Calendar.HOUR_OF_DAY) * 60 + s.get(Calendar.MINUTE)) * 60 * 1000;
                        long fmls = (f.get(Calendar.HOUR_OF_DAY) * 60 + f.get(Calendar.MINUTE)) * 60 * 1000;
                        // текущий выбор, как число милисекунд от полуночи
                        long value = (hourOfDay * 60 + minute) * 60 * 1000;
                        // если надо подсвечиваем клавишу и сообщение
                        if ((smls > value) || (value > fmls)){
                            okButton.setEnabled(false);
                            HostActivity host = (HostActivity) getActivity();
                            errorView.setText(host.getResources().getText(HalibraryResourceIds.StringIds.smart_dialog_smartschedule_choice_date_or_time_invalid_value));
                        } else {
                            okButton.setEnabled(true);
                            errorView.setText("");
                        }

                    }
                }
            });
        }

        // кнопка отмена
        if (cancelButton != null)
             cancelButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     closeDialog();
                 }
             });

        // создаем кнопку OK
        if (okButton != null)
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // читаем выбранную дату
                    DatePicker p = (DatePicker) view.findViewById(HalibraryResourceIds.Id.report_dialog_date_picker);
                    int cYear = p.getYear();
                    int cMonth = p.getMonth();
                    int cDay = p.getDayOfMonth();
                    if (mType == 0) {
                        Calendar c = Calendar.getInstance();
                        // set(year, month, day) leaves the other fields as Calendar.getInstance
                        // filled them, so the hour and minute are those of the moment OK is
                        // pressed.
                        c.set(cYear, cMonth, cDay);
                        Date value = new Date();
                        value.setTime(c.getTimeInMillis());
                        listener.setButtonText(pickerButton, ConversionUtils.formatDay(value));
                    }
                    if (mType == 1) {
                        TimePicker tp = (TimePicker) view.findViewById(HalibraryResourceIds.Id.report_dialog_time_picker);
                        int cHour = 0;
                        int cMinute = 0;
                        // Without a time picker, nothing is passed to the listener and the dialog
                        // just closes.
                        if (tp != null) {
                            // Below API 23 the older getters are used for hour and minute.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                cHour = tp.getHour();
                                cMinute = tp.getMinute();
                            } else {
                                cHour = tp.getCurrentHour();
                                cMinute = tp.getCurrentMinute();
                            }
                            Calendar c = Calendar.getInstance();
                            // Seconds and milliseconds keep their values from the moment OK is
                            // pressed.
                            c.set(cYear, cMonth, cDay, cHour, cMinute);
                            Date value = new Date();
                            value.setTime(c.getTimeInMillis());
                            // Repeated because the change listener fires only when the time
                            // changes; otherwise an initial time outside the bounds would be
                            // accepted.
                            if ((minDate != null) && (maxDate != null)) {
                                Calendar s = Calendar.getInstance();
                                s.setTime(minDate);
                                Calendar f = Calendar.getInstance();
                                f.setTime(maxDate);
                                long smls = (s.get(Calendar.HOUR_OF_DAY) * 60 + s.get(Calendar.MINUTE)) * 60 * 1000;
                                long fmls = (f.get(Calendar.HOUR_OF_DAY) * 60 + f.get(Calendar.MINUTE)) * 60 * 1000;
                                long cvalue = (cHour * 60 + cMinute) * 60 * 1000;
                                // если значение выходит за границы терь ошибка
                                if ((smls > cvalue) || (cvalue > fmls)) {
                                    okButton.setEnabled(false);
                                    ((HostActivity)getActivity()).showMessage("Invalid value");
                                    // Returning keeps the dialog open with OK disabled until the
                                    // time is changed back inside the bounds.
                                    return;
                                }
                            }
                            listener.setButtonText(pickerButton, ConversionUtils.formatHourMinute(value));
                        }
                    }
                    closeDialog();
                }
            });
        return builder.create();
    }
}
