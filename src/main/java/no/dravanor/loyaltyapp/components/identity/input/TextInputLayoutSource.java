package no.dravanor.loyaltyapp.components.identity.input;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A TextInputLayout found by its id (e.g. a password with its show/hide toggle): the EditText is
 * the layout's, and the label and the error show on the layout.
 */
public class TextInputLayoutSource implements TextFieldSource {
    /**
     * A view id under the form root. Each call looks the layout up again, so this source holds no
     * view.
     */
    private final int id;

    public TextInputLayoutSource(int id) {
        this.id = id;
    }

    private TextInputLayout layout(View root) {
        return root.findViewById(id);
    }

    @Override
    public EditText find(View root) {
        // TextInputLayout.getEditText is null until the layout holds an EditText child.
        return layout(root).getEditText();
    }

    @Override
    public View container(View root) {
        return layout(root);
    }

    @Override
    public void setLabel(View root, String label) {
        // The hint set on the layout, not on the EditText, becomes the floating label.
        layout(root).setHint(label);
    }

    @Override
    public void setError(View root, String error) {
        layout(root).setError(error);
    }
}
