package no.dravanor.loyaltyapp.components.geofencing;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Adds enabled and disabled display states to the onboarding view.
 */
public interface GeofencingOnboardingScreen extends GeofencingOnboardingView, MvpView {

    void showDisabledState();

    void showEnabledState();

}
