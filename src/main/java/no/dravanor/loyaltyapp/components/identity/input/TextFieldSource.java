package no.dravanor.loyaltyapp.components.identity.input;

import android.view.View;
import android.widget.EditText;

/**
 * Where a text field's EditText is in the form.
 */
public interface TextFieldSource {
    /**
     * The field's EditText, looked up under the given form root.
     */
    EditText find(View root);

    /** The view that holds the input (the input itself, or its layout). */
    View container(View root);

    /** Shows the label and the error where this source keeps them. */
    void setLabel(View root, String label);

    /**
     * The error goes on the same view that shows the label.
     */
    void setError(View root, String error);
}
