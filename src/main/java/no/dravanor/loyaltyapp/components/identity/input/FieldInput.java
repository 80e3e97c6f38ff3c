package no.dravanor.loyaltyapp.components.identity.input;

import android.view.View;

/**
 * The view a form field is entered in, found in the form's root view.
 */
public interface FieldInput {
    /** Shows the input with its label; a field that is not editable cannot be changed. */
    void bind(View root, String label, boolean editable);

    /**
     * May be null: a spinner with nothing selected gives null.
     */
    String read();

    /** A message under the input, or none (null). */
    void showError(String error);
}
