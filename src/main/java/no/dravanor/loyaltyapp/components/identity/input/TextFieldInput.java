/*
 * Reads and writes a text field through a TextFieldSource, so the same code serves a bare EditText
 * or a TextInputLayout. bind keeps the root that read and showError use later.
 */
package no.dravanor.loyaltyapp.components.identity.input;

import android.view.View;

/**
 * A text field: its text, trimmed (passwords as typed).
 */
public class TextFieldInput implements FieldInput {
    private final TextFieldSource source;
    private View root;

    public TextFieldInput(TextFieldSource source) {
        this.source = source;
    }

    @Override
    public void bind(View root, String label, boolean editable) {
        this.root = root;
        source.container(root).setVisibility(View.VISIBLE);
        source.setLabel(root, label);
        // Visibility goes on the container, while enabling goes on the EditText itself.
        source.find(root).setEnabled(editable);
    }

    @Override
    public String read() {
        String text = source.find(root).getText().toString();
        // Any input type with the password-variation bit set counts, which includes the visible
        // and web password variations. Passwords are kept exactly as typed, while other text is
        // trimmed, so "  ab " reads as "ab".
        boolean password = (source.find(root).getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
        return password ? text : text.trim();
    }

    @Override
    public void showError(String error) {
        source.setError(root, error);
    }
}
