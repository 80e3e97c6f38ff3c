/*
 * Remembers whether the login screen is at the identifier step or the password step, saves that
 * flag in the instance-state Bundle and replays it onto the view after recreation.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

/**
 * Which step the login screen is at, kept across recreation.
 */
public class LoginViewState implements RestorableViewState<LoginView> {
    private static final String KEY = "login_identifier_step";
    /**
     * True by default, so a new screen starts at the identifier step.
     */
    private boolean identifierStep = true;

    public void moveToPasswordStep() {
        identifierStep = false;
    }

    public void moveToIdentifierStep() {
        identifierStep = true;
    }

    public boolean isIdentifierStep() {
        return identifierStep;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        out.putBoolean(KEY, identifierStep);
    }

    @Override
    public RestorableViewState<LoginView> restoreInstanceState(Bundle in) {
        if (in != null) {
            // A Bundle without the key restores the identifier step; a null Bundle leaves the
            // current value unchanged.
            identifierStep = in.getBoolean(KEY, true);
        }
        return this;
    }

    @Override
    public void apply(LoginView view, boolean retained) {
        // Only the password step is replayed; the identifier step needs no call here.
        if (!identifierStep) {
            view.showPasswordField();
        }
    }
}
