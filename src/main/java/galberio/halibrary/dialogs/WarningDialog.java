/*
 * Shows a missing-device warning with an OK button and a checkbox whose state is written straight
 * away to the default shared preferences under MISSING_DEVICE_WARNNING_ASK, stored inverted:
 * checked stores false, unchecked stores true.
 */
package galberio.halibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;

/**
 * Warning about missing devices with a "don't ask again" checkbox. The box is stored in the
 * preferences of the dialog's activity, so a dialog recreated after a rotation stores it too.
 */
public class WarningDialog extends DialogFragment {
    public HostActivity gatewayActivity;
    View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_missing_device_warnning, null);
        builder.setView(view);

        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.dialog_missing_device_warnning_title));

        CheckBox checkBox = (CheckBox) view.findViewById(HalibraryResourceIds.Id.dialog_checkbox);
        // Saved on every change rather than on OK, so the choice holds however the dialog is
        // closed; a box that is never touched writes nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = preferences.edit();

                editor.putBoolean("MISSING_DEVICE_WARNNING_ASK", !isChecked);
                // commit writes synchronously and returns whether the write succeeded; that result
                // is ignored.
                editor.commit();
            }
        });

        builder.setPositiveButton(getString(HalibraryResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // OK only closes; the preference is already saved by then.
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
