/*
 * Asks the user to confirm deleting one smart condition, named by the mySmartConditionId argument.
 * No only closes this dialog. Yes calls HostActivity.removeSmartCondition and then dismisses the
 * parent SmartConditionDialog if the caller set one.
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

public class DeleteConditionDialog extends DialogFragment implements DialogInterface.OnDismissListener {

    View view;

    Bundle args;

    /**
     * Assigned by the caller before showing; null leaves just this confirmation to close.
     */
    SmartConditionDialog parentDialog = null;

    int smartConditionId = 0;

    public void closeDialog() {
        this.dismiss();
    }

    /**
     * Создаем диалог.
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_message_yes_no_remove_smart_condition, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_condition_title));
        args = getArguments();
        // Stays 0 without the argument; -1 is used only if the key exists but does not hold an
        // int.
        if (args.containsKey("mySmartConditionId")) smartConditionId = args.getInt("mySmartConditionId", -1);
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
                        // A failure in removeSmartCondition or in closing the parent is logged. The
                        // parent is closed only after a normal return, and this dialog is always
                        // dismissed.
                        try {
                            // A host activity that is not a HostActivity fails this cast, and that
                            // failure is logged by the catch below.
                            HostActivity host = (HostActivity)getActivity();
                            host.removeSmartCondition(smartConditionId);
                            if (parentDialog != null) parentDialog.dismissDialog();
                        } catch (Exception e) {
                            Log.e("DeleteConditionDialog", "removeSmartCondition failed for id " + smartConditionId, e);
                        }
                        dialog.dismiss();
                    }
                }
        );
        return builder.create();
    }
}
