/*
 * Validates an email and asks the server, through MagicLinkHelper, to mail a login link to it,
 * reporting to the attached view; the email step and the sent step both drive it.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

import android.util.Patterns;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

/**
 * Asks the server to mail a login link to an email; a malformed email is refused here.
 */
public class MagicLinkPresenter extends BasePresenter<MagicLinkPresenter.View> {
    public interface View extends MvpView {
        void showEmailError();

        void showLoading();

        void showLinkSent(String email);

        void showError(Throwable error);
    }

    private final MagicLinkHelper magicLinkHelper;

    public MagicLinkPresenter(MagicLinkHelper magicLinkHelper) {
        this.magicLinkHelper = magicLinkHelper;
    }

    public void sendLink(String input) {
        String email = input == null ? "" : input.trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getView().showEmailError();
            return;
        }
        getView().showLoading();
        addSubscription(magicLinkHelper.sendLink(email).subscribe(status -> {
            if (isViewAttached()) {
                getView().showLinkSent(email);
            }
        }, error -> {
            if (isViewAttached()) {
                getView().showError(error);
            }
        }));
    }
}
