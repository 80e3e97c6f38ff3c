package no.dravanor.loyaltyapp.components.geofencing.di;

import app.tracking.api.GeofenceTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

/**
 * Plain provider methods for the onboarding presenter and the geofencing presenter; both share the
 * same cache, updater, analytics and check persistence inputs.
 */
public final class GeofencingPresenterModule {

  /**
   * Each call builds a new presenter; arguments are passed through in the order the constructor
   * takes them.
   */
  public final GeofencingOnboardingPresenter createOnboardingPresenter(GeofenceCache geofenceCache, GeofenceUpdater geofenceUpdater, GeofenceTracker analytics, OnboardingVisitPersistence visitPersistence, GeofencingCheckPersistence checkIfEnabledPersistence) {
    // Visit persistence goes fourth, between analytics and check persistence, matching the
    // constructor's order.
    return new GeofencingOnboardingPresenter(geofenceCache, geofenceUpdater, analytics, visitPersistence, checkIfEnabledPersistence);
  }

  /**
   * Builds a new presenter on each call; it takes the onboarding presenter's inputs except the
   * onboarding visit persistence.
   */
  public final GeofencingPresenter createGeofencingPresenter(GeofenceCache geofenceCache, GeofenceUpdater geofenceUpdater, GeofenceTracker analytics, GeofencingCheckPersistence checkIfEnabledPersistence) {
    // Visit persistence is not passed, so this presenter never needs OnboardingVisitPersistence.
    // GeofencingPresenterFactory supplies exactly these four inputs.
    return new GeofencingPresenter(geofenceCache, geofenceUpdater, analytics, checkIfEnabledPersistence);
  }
}
