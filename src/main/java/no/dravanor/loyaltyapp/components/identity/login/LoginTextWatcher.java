package no.dravanor.loyaltyapp.components.identity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the identifier in the password step: a changed identifier returns to the identifier
 * step.
 */
public class LoginTextWatcher implements TextWatcher {
    public interface TextChangeListener {
        void resetFields();
    }

    private final TextChangeListener listener;

    public LoginTextWatcher(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every change, text set from code included. The listener decides what to reset.
        listener.resetFields();
    }
}
