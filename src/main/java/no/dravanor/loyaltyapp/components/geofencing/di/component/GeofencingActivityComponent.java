/*
 * Declares what a geofencing screen's graph supplies: the geofencing and onboarding presenters,
 * plus member injection for the two activities. DaggerGeofencingActivityComponent implements it on
 * top of the parent component.
 */
package no.dravanor.loyaltyapp.components.geofencing.di.component;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingActivity;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingActivity;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingPresenter;

public interface GeofencingActivityComponent {

    GeofencingPresenter getGeofencingPresenter();

    GeofencingOnboardingPresenter getOnboardingPresenter();

    void injectOnboardingActivity(GeofencingOnboardingActivity activity);

    void injectGeofencingActivity(GeofencingActivity activity);
}
