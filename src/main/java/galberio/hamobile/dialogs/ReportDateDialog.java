/*
 * Lets the user pick one report date and passes it to MainActivity.onDateChanged. The picker
 * starts at the "currentDate" argument, given in epoch milliseconds and shown in the time zone
 * from ConversionUtils.getTimeZoneId. On OK, the picked day becomes a Date through a Calendar in
 * the default time zone.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ReportDateDialog extends DialogFragment {

    Bundle args;
    View view;
    Date currentDate;

    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_chose_date_report, null);
        builder.setView(view);

        args = this.getArguments();
        currentDate = new Date(args.getLong("currentDate"));
;
        Calendar cal;
        DatePicker datePicker = (DatePicker)view.findViewById(R.id.report_dialog_date_picker);
        cal = Calendar.getInstance();
        cal.setTime(currentDate);
        // Calling setTimeZone after setTime keeps the instant and recomputes the fields, so the
        // picker shows the day in that zone, which can differ from the device's day near midnight.
        cal.setTimeZone(TimeZone.getTimeZone(ConversionUtils.getTimeZoneId()));
        datePicker.init(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH), null);

        builder.setTitle(R.string.report_date_dialog_title);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Date date = null;
                DatePicker datePicker = (DatePicker)view.findViewById(R.id.report_dialog_date_picker);
                if(datePicker != null){
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    int day = datePicker.getDayOfMonth();
                    Calendar cal = Calendar.getInstance();
                    // Only year, month and day are set; hour, minute, second and millisecond keep
                    // the current clock time from getInstance, in the device's default time zone.
                    cal.set(year,month,day);
                    date = new Date();
                    date.setTime(cal.getTimeInMillis());
                }
                MainActivity activity = (MainActivity)getActivity();
                if(date != null) {
                    // The date is passed on only when the picker was found.
                    activity.onDateChanged(date);
                }
                dismissDialog();
            }
        });
        return builder.create();
    }
}
