package no.dravanor.loyaltyapp.components.geofencing.di;

import app.tracking.api.GeofenceTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

/**
 * Plain provider methods for the onboarding presenter and the geofencing service; both share the
 * same storage, updater, analytics and check persistence inputs.
 */
public final class GeofencingModule2 {

  /**
   * Each call builds a new presenter; arguments are passed through in the order the constructor
   * takes them.
   */
  public final GeofencingOnboardingPresenter createOnboardingPresenter(GeofenceCache geofencingDataStorage, GeofenceUpdater geofencingOrchestrator, GeofenceTracker analytics, OnboardingVisitPersistence statePersistence, GeofencingCheckPersistence checkIfEnabledPersistence) {
    return new GeofencingOnboardingPresenter(geofencingDataStorage, geofencingOrchestrator, analytics, statePersistence, checkIfEnabledPersistence);
  }

  /**
   * Builds a new service on each call; it takes the presenter's inputs except the onboarding visit
   * persistence.
   */
  public final GeofencingPresenter createGeofencingService(GeofenceCache geofencingDataStorage, GeofenceUpdater geofencingOrchestrator, GeofenceTracker analytics, GeofencingCheckPersistence checkIfEnabledPersistence) {
    return new GeofencingPresenter(geofencingDataStorage, geofencingOrchestrator, analytics, checkIfEnabledPersistence);
  }
}
