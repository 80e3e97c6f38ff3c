package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Combines the MVP view contract with the geofencing module's onboarding view contract.
 */
public interface GeofencingOnboardingView extends MvpView, no.dravanor.loyaltyapp.components.geofencing.GeofencingOnboardingView {
    void returnToApp();
}
