/*
 * Callbacks the password reset presenter uses to report an invalid email, success or an error.
 */
package no.dravanor.loyaltyapp.components.identity.login.passwordReset;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The password reset dialog.
 */
public interface PasswordResetView extends MvpView {
    void shakeEmailField();

    void showSuccessMessage();

    void showError(Throwable throwable);

    void onPasswordResetSuccess();
}
