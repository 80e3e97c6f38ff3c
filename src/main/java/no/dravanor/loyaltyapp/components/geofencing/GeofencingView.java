package no.dravanor.loyaltyapp.components.geofencing;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Screen operations both geofencing screens offer their presenters: the location permission and
 * location services checks and prompts.
 */
public interface GeofencingView extends MvpView {

    /**
     * Checked before isLocationServiceEnabled; enabling needs both to return true.
     */
    boolean isLocationPermissionGranted();


    boolean isLocationServiceEnabled();


    void requestLocationPermission();


    void showLocationServicesRequired();


    /**
     * Called on every successful enable, from onAttach as well as from the toggle.
     */
    void showOnboardingSuccess();
}
