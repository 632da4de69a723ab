/*
 * Edits two electro-report settings kept in the default SharedPreferences: a type from 0 to 2 and
 * a measure of 0 or 1. The "isPrimary" argument, which defaults to true, picks which pair of keys
 * is read and written, so primary and non-primary reports keep separate choices. onCreateDialog
 * loads the stored pair into the type and measure fields and checks the matching radio buttons. On
 * OK, the checked buttons are read back as their positions in their groups, both values are
 * committed, and clearAttributes is called on the activity.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

public class ElectroReportDialog extends DialogFragment {

    Bundle args;
    View view;
    /**
     * Selects the key set: the "_primary" keys when true, the plain keys when false.
     */
    boolean isPrimary;
    int type;
    int measure;

    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_config_electroreport, null);
        builder.setView(view);

        String title = getResources().getString(R.string.electro_dialog_cap);

        args = this.getArguments();
        isPrimary = args.getBoolean("isPrimary", true);

        MainActivity activity = (MainActivity)getActivity();
        Context context = activity.getApplicationContext();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        if(isPrimary){
            // A missing preference reads as 0, which is the first radio button in each group.
            type = settings.getInt("electroreport_type_primary", 0);
            measure = settings.getInt("electroreport_measure_primary",0);
        } else {
            type = settings.getInt("electroreport_type", 0);
            measure = settings.getInt("electroreport_measure",0);
        }

        RadioGroup radioGroup0 = (RadioGroup) view.findViewById(R.id.electro_dialog_type);
        if(radioGroup0 != null){
            // A stored value other than 1 or 2 falls through the shared default label to the first
            // button.
            switch (type){
                case 0:
                default:
                    radioGroup0.check(R.id.electro_dialog_type_0);
                    break;
                case 1:
                    radioGroup0.check(R.id.electro_dialog_type_1);
                    break;
                case 2:
                    radioGroup0.check(R.id.electro_dialog_type_2);
                    break;
            }
        }

        RadioGroup radioGroup1 = (RadioGroup) view.findViewById(R.id.electro_dialog_measure);
        if(radioGroup1 != null){
            // Any nonzero measure checks the second button.
            if(measure == 0){
                radioGroup1.check(R.id.electro_dialog_measure_0);
            } else {
                radioGroup1.check(R.id.electro_dialog_measure_1);
            }
        }

        builder.setTitle(title);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RadioGroup radioGroupView = (RadioGroup)view.findViewById(R.id.electro_dialog_type);
                if(radioGroupView != null){
                    int selectedId = radioGroupView.getCheckedRadioButtonId();
                    View radioButton = radioGroupView.findViewById(selectedId);
                    // The stored type is the button's position in its group, not its id, so the
                    // order of the buttons in the layout must match the values 0, 1 and 2 used
                    // when loading above.
                    type = radioGroupView.indexOfChild(radioButton);
                }
                radioGroupView = (RadioGroup)view.findViewById(R.id.electro_dialog_measure);
                if(radioGroupView != null){
                    int selectedId = radioGroupView.getCheckedRadioButtonId();
                    View radioButton = radioGroupView.findViewById(selectedId);
                    measure = radioGroupView.indexOfChild(radioButton);
                }
                MainActivity activity = (MainActivity) getActivity();
                Context context = activity.getApplicationContext();
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                if(isPrimary){
                    // commit writes synchronously on the calling thread, and each value goes
                    // through its own edit.
                    settings.edit().putInt("electroreport_type_primary", type).commit();
                    settings.edit().putInt("electroreport_measure_primary",measure).commit();
                } else {
                    settings.edit().putInt("electroreport_type", type).commit();
                    settings.edit().putInt("electroreport_measure",measure).commit();
                }
                // Called after both commits, when the new values are already stored.
                activity.clearAttributes();
                dismissDialog();
            }
        });
        return builder.create();
    }
}
