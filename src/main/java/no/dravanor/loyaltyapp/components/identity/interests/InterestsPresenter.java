/*
 * Actions the interests screens call on their presenter: load the current selection and save a
 * chosen list.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface InterestsPresenter extends MvpPresenter<InterestsView> {
    void loadSelectedInterests();
    void saveInterests(List<Interest> interests);
}
