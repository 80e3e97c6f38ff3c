package no.dravanor.loyaltyapp.components.identity.input;

import android.view.View;
import android.widget.EditText;

/**
 * An EditText found by its id; its hint is the label and the error shows on it.
 */
public class EditTextSource implements TextFieldSource {
    private final int id;

    public EditTextSource(int id) {
        this.id = id;
    }

    @Override
    public EditText find(View root) {
        return root.findViewById(id);
    }

    @Override
    public View container(View root) {
        // The EditText is its own container, so showing it shows only the field.
        return find(root);
    }

    @Override
    public void setLabel(View root, String label) {
        // A hint, so the label is no longer shown once text is typed.
        find(root).setHint(label);
    }

    @Override
    public void setError(View root, String error) {
        find(root).setError(error);
    }
}
