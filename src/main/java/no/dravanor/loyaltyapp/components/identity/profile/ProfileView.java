/*
 * Lists the screen actions a profile presenter can ask of its view, from loading, error and guest
 * states to steps, menu toggles, closing the flow and the saved toast.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.profile.properties.Option;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ProfileView extends MvpView {
    void showLoading();

    void showError(Throwable throwable);

    void showGuestView();

    void showScreen(String title);

    void showInterests();

    void showPersonalDetails();

    void showLogoutConfirmation();

    void enableSaveOption();

    void disableSaveOption();

    void enableEditOption();

    void disableEditOption();

    /**
     * Restoring a view state calls this with an empty key and empty lists.
     */
    void showPropertySelection(String propertyKey,
                               List<Option> all,
                               List<Option> selected);

    void closeFlow();

    void showToast();
}
