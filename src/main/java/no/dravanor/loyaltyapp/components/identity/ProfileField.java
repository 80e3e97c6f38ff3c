package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.view.View;

import no.dravanor.loyaltyapp.components.identity.input.FieldInput;
import no.dravanor.loyaltyapp.components.identity.validators.Validator;

/**
 * One field of a form: its name, label, input and checks, and where its value goes (the form's
 * target T, e.g. the personal details to save).
 */
public class ProfileField<T> {

    /** Puts a field's value in the form's target. */
    public interface Writer<T> {
        void write(T target, String name, String value);
    }

    private final FieldName name;
    private final boolean required;
    private final boolean editable;
    private final Validator validator;
    private final FieldInput input;
    private final int label;
    private final Writer<T> writer;

    public ProfileField(FieldName name, boolean required, boolean editable, Validator validator, FieldInput input,
                        int label, Writer<T> writer) {
        this.name = name;
        this.required = required;
        this.editable = editable;
        this.validator = validator;
        this.input = input;
        this.label = label;
        this.writer = writer;
    }

    public String getName() {
        return name.getName();
    }

    public boolean isRequired() {
        return required;
    }

    /** Shows the field in the form's root view. */
    public void bind(View root) {
        // A label of 0 means no label. The input gets null, because getString(0) would throw.
        input.bind(root, label != 0 ? root.getContext().getString(label) : null, editable);
    }

    public String read() {
        return input.read();
    }

    /**
     * Checks the value: a required field left empty, then the validator. The message is shown on
     * the field and returned; null when the value is fine.
     */
    public String validate(Context context) {
        // An empty value never reaches the validator; only the required flag decides its error.
        String value = read();
        String error = null;
        if (value == null || value.isEmpty()) {
            if (required) {
                error = context.getString(R.string.identity_field_required);
            }
        } else if (validator != null && validator.validate(value) != 0) {
            error = context.getString(validator.validate(value));
        }
        // Called even with null, so a value that is now fine clears an earlier message.
        input.showError(error);
        return error;
    }

    public void showError(String error) {
        input.showError(error);
    }

    /**
     * Writes the current input without validating it. The writer decides how empty values are
     * stored.
     */
    public void writeTo(T target) {
        writer.write(target, getName(), read());
    }
}
