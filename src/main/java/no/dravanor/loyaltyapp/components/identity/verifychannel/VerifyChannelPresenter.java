/*
 * Runs the email confirmation for its view: verify shows loading, calls the login service and
 * reports success or the error to the view while it is still attached. The subscription is handed
 * to addSubscription on the base presenter.
 */
package no.dravanor.loyaltyapp.components.identity.verifychannel;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;

/**
 * Confirms the member's email address with the token of the verification mail.
 */
public class VerifyChannelPresenter extends BasePresenter<VerifyChannelPresenter.View> {
    public interface View extends MvpView {
        void showLoading();

        void onVerified();

        void showError(Throwable error);
    }

    private final LoginService service;

    public VerifyChannelPresenter(LoginService service) {
        this.service = service;
    }

    public void verify(String token) {
        getView().showLoading();
        // A missing token is sent as an empty string rather than null.
        addSubscription(service.verifyEmail(token == null ? "" : token).subscribe(status -> {
            if (isViewAttached()) {
                getView().onVerified();
            }
        }, error -> {
            if (isViewAttached()) {
                getView().showError(error);
            }
        }));
    }
}
