package no.dravanor.loyaltyapp.components.identity.pickers;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.FragmentManager;

import core.lib.android.common.ui.helpers.KeyboardHelper;
import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

/**
 * Base functionality shared by all controllers of pickers.
 *
 * @param <Value> The type of data this view should handle.
 */
public abstract class BasePickerField<Value> implements
        FieldController<Value>,
        PickerCallback<Value>,
        View.OnFocusChangeListener,
        View.OnClickListener,
        View.OnLongClickListener {

    /**
     * The name identifying this field.
     */
    protected final String fieldName;

    /**
     * Formats the inputed / selected data.
     */
    protected final Formatter<Value> formatter;

    private EditText editText;

    protected FragmentManager fragmentManager;

    private CallbackSettable<Value> picker;

    /**
     * Creates a new Picker.
     *
     * @param fieldName   The name used to identify this field among others which may use this
     *                    same picker type.
     * @param formatter   The formatter used to format and parse the field.
     */
    public BasePickerField(String fieldName, Formatter<Value> formatter) {
        this.formatter = formatter;
        this.fieldName = fieldName;
    }

    /**
     * Shows the picker for this field.
     */
    private void showPicker() {
        // The keyboard is hidden first, because input type TYPE_NULL alone does not close a
        // keyboard that is already open.
        KeyboardHelper.hide(editText);
        // Only the field named "birthday" gets its date shifted; every other field passes the
        // parsed value through unchanged.
        if (fieldName.equals("birthday")) {
            Date date = (Date) parseValue(editText);

            // Birthdays are shifted forward by two hours before being shown
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // 7200000 ms is two hours, so a parsed midnight value is shown as 02:00 of the
                // same day.
                calendar.setTimeInMillis(calendar.getTimeInMillis() + 7200000L);
                date = calendar.getTime();
            }
            picker = createPicker(fieldName, (Value) date);
        } else {
            picker = createPicker(fieldName, parseValue(editText));
        }
        picker.setCallback(this);
    }

    /**
     * Attaches this field to an EditText component and links it to a FragmentManager that manages
     * the dialog fragment.
     *
     * @param field   The Android component to enhance with options for picking a value.
     */
    @Override
    public void attach(EditText field, FragmentManager fragmentManager) {
        this.editText = field;
        this.fragmentManager = fragmentManager;

        // An existing picker fragment, for example one kept across a configuration change, is
        // found again and gets this field as its callback.
        picker = findExistingPicker();
        // TYPE_NULL stops the soft keyboard opening on this field, so values only come from the
        // picker.
        editText.setInputType(InputType.TYPE_NULL);

        if (picker != null) {
            picker.setCallback(this);
        }

        editText.setOnLongClickListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setOnClickListener(this);
    }

    /**
     * Looks for a picker but does not create a new instance if a new one is found
     *
     * @return A picker instance if one exists
     */
    protected abstract CallbackSettable<Value> findExistingPicker();

    /**
     * Parses {@code Value} based on the EditText value
     *
     * @return EditText value as Value
     */
    protected Value parseValue(EditText editText) {
        return formatter.parse(editText.getText().toString());
    }

    /**
     * Creates a new picker and immediately displays it.
     *
     * @param fieldName       The field used to identify this picker once it it shown.
     * @param existingValue   If this field already contains data, it should be passed to the picker
     * @return A callback invoked when a the user selects a value.
     */
    protected abstract CallbackSettable<Value> createPicker(String fieldName, Value existingValue);

    @Override
    public void onPause() {
        // Dropping the view and manager references here means the field must be attached again
        // before a picker can be shown.
        editText = null;
        fragmentManager = null;

        if (picker != null) {
            // Unhooking the callback keeps a picker that outlives this screen from writing into a
            // detached field.
            picker.setCallback(null);
        }
    }

    @Override
    public String getKey() {
        return fieldName;
    }

    @Override
    public void onClick(View view) {
        showPicker();
    }

    @Override
    public boolean onLongClick(View view) {
        showPicker();
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showPicker();
        }
    }

    @Override
    public void onValueSelected(Value value, String callbackFieldName) {
        // Reset for every selection, so later results are not delivered through this picker until
        // a new one is shown.
        picker = null;
        // Results for other field names are ignored, because several fields can share one picker
        // tag.
        if (this.fieldName.equals(callbackFieldName)) {
            displayValue(editText, value);
            editText.clearComposingText();
        }
    }

    /**
     * Display a value in the implemented field type
     *
     * @param field   The target edit text
     * @param value   The value to set
     */
    protected void displayValue(EditText field, Value value) {
        field.setText(formatter.format(value));
    }
}
