/*
 * What LinkPresenter drives on screen: two kinds of error, progress, and the two success steps in
 * order.
 */
package no.dravanor.loyaltyapp.components.identity.states;

public interface LinkView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void showGenericError();

    void showError(Throwable throwable);

    void showProgress();

    void onLinkSuccess();

    void finishWithSuccess();
}
