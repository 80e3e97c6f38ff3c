/*
 * Callbacks a presenter uses to drive an interests screen: fill the list and ticks, show save
 * progress, report outcomes and move on.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface InterestsView extends MvpView
{
    void showAvailable(List<Interest> interests);
    void showSelected(List<Interest> interests);

    void showProgress();
    void hideProgress();

    void showSuccess();
    void showFailure();
    void showError(Throwable error);

    void navigateNext();
}
