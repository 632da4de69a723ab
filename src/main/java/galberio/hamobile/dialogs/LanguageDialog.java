/*
 * Lets the user switch the app language between a default entry, "bg" and "en". A spinner lists
 * the three entries in that fixed order. The code returned by MainActivity.loadLanguage is mapped
 * to a spinner position so that entry starts selected. On OK the position is mapped back to a
 * code, and if the code differs from the initial one, the activity saves it, applies it and
 * restarts the app.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialog extends DialogFragment {

    View view;
    /**
     * The code at creation time; the OK listener captures it as initialLanguage for the change
     * check.
     */
    String language;

    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_chose_language, null);
        builder.setView(view);

        String title = getResources().getString(R.string.chose_language_title);
        builder.setTitle(title);

        Spinner spinner = (Spinner)view.findViewById(R.id.chose_language_spinner);
        // The list order is the position-to-code mapping that both switches use: 0 is default, 1
        // is bg and 2 is en.
        List<String> list = new ArrayList<String>(0);
        list.add(getResources().getString(R.string.chose_language_def));
        list.add(getResources().getString(R.string.chose_language_bg));
        list.add(getResources().getString(R.string.chose_language_en));

        MainActivity activity = (MainActivity)getActivity();
        Context context = activity.getApplicationContext();
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(context, R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        language = activity.loadLanguage(activity);
        // A stored code other than the three known ones leaves the spinner on position 0, the
        // default entry.
        int itemIndex = 0;
        switch (language){
            case "default":
                itemIndex = 0;
                break;
            case "bg":
                itemIndex = 1;
                break;
            case "en":
                itemIndex = 2;
                break;
        }
        spinner.setSelection(itemIndex);

        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            private View mView = view;
            private String initialLanguage = language;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String language;
                Spinner spinner = (Spinner)view.findViewById(R.id.chose_language_spinner);
                int itemIndex = spinner.getSelectedItemPosition();
                switch (itemIndex){
                    case 0:
                        language = "default";
                        break;
                    case 1:
                        language = "bg";
                        break;
                    case 2:
                        language = "en";
                        break;
                    default:
                        language = "default";
                        break;
                }
                // Choosing the language already in use does nothing more; the AlertDialog button
                // closes the dialog on its own.
                if(initialLanguage == null || language == null || language.equals(initialLanguage)){
                    return;
                }
                MainActivity activity = (MainActivity)getActivity();
                // The code is stored before restartApp is called.
                activity.saveLanguage(activity, language);
                activity.setLanguage(activity, language);
                activity.restartApp();
                dismissDialog();
            }
        });
        return builder.create();
    }
}
