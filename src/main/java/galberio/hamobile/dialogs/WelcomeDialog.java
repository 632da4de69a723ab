package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import galberio.hamobile.AppConfig;
import galberio.hamobile.R;

/**
 * Welcome dialog with a single checkbox whose state controls whether it is shown again. OK stores
 * it through the dialog's activity, so a dialog recreated after a rotation stores it too.
 */
public class WelcomeDialog extends DialogFragment {

    View view;
    private String title;
    public Context mContext;

    @Override
    public  Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_welcome, null);
        builder.setView(view);

        title = getResources().getString(R.string.dialog_wellcome_title);
        builder.setTitle(title);

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.dialog_instructions_chkbox);

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            CheckBox checkBoxRef = checkBox;
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean checked = checkBoxRef.isChecked();
                // The setting stores the inverse of the checkbox: checked stores false, unchecked
                // stores true.
                AppConfig.setShowWelcomeDialog(getActivity(), !checked);
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
