/*
 * Checks the typed code, then logs in through MagicLinkHelper with the email and code, and reports
 * progress, success or failure to the attached view.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

import retrofit2.HttpException;

/**
 * Logs in with the code of a mailed login link; an empty or wrong code is shown at the field.
 */
public class MagicLinkCodePresenter extends BasePresenter<MagicLinkCodePresenter.View> {
    public interface View extends MvpView {
        void showCodeError();

        void showLoading();

        void onLoggedIn();

        void showError(Throwable error);
    }

    private final MagicLinkHelper magicLinkHelper;

    public MagicLinkCodePresenter(MagicLinkHelper magicLinkHelper) {
        this.magicLinkHelper = magicLinkHelper;
    }

    public void login(String email, String input) {
        // Null or whitespace-only input ends as an empty code and is refused before any request; "
        // 4821 " is sent as "4821".
        String code = input == null ? "" : input.trim();
        if (code.isEmpty()) {
            getView().showCodeError();
            return;
        }
        getView().showLoading();
        addSubscription(magicLinkHelper.loginWithCode(email, code).subscribe(session -> {
            if (isViewAttached()) {
                getView().onLoggedIn();
            }
        }, error -> {
            if (!isViewAttached()) {
                return;
            }
            // A 401 answer marks the code itself as refused: the field shakes, and the error
            // message is still shown afterwards.
            if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                getView().showCodeError();
            }
            getView().showError(error);
        }));
    }
}
