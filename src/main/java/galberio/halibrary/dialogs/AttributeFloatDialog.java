/*
 * Lets the user pick a new value for one numeric attribute and sends it to the cluster that opened
 * the dialog. Before showing it, the caller sets the public cluster field and supplies arguments:
 * current value, min, max, step, attribute id, format and divider. onCreateDialog turns the
 * integer range into NumberPicker labels, each a raw value passed through formatValue, and maps
 * the current value to a picker index. On OK the chosen index becomes a raw integer again, which
 * encodeCurrentValue encodes and cluster.handleCommand receives. The dialog then closes whether or
 * not the command was accepted.
 */
package galberio.halibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.clusters.Cluster;
import galberio.halibrary.dbclasses.clusters.ThermostatClusterView;

/**
 * Диалог редактирования value атрибута.
 *
 */
public class AttributeFloatDialog extends DialogFragment {

    /**
     * Read once in onCreateDialog and must be non-null. step must be non-zero, since it divides
     * both the range and the offset of the current value.
     */
    Bundle args;

    /**
     * Ссылка на вызвавший диалог кластер.
     */
    public Cluster cluster;

    /**
     * Диапазон допустимых значений.
     */
    int minValue, maxValue;

    /**
     * Шаг изменения значения.
     */
    int step;

    /**
     * Редактируемое значение.
     */
    int currentValue;

    /**
     * Формат чилового значения.
     */
    String format = "%.1f";

    /**
     * Делитель.
     */
    float divider = 1.0f;

    /**
     * Идентификатор редактируемого атрибута.
     */
    short attributeId;

    /**
     * View диалога.
     */
    View view;

    /**
     * Выбиратель значения.
     */
    NumberPicker valuePicker;

    public void closeDialog() {
        this.dismiss();

    }

    /**
     * Создаем диалог.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(HalibraryResourceIds.LayoutIds.dialog_write_attribute_value_float, null);
        builder.setView(view);
        // Recreated after a rotation, the dialog has no cluster to write to, and closes.
        if (cluster == null) {
            // Even when dismissing here, onCreateDialog must return a Dialog, so the bare builder
            // result is returned.
            closeDialog();
            return builder.create();
        }
        args = getArguments();
        currentValue = args.getInt("currentValue");
        minValue = args.getInt("minValue");
        maxValue = args.getInt("maxValue");
        step = args.getInt("step");
        attributeId = args.getShort("attributeId");
        // These keys overwrite the field defaults "%.1f" and 1.0f, so the caller has to put both
        // into the arguments.
        format = args.getString("format");
        divider = args.getFloat ("divider");
        String title = getResources().getString(HalibraryResourceIds.StringIds.dialog_write_attr_float_title);
        builder.setTitle(title);
        TextView description = (TextView) view.findViewById(HalibraryResourceIds.Id.dialog_description);
        // описание зависит от атрибута: уставка охлаждения или нагрева
        switch (attributeId) {
            case 17:
                description.setText(HalibraryResourceIds.StringIds.dialog_write_attr_float_description_cool);
                break;
            case 18:
                description.setText(HalibraryResourceIds.StringIds.dialog_write_attr_float_description_heat);
                break;
            case 19:
                description.setText(HalibraryResourceIds.StringIds.dialog_write_attr_float_description_cool);
                break;
            case 20:
                description.setText(HalibraryResourceIds.StringIds.dialog_write_attr_float_description_heat);
                break;
        }
        // Number of whole steps in the range. For min 50, max 300 and step 5 it is 50, giving 51
        // labels for 50, 55, ..., 300. A max off the grid is dropped: with max 302 the last label
        // is still 300.
        int numberValues = (maxValue - minValue)/step;
        // A max below min gives a negative count; clamping to zero leaves one label, for minValue.
        if (numberValues<0) numberValues=0;
        String values[] = new String[numberValues + 1];
        for (int i = 0; i < values.length; ++i) {
            values[i] = formatValue(minValue + i * step);
        }
        valuePicker = (NumberPicker) view.findViewById(HalibraryResourceIds.Id.valuePicker);
        // Picker values are indices into the labels array, not raw attribute values.
        valuePicker.setMaxValue(values.length - 1);
        valuePicker.setMinValue(0);
        valuePicker.setWrapSelectorWheel(false);
        valuePicker.setDisplayedValues(values);
        // Integer division truncates, so an off-grid value moves down: 217 with min 50 and step 5
        // gives index 33, which maps back to 215. Since wrapping is off, NumberPicker pins an
        // out-of-range index to its bounds.
        int initialValuePickerValue = (currentValue - minValue)/step;
        valuePicker.setValue(initialValuePickerValue);
        // кнопка Отмена
        builder.setNegativeButton(getString(HalibraryResourceIds.StringIds.cancel), null);
        // создаем кнопку "Ок"
        builder.setPositiveButton(this.getString(HalibraryResourceIds.StringIds.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clearing focus commits any number typed into the picker's text field
                        // before the value is read.
                        valuePicker.clearFocus();
                        int selectedValue = valuePicker.getValue();
                        // Inverse of the label mapping: index 33 with min 50 and step 5 gives 50 +
                        // 165 = 215.
                        currentValue = minValue + selectedValue*step;
                        // Progress is shown only when handleCommand returns true and the cluster
                        // is a thermostat view.
                        if (cluster.handleCommand(attributeId, encodeCurrentValue()) ) {
                            if (cluster instanceof ThermostatClusterView)
                                ((ThermostatClusterView) cluster).showAttributeProgress(attributeId);
                        }
                        closeDialog();
                    }
                }
        );
        return builder.create();
    }

    /**
     * Encodes the raw integer, not the divided display value, in whatever byte layout
     * ConversionUtils.intToBytes produces.
     */
    byte[] encodeCurrentValue () {
        return ConversionUtils.intToBytes(this.currentValue);
    }

    /**
     * Divides before formatting: 215 with divider 10 and "%.1f" yields 21.5, using the default
     * locale's decimal separator.
     */
    public String formatValue (int aValue) {
        return String.format(format, (float) aValue / divider);
    }
}
