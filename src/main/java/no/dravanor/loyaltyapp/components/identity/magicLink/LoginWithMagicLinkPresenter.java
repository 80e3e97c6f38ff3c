/*
 * Sends the token of an opened login link to the server through MagicLinkHelper and tells the
 * attached view to show progress, finish the login or show the error. Results that arrive after
 * the view detached are dropped.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

/**
 * Logs in with the token of an opened login link.
 */
public class LoginWithMagicLinkPresenter extends BasePresenter<LoginWithMagicLinkPresenter.View> {
    public interface View extends MvpView {
        void showLoading();

        void onLoggedIn();

        void showError(Throwable error);
    }

    private final MagicLinkHelper magicLinkHelper;

    public LoginWithMagicLinkPresenter(MagicLinkHelper magicLinkHelper) {
        this.magicLinkHelper = magicLinkHelper;
    }

    public void login(String token) {
        getView().showLoading();
        // A null token goes to the server as an empty string, so the request map is never given
        // null.
        addSubscription(magicLinkHelper.loginWithToken(token == null ? "" : token).subscribe(session -> {
            if (isViewAttached()) {
                getView().onLoggedIn();
            }
        }, error -> {
            if (isViewAttached()) {
                getView().showError(error);
            }
        }));
    }
}
