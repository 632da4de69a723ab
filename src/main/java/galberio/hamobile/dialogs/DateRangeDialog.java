/*
 * Lets the user pick a from date and a to date for a report and hands the range to
 * MainActivity.onDateRangeChanged. Both pickers start at the "fromDate" and "toDate" arguments,
 * given as epoch milliseconds. On OK each picker becomes a Date at midnight local time. The
 * inclusive day count is then checked against 1 to 62, and a count outside that range opens a
 * MessageDialog instead of applying the range. A valid range is applied only while the remote
 * connection is up; otherwise the activity shows its not-authorized warning.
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

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.util.Calendar;
import java.util.Date;

public class DateRangeDialog extends DialogFragment {

    Bundle args;
    View view;
    Date toDate;
    Date fromDate;

    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_chose_date_electroreport, null);
        builder.setView(view);

        args = this.getArguments();
        // A missing key reads as 0, which gives the epoch start date.
        toDate = new Date(args.getLong("toDate"));
        fromDate = new Date(args.getLong("fromDate"));

        Calendar cal;
        DatePicker datePickerFrom = (DatePicker)view.findViewById(R.id.chosedate_electro_dialog_from_picker);
        cal = Calendar.getInstance();
        cal.setTime(fromDate);;
        // Starts the picker on fromDate's calendar day in the device's default time zone; no
        // change listener is attached.
        datePickerFrom.init(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH), null);

        DatePicker datePickerTo = (DatePicker)view.findViewById(R.id.chosedate_electro_dialog_to_picker);
        cal = Calendar.getInstance();
        cal.setTime(toDate);;
        datePickerTo.init(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH), null);

        builder.setTitle(R.string.electro_date_dialog_title);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Date from = null;
                DatePicker datePickerFrom = (DatePicker)view.findViewById(R.id.chosedate_electro_dialog_from_picker);
                if(datePickerFrom != null){
                    int year = datePickerFrom.getYear();
                    int month = datePickerFrom.getMonth();
                    int day = datePickerFrom.getDayOfMonth();
                    Calendar cal = Calendar.getInstance();
                    // Sets hour, minute and second to zero; the millisecond field keeps what
                    // Calendar.getInstance gave, and the rounding below absorbs it.
                    cal.set(year,month,day,0,0,0);
                    from = new Date();
                    from.setTime(cal.getTimeInMillis());
                }

                Date to = null;
                DatePicker datePickerTo = (DatePicker)view.findViewById(R.id.chosedate_electro_dialog_to_picker);
                if(datePickerTo != null){
                    int year = datePickerTo.getYear();
                    int month = datePickerTo.getMonth();
                    int day = datePickerTo.getDayOfMonth();
                    Calendar cal = Calendar.getInstance();
                    cal.set(year,month,day,0,0,0);
                    to = new Date();
                    to.setTime(cal.getTimeInMillis());
                }

                final int maxDays = 62;
                MainActivity activity = (MainActivity)getActivity();
                long timeDiff = to.getTime() - from.getTime();
                // Inclusive count of calendar days. From 1 March to 31 March the difference is 30
                // days, which rounds to 30, plus 1 gives 31. The same day for both dates gives 1,
                // and a to date before the from date gives 0 or less. Rounding also absorbs a
                // one-hour daylight-saving shift, since 29.96 days rounds to 30.
                int days =  (int) (Math.round(timeDiff / 1000.0 / 60 / 60 / 24) +1);
                // Rejects a to date before the from date (days < 1) and ranges over maxDays.
                // Either case plays a sound and shows a non-cancelable MessageDialog with the
                // matching description.
                if(days<1 || days>maxDays) {
                    activity.playNoConnectionSound();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.electro_date_dialog_warning));
                    if (days < 1) {
                        bundle.putString("description", getResources().getString(R.string.electro_date_dialog_warning_greater_from_date));
                    } else {
                        bundle.putString("description", getResources().getString(R.string.electro_date_dialog_warning_max_days));
                    }
                    DialogFragment messageDialog;
                    messageDialog = new MessageDialog();
                    messageDialog.setArguments(bundle);
                    messageDialog.setCancelable(false);
                    messageDialog.show(activity.getSupportFragmentManager(), "Dialog");
                } else {
                    // The range is applied only while the remote link is up.
                    if (!activity.isRemoteConnected()) {
                        activity.warnNotAuthorized();
                    } else {
                        if(from != null && to != null) {
                            activity.onDateRangeChanged(from, to);
                        }
                        dismissDialog();
                    }
                }
            }
        });
        return builder.create();
    }
}
