/*
 * Checks a new password locally and then sends it with the token from a password reset mail
 * through LoginService. It calls the View to mark a field, show progress, report success or show
 * an error, and the server's result reaches the view only if it is still attached.
 */
package no.dravanor.loyaltyapp.components.identity.login.setpassword;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;

/**
 * Sets a new password with the token of a password reset mail: at least six characters, typed
 * twice alike.
 */
public class SetPasswordPresenter extends BasePresenter<SetPasswordPresenter.View> {
    /**
     * Counted with String.length, in UTF-16 characters.
     */
    static final int MIN_LENGTH = 6;

    public interface View extends MvpView {
        void showPasswordTooShort();

        void showPasswordMismatch();

        void showLoading();

        void onPasswordSet();

        void showError(Throwable error);
    }

    private final LoginService service;

    public SetPasswordPresenter(LoginService service) {
        this.service = service;
    }

    public void setPassword(String token, String password, String confirmation) {
        // Length is checked before the match. For example, "abc" and "abd" report only "too
        // short", and a six-character password with a null confirmation reports a mismatch.
        if (password == null || password.length() < MIN_LENGTH) {
            getView().showPasswordTooShort();
            return;
        }
        if (!password.equals(confirmation)) {
            getView().showPasswordMismatch();
            return;
        }
        getView().showLoading();
        // A null token is sent as the empty string.
        addSubscription(service.setPassword(token == null ? "" : token, password).subscribe(status -> {
            if (isViewAttached()) {
                getView().onPasswordSet();
            }
        }, error -> {
            if (isViewAttached()) {
                getView().showError(error);
            }
        }));
    }
}
