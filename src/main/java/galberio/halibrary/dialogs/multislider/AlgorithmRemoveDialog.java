/*
 * Asks the user to confirm deleting one smart algorithm, or all of them, and performs the deletion
 * through HostActivity. The removeAll argument picks both the message and help texts and which
 * host method Yes calls. mySmartAlgorithmId names the single algorithm. After a removal that
 * returns normally, the caller-set parentDialog is closed too.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;

/**
 * Диалог подтверждения удаления записи
 */

public class AlgorithmRemoveDialog extends DialogFragment implements DialogInterface.OnDismissListener {

    View view;

    Bundle args;

    /**
     * Set by the caller when the confirmation belongs to an edit dialog; null means there is
     * nothing else to close.
     */
    AlgorithmEditDialog parentDialog = null;

    /**
     * Stays 0 when the argument is absent. The -1 default applies only when the key holds a value
     * that is not an int.
     */
    int smartAlgorithmId = 0;

    public void closeDialog() {
        this.dismiss();
    }

    /**
     * Создаем диалог.
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_message_yes_no_remove_smart_algorithm, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_algorithm_title));
        args = getArguments();
        //  по умолчанию удаляем один
        final boolean removeAll = args.getBoolean("removeAll", false);
        if (args.containsKey("mySmartAlgorithmId")) smartAlgorithmId = args.getInt("mySmartAlgorithmId", -1);
        TextView textMsg = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_remove_smartalgorithm_msg);
        // Each text view is filled only if the layout contains it; the same holds for the help
        // text below.
        if (textMsg != null) {
            if (removeAll) textMsg.setText(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_all_algorithm_val));
            else textMsg.setText(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_algorithm_val));
        }
        TextView helpMsg = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_remove_smartalgorithm_help);
        if (helpMsg != null) {
            if (removeAll) helpMsg.setText(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_all_algorithm_hint));
            else helpMsg.setText(getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_smartalgorithm_confirm_delete_algorithm_hint));
        }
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
                    // Copy of the final local, taken when the listener is created.
                    boolean removeAllFlag = removeAll;

                    public void onClick(DialogInterface dialog, int id) {
                        // Any exception from the host call or from closing the parent is
                        // swallowed. The parent stays open if removal throws, and dismiss below
                        // runs in every case.
                        try {
                            HostActivity host = (HostActivity)getActivity();
                            if (removeAllFlag) {
                                host.removeAllSmartAlgorithms();
                                if (parentDialog != null)
                                    parentDialog.closeDialog();

                            }
                            else {
                                host.removeSmartAlgorithm(smartAlgorithmId);
                                if (parentDialog != null)
                                    parentDialog.closeDialog();
                            }
                        } catch (Exception e) {}
                        dialog.dismiss();
                    }
                }
        );
        return builder.create();
    }
}
