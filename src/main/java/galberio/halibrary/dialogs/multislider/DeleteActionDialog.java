/*
 * Asks the user to confirm deleting one smart action, named by the mySmartActionId argument. No
 * just closes this dialog. Yes calls HostActivity.removeSmartAction and then dismisses the
 * caller-set parent SmartActionDialog, so both close together.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;

/**
 * Диалог подтверждения удаления записи
 */

public class DeleteActionDialog extends DialogFragment implements DialogInterface.OnDismissListener {

    View view;

    Bundle args;

    /**
     * Set by the caller before showing; if null, only this dialog closes.
     */
    SmartActionDialog parentDialog = null;

    int smartActionId = 0;

    public void closeDialog() {
        this.dismiss();
    }

    /**
     * Создаем диалог.
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_message_yes_no_remove_smart_action, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_action_title));
        args = getArguments();
        // Stays 0 if the argument is absent. The -1 default applies only to a key holding a
        // non-int value.
        if (args.containsKey("mySmartActionId")) smartActionId = args.getInt("mySmartActionId", -1);
        // дальше как в диалог типа Ok_Cancel
        // кнопка Нет
        builder.setNegativeButton(getResources().getString(HalibraryResourceIds.StringIds.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        closeDialog();
                    }
                }
        );
        // кнопка Да
        builder.setPositiveButton(getResources().getString(HalibraryResourceIds.StringIds.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Any exception from removeSmartAction or from closing the parent is logged. The
                        // parent closes only if removeSmartAction returns normally, and this dialog is
                        // dismissed in every case.
                        try {
                            // The activity is cast to HostActivity, so a host of another type
                            // raises ClassCastException, which the catch below logs.
                            HostActivity host = (HostActivity)getActivity();
                            host.removeSmartAction(smartActionId);
                            if (parentDialog != null)
                                parentDialog.dismissDialog();
                        } catch (Exception e) {
                            Log.e("DeleteActionDialog", "Failed to remove smart action " + smartActionId, e);
                        }
                        dialog.dismiss();
                    }
                }
        );
        return builder.create();
    }
}
