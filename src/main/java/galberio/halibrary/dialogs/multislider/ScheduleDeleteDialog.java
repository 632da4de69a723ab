/*
 * Asks the user to confirm deleting one smart schedule, named by the mySmartScheduleId argument.
 * No closes this dialog. Yes calls HostActivity.removeSmartSchedule and then dismisses the
 * caller-set parent SmartScheduleDialog.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;

/**
 * Диалог подтверждения удаления записи
 */

public class ScheduleDeleteDialog extends DialogFragment implements DialogInterface.OnDismissListener {

    View view;

    Bundle args;

    /**
     * Set by the caller before showing; null means only this dialog closes.
     */
    SmartScheduleDialog parentDialog = null;

    int smartScheduleId = 0;

    public void closeDialog() { this.dismiss(); }

    /**
     * Создаем диалог.
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_message_yes_no_remove_smart_schedule, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_schedule_title));
        args = getArguments();
        // Stays 0 when the argument is missing; -1 is returned only for a key whose value is not
        // an int.
        if (args.containsKey("mySmartScheduleId")) smartScheduleId = args.getInt("mySmartScheduleId", -1);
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
                        // Exceptions from removeSmartSchedule or from closing the parent are ignored. The
                        // parent closes only if the call returns, and dismiss runs in every case.
                        try {
                            // A failed cast to HostActivity lands in the empty catch below, like a
                            // failing removal.
                            HostActivity host = (HostActivity)getActivity();
                            host.removeSmartSchedule(smartScheduleId);
                            if (parentDialog != null)
                                parentDialog.dismissDialog();
                        } catch (Exception e) {}
                        dialog.dismiss();
                    }
                }
        );
        return builder.create();
    }
}
