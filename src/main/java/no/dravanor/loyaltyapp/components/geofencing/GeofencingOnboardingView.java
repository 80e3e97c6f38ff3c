package no.dravanor.loyaltyapp.components.geofencing;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Screen operations the onboarding flow calls on the view.
 */
public interface GeofencingOnboardingView extends MvpView {

    boolean isLocationPermissionGranted();


    boolean isLocationServiceEnabled();


    void requestLocationPermission();


    void showLocationServicesRequired();


    void showOnboardingSuccess();
}
