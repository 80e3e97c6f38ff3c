/*
 * Presents the SMS link verification. setCredentials stores the number and token, then submitLink,
 * which also runs on each onResume, shows progress and asks the interactor to verify them. The
 * interactor's callback routes the outcome: an error goes to the view's error state, success goes
 * to onLinkSuccess and then finishWithSuccess, and a logout goes to the post-logout operation.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnCallback;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnInteractor;

import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

public final class LinkPresenter extends BasePresenter<LinkView> {

    private String msisdn;
    private String token;
    private final VerifyMsisdnInteractor verifyMsisdnInteractor;
    private final PostLogoutOperation postLogoutOperation;

    public LinkPresenter(VerifyMsisdnInteractor verifyMsisdnInteractor, PostLogoutOperation postLogoutOperation) {
        super();
        this.verifyMsisdnInteractor = verifyMsisdnInteractor;
        this.postLogoutOperation = postLogoutOperation;
    }

    public final void onResume() {
        submitLink();
    }

    public final void submitLink() {
        // Null means setCredentials was never called; VerifyMsisdnLinkActivity passes empty
        // strings rather than null, so empty credentials still reach the interactor.
        if (msisdn == null || token == null) {
            LinkView view = getView();
            if (view != null) {
                view.showGenericError();
            }
            return;
        }

        LinkView view = getView();
        if (view != null) {
            view.showProgress();
        }
        // Callbacks can arrive after the view has detached, so each one checks isViewAttached()
        // before it touches getView().
        verifyMsisdnInteractor.verifyMsisdn(msisdn, token, new VerifyMsisdnCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    getView().showError(throwable);
                }
            }

            @Override
            public void onLogout() {
                // Runs whether or not a view is attached, since it does not touch the view.
                postLogoutOperation.execute();
            }

            @Override
            public void onSuccess() {
                if (isViewAttached()) {
                    getView().onLinkSuccess();
                    getView().finishWithSuccess();
                }
            }
        });
    }

    public final void setCredentials(String msisdn, String token) {
        this.msisdn = msisdn;
        this.token = token;
    }
}
