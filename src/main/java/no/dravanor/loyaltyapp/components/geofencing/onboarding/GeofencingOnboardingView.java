package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import org.shared.core.base.mvp.MvpView;

/**
 * Combines the MVP view contract with the geofencing module's onboarding view contract.
 */
public interface GeofencingOnboardingView extends MvpView, no.dravanor.loyaltyapp.components.geofencing.GeofencingOnboardingView {
    void returnToApp();
}
