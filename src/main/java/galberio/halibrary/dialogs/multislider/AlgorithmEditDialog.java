/*
 * Creates a new smart algorithm, or edits the name and description of an existing one, through the
 * HostActivity. The isUpdate argument picks the mode. Add mode shows Next, which calls
 * addSmartAlgorithm. Update mode hides the help texts and wizard image, shows Update, loads the
 * algorithm by id and prefills both fields. One TextWatcher on both fields recomputes after every
 * edit whether that mode's action button is enabled, and the click handlers repeat the name checks
 * before calling the host.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;

public class AlgorithmEditDialog extends DialogFragment {

    View view;

    Bundle args;

    Button updateButton, nextButton , cancelButton;

    TextView nameField, descriptionField;

    int smartAlgorithmId = 0;  // если задано, редактируем существующий

    private boolean updating = false; // Чтобы различать режим добавления я редактирования.

    /**
     * Stays null in add mode; in update mode it holds the stored record that edits are compared
     * against.
     */
    SmartAlgorithm algorithm = null;

    public void closeDialog() {
        this.dismiss();
    }

    /**
     * Создаем диалог.
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_smart_algorithm_add_smart_algorithm, null);
        builder.setView(view);
        args = getArguments();


        // A missing key keeps add mode.
        if (args.containsKey("isUpdate")) updating = args.getBoolean("isUpdate");
        // The add-mode title is the default; update mode replaces it below.
        String  title = getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addsmartalgorithm_title_ins);

        // find the textfields
        nameField = (TextView) view.findViewById(HalibraryResourceIds.Id.smartalgorithm_Name_val);
        descriptionField = (TextView) view.findViewById(HalibraryResourceIds.Id.smartalgorithm_Description_val);
        cancelButton = (Button) view.findViewById(HalibraryResourceIds.Id.cncButton);
        updateButton = (Button) view.findViewById(HalibraryResourceIds.Id.updButton);
        nextButton = (Button) view.findViewById(HalibraryResourceIds.Id.nextButton);

        // if its for an update, we display other data
        if (updating){
            title = getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addsmartalgorithm_title_upd);
            TextView mhelp = (TextView) view.findViewById(HalibraryResourceIds.Id.smartalgorithm_help_cap);
            TextView vhelp = (TextView) view.findViewById(HalibraryResourceIds.Id.smartalgorithm_help_value);
            mhelp.setVisibility(View.GONE);
            vhelp.setVisibility(View.GONE);
            ImageView ImageWiz = (ImageView) view.findViewById(HalibraryResourceIds.Id.smartalgorithm_wizard_image);
            ImageWiz.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            // A missing id leaves smartAlgorithmId at 0. If findSmartAlgorithm returns null the
            // fields stay empty, and any later edit disables Update.
            if (args.containsKey("mySmartAlgorithmId")) smartAlgorithmId = args.getInt("mySmartAlgorithmId");
            algorithm = ((HostActivity) getActivity()).findSmartAlgorithm(smartAlgorithmId);
            if (algorithm != null) {
                // The fields are filled before the watcher is attached, so prefilling does not
                // touch the buttons. Their enabled state stays as the layout defines it until the
                // first edit.
                if (nameField != null) nameField.setText(algorithm.Name);
                if (descriptionField != null) descriptionField.setText(algorithm.Description);
            }
        }
        else {
            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        builder.setTitle(title);

        TextWatcher watcher =new TextWatcher()
        {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update is enabled only for a loaded algorithm, a name with at least one
                // non-space character, and a change to the name or description. A null or empty
                // stored description counts as equal to an empty field. Example: stored name
                // "Night" with no description, fields "Night" and "" keep Update disabled; typing
                // "x" into the description enables it.
                if (updating) {
                    // если чтото не корректно или кк то не изменилось в реквизитах - делаем недоступном кнопку UPD
                    if (algorithm == null) {
                        updateButton.setEnabled(false);
                    } else if ((nameField.getText() == null)
                            || nameField.getText().toString().isEmpty()
                            || nameField.getText().toString().trim().length() == 0){
                        updateButton.setEnabled(false);
                    } else if (((algorithm.Name != null ) && algorithm.Name.equals(nameField.getText().toString()))
                            && (( ((algorithm.Description == null ) ||  algorithm.Description.isEmpty()) &&
                            (descriptionField.getText().toString().isEmpty())) ||
                            (( algorithm.Description != null) &&
                                    (descriptionField.getText().toString() != null) &&
                                    (algorithm.Description.equals(descriptionField.getText().toString())))))
                    {
                        updateButton.setEnabled(false);
                    } else updateButton.setEnabled(true);
                }
                else {
                    // Add mode checks only the length, so a name made of spaces enables Next; the
                    // Next handler then ignores the click.
                    if ((nameField.getText() != null) &&
                            (nameField.getText().length() > 0))
                    {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            }
        };

        // при изменении данных обновляем доступность кнопок
        nameField.addTextChangedListener(watcher);
        descriptionField.addTextChangedListener(watcher);

        // cancel button
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // update button
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the watcher's first two checks, since the watcher runs only after an
                // edit.
                if ((algorithm == null) || (nameField.getText().toString().isEmpty()) || (nameField.getText().toString().trim().length() == 0))
                    return;
                String sName = nameField.getText().toString();
                // An empty description is sent as null, and the name is sent untrimmed.
                String desc =descriptionField.getText().toString().isEmpty() ? null: descriptionField.getText().toString();
                ((HostActivity)getActivity()).updateSmartAlgorithm(smartAlgorithmId, sName, desc, algorithm.Enable);
                closeDialog();
            }
        });

        // Next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must contain a non-space character. This handler does not close the
                // dialog after adding.
                if (!(( nameField.getText().toString().isEmpty()) || (nameField.getText().toString().trim().length() == 0))){
                    String sName = nameField.getText().toString();
                    String desc = descriptionField.getText().toString().isEmpty() ? null : descriptionField.getText().toString();
                    ((HostActivity) getActivity()).addSmartAlgorithm(sName, desc);
                }
            }
        });




        return builder.create();
    }
}
