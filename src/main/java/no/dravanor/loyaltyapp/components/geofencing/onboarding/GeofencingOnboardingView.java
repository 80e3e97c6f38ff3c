package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingView;

/**
 * The onboarding screen: the location checks both geofencing screens share, and the way back to
 * the app.
 */
public interface GeofencingOnboardingView extends MvpView, GeofencingView {
    void returnToApp();
}
