/*
 * Lets the user type an exact value for a control in one of two parent dialogs: a
 * SmartConditionDialog or a SmartActionDialog, whichever reference the caller has set. Before
 * showing the fragment, the caller fills the package fields: target, kind, item index, current
 * value, bounds and the formatting arguments. onCreateDialog then displays the current value and
 * its unit, both formatted by the parent. Every edit is re-parsed through the parent, so OK stays
 * disabled while the text is invalid or outside minValue to maxValue. On OK, the text is parsed
 * once more and the result is written to the parent control that targetKind selects.
 */
package galberio.halibrary.dialogs.multislider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;

public class MultisliderSetValueDialog extends DialogFragment {
    /**
     * Must be set before the user edits the field, because the text watcher reads every error
     * message from its resources.
     */
    public Context mContext;

    // The index of the item from multiSlider that triggered the Dialog
    int itemIndex;

    // Which control of the target dialog receives the new value
    int targetKind;

    // Reference to the main Dialog
    SmartConditionDialog targetEditor = null;
    // Reference to the Action Dialog
    SmartActionDialog targetEditorAlt = null;

    //Declaration of arguments
    long currentValue;
    /**
     * Inclusive bounds for the parsed value: a value equal to either one passes.
     */
    long maxValue;
    long minValue;

    /**
     * Forwarded unchanged to every format, unit and parse call on the parent dialog.
     */
    short deviceType;
    short attribute;

    /**
     * Null unless the caller sets them; passed as they are to the parent's format and parse calls.
     */
    Long rangeStart = null;
    Long rangeEnd = null;
    /**
     * Used only when formatting the starting value and the text written to the value buttons.
     */
    int unitType;
    /**
     * Used only for the unit label.
     */
    Byte unitParam = null;

    /**
     * The inflated layout, kept in a field so the OK listener can look the value field up again
     * when it is clicked.
     */
    View view;

    /**
     * Gives the anonymous listeners a way to close the fragment through the outer instance.
     */
    public void dismissDialog(){
        this.dismiss();
    }

    /**
     * Builds the dialog around a custom layout whose own Cancel and OK buttons are wired here. The
     * target references and value fields must already be set, since they are read here and again
     * inside the listeners.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(LayoutIds.dialog_multislider_set_value, null);

        builder.setView(view);

        builder.setTitle(StringIds.dialog_multislider_setvalue_cap);

        // Set the value on start
        EditText value = (EditText) this.view.findViewById(Id.multislider_value);
        // This text is set before the watcher below is attached, so the starting value does not go
        // through the range check. targetEditor takes precedence, and if neither target is set the
        // field stays empty.
        if (value != null){
            if (this.targetEditor != null)
                value.setText(targetEditor.formatValue(deviceType, attribute, currentValue, rangeStart, rangeEnd, unitType));
            else if (this.targetEditorAlt != null)
                value.setText(targetEditorAlt.formatParamValue(deviceType, attribute, currentValue, rangeStart, rangeEnd, unitType));
        }

        // Show the name of the value
        TextView unit = (TextView) this.view.findViewById(Id.multislider_unit);
        // For the action dialog, the unit label comes from formatParamByte instead of getUnitText.
        if (unit != null){
            if (this.targetEditor != null)
                unit.setText(targetEditor.getUnitText(deviceType, attribute, currentValue, unitParam));
            else if (this.targetEditorAlt != null)
                unit.setText(targetEditorAlt.formatParamByte(deviceType, attribute, currentValue, unitParam));
        }

        // Find buttons
        final Button cncButton = (Button) this.view.findViewById(Id.cncButton);
        final Button okButton = (Button) this.view.findViewById(Id.okButton);

        // TextViews
        final TextView info  = (TextView) this.view.findViewById(Id.multislider_picker_error);

        /* Add a listener for field value changes
           - Disable the OK button when value is wrong
        */
        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // The error text is cleared and OK is re-enabled before each check, so a valid edit
            // undoes an earlier error. For example, with minValue 0 and maxValue 100, a parsed 150
            // shows the too-big message and disables OK, while 100 keeps OK enabled.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset errorString
                info.setText("");
                // Enable the OK button
                okButton.setEnabled(true);

                // Starts at 0, so when neither target is set, 0 is what gets range-checked.
                long val = 0;
                try{
                    if (targetEditor != null)
                        val = targetEditor.parseValue(deviceType, attribute, String.valueOf(s), rangeStart, rangeEnd);
                    else if (targetEditorAlt != null)
                        val = targetEditorAlt.parseParamValue(deviceType, attribute, String.valueOf(s), rangeStart, rangeEnd);

                    // Inform that value is bigger than max
                    if (val > maxValue) {
                        info.setText(mContext.getResources().getString(StringIds.dialog_multislider_time_bigger));
                        okButton.setEnabled(false);
                    }

                    // Inform that value is smaller than min
                    if (val < minValue) {
                        // If minValue were greater than maxValue, both checks could fire, and this
                        // message would replace the too-big one.
                        info.setText(mContext.getResources().getString(StringIds.dialog_multislider_time_smaller));
                        okButton.setEnabled(false);
                    }
                }catch(Exception e){
                    // Any exception from the parent's parse counts as invalid input, with OK
                    // disabled until a later edit parses.
                    okButton.setEnabled(false);
                    info.setText(mContext.getResources().getString(StringIds.dialog_multislider_setvalue_invalidvalue));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // If cancel button was clicked
        if (cncButton != null){
            cncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultisliderSetValueDialog.this.dismissDialog();
                }
            });
        }

        // If OK button was clicked
        if (okButton != null){
            // Parses the field text again instead of reusing the watcher's result, updates the
            // control chosen by targetKind, and then closes the dialog.
            okButton.setOnClickListener(new View.OnClickListener(){

                View mView = view;

                @Override
                public void onClick(View v) {
                    // Get the value from TextField
                    EditText val = (EditText) MultisliderSetValueDialog.this.view.findViewById(Id.multislider_value);

                    // Update the Value in Action Set
                    if (targetEditor != null){
                        // Kind 0 passes newVal unformatted to the multiSlider call, while kinds 1
                        // and 2 format it with the static SmartControlCondition.formatValue before
                        // showing it on a button.
                        long newVal = targetEditor.parseValue(deviceType, attribute, String.valueOf(val.getText()), rangeStart, rangeEnd);

                        // 0: multislider item, 1: first value button, 2: second value button
                        if (targetKind == 0)
                            targetEditor.multiSlider.C(itemIndex).d(newVal);
                        if (targetKind == 1)
                            targetEditor.value1Button.setText(SmartControlCondition.formatValue(deviceType, attribute, newVal, rangeStart, rangeEnd, unitType));
                        if (targetKind == 2)
                            targetEditor.value2Button.setText(SmartControlCondition.formatValue(deviceType, attribute, newVal, rangeStart, rangeEnd, unitType));

                    }else if (targetEditorAlt != null){
                        // With the action dialog, only kinds 10 to 13 have an effect; any other
                        // kind, including 0 to 2, changes nothing, and the dialog still closes.
                        long newVal =  targetEditorAlt.parseParamValue(deviceType, attribute, String.valueOf(val.getText()), rangeStart, rangeEnd);

                        // 10/12: multislider items, 11/13: parameter buttons
                        if (targetKind == 10)
                            targetEditorAlt.multiSlider.C(itemIndex).d(newVal);
                        if (targetKind == 11)
                            targetEditorAlt.paramButton.setText(SmartControlCondition.formatValue(deviceType, attribute, newVal, rangeStart, rangeEnd, unitType));
                        if (targetKind == 12)
                            targetEditorAlt.multiSlider2.C(itemIndex).d(newVal);
                        if (targetKind == 13)
                            targetEditorAlt.sirenButton.setText(SmartControlCondition.formatValue(deviceType, attribute, newVal, rangeStart, rangeEnd, unitType));

                    }
                    // Close the dialog
                    MultisliderSetValueDialog.this.dismissDialog();
                }
            });
        }

        // No builder buttons are added, so confirming a value goes through the layout's OK button.
        return builder.create();
    }
}
