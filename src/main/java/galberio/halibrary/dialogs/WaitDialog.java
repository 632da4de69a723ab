/*
 * Edits two stored color-loop settings, direction and transition time, reading and writing them
 * through ConversionUtils with the activity as context. On creation the radio buttons and time
 * field are filled from the stored values. OK saves both and closes only for a time from 1 to
 * 65535; otherwise the dialog stays open with nothing saved, while Cancel closes without saving. A
 * text watcher shows the error view while the field is empty.
 */
package galberio.halibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;

public class WaitDialog extends DialogFragment {
    public void dismissDialog(){ this.dismiss(); }

    EditText transitionTimeInput;
    RadioGroup directionGroup;
    RadioButton forwardButton;
    RadioButton reverseButton;
    View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.cluster_0300_loop_settings, null);
        builder.setView(view);

        builder.setTitle(getResources().getString(HalibraryResourceIds.StringIds.smartalgorithm_param_button_cap_44_01_dialog_cap));

        TextView descView = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_description);
        // Uses the same description string resource as ThermostatButtonsDialog.
        descView.setText(HalibraryResourceIds.StringIds.dialog_setThermostat_description);

        //find dialog elements
        directionGroup = (RadioGroup) view.findViewById(HalibraryResourceIds.Id.dialog_cluster_0300_loop_direction);
        forwardButton = (RadioButton) view.findViewById(HalibraryResourceIds.Id.dialog_cluster_0300_loop_direction_00);
        reverseButton = (RadioButton) view.findViewById(HalibraryResourceIds.Id.dialog_cluster_0300_loop_direction_01);
        transitionTimeInput = (EditText) view.findViewById(HalibraryResourceIds.Id.dialog_cluster_0300_loop_transitiontime);

        //read current settings to dialog
        int direction = ConversionUtils.getColorLoopDirection(getActivity());
        // Read once here; edits stay in the views until OK writes them back.
        int time = ConversionUtils.getColorLoopTime(getActivity());

        //set values to dialog
        if (direction == 0x01)
            reverseButton.setChecked(true);

        transitionTimeInput.setText(String.valueOf(time));

        Button cancelButton = (Button) view.findViewById(HalibraryResourceIds.Id.cncButton);
        Button okButton = (Button) view.findViewById(HalibraryResourceIds.Id.okButton);

        final TextView errorView = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_cluster_0300_loop_error);

        if (cancelButton != null){
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        }

        if (okButton != null){
            okButton.setOnClickListener(new View.OnClickListener() {
                View mView = view;
                @Override
                public void onClick(View view) {
                    // Direction comes from the reverse button alone, 1 when checked and 0
                    // otherwise, so only the time can fail the check below.
                    int cDirection = (reverseButton.isChecked()) ? 0x01 : 0x00;
                    // Empty text, or more digits than an int holds, counts as 0, which the range check below
                    // rejects.
                    int cTime;
                    try {
                        cTime = (transitionTimeInput.getText() != null && !transitionTimeInput.getText().toString().isEmpty()) ?
                                Integer.valueOf(transitionTimeInput.getText().toString()) : 0;
                    } catch (NumberFormatException e) {
                        cTime = 0;
                    }

                    // Example: 300 is saved and closes; 70000 parses but fails the upper bound, so
                    // nothing is saved and the dialog stays open.
                    if ((cDirection == 0x00 || cDirection == 0x01) && cTime > 0 && cTime <= 65535) {
                        // Both settings are written only together and only on valid input.
                        ConversionUtils.setColorLoopDirection(getActivity(), cDirection);
                        ConversionUtils.setColorLoopTime(getActivity(), cTime);
                        dismissDialog();
                    }
                }
            });
        }

        // The watcher checks emptiness only, so an out-of-range number shows no error and is
        // refused silently on OK.
        transitionTimeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every edit, so the error appears as soon as the last character is
                // deleted and hides on the first one typed.
                if (transitionTimeInput.getText() == null || transitionTimeInput.getText().toString().isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                }
                else
                    errorView.setVisibility(View.GONE);
            }
        });

        return builder.create();
    }
}
