/*
 * Checks the email locally and, when it is well formed, asks the server for a password reset mail.
 * It reports the outcome to the view only while the view is attached.
 */
package no.dravanor.loyaltyapp.components.identity.login.passwordReset;

import android.util.Patterns;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;

/**
 * Asks the server to mail a password reset link to an email; a malformed email is not sent.
 */
public class PasswordResetPresenter extends BasePresenter<PasswordResetView> {
    private final LoginService service;

    public PasswordResetPresenter(LoginService service) {
        this.service = service;
    }

    public void requestPasswordReset(String email) {
        // A null email becomes "", which fails the pattern, so the field shakes and no request is
        // sent.
        String value = email == null ? "" : email.trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            if (isViewAttached()) {
                getView().shakeEmailField();
            }
            return;
        }
        // The trimmed value is what gets sent. On success the view first shows the message and
        // then hears that the reset succeeded.
        addSubscription(service.requestPasswordReset(value).subscribe(status -> {
            if (isViewAttached()) {
                getView().showSuccessMessage();
                getView().onPasswordResetSuccess();
            }
        }, error -> {
            if (isViewAttached()) {
                getView().showError(error);
            }
        }));
    }
}
