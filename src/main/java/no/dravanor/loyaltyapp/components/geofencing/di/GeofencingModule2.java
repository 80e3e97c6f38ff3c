package no.dravanor.loyaltyapp.components.geofencing.di;

import lib.base.core.common.analytics.api.AnalyticsTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingService;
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
  public final GeofencingOnboardingPresenter createOnboardingPresenter(GeofenceCache geofencingDataStorage, GeofenceUpdater geofencingOrchestrator, AnalyticsTracker analytics, OnboardingVisitPersistence statePersistence, GeofencingCheckPersistence checkIfEnabledPersistence) {
    return new GeofencingOnboardingPresenter(geofencingDataStorage, geofencingOrchestrator, analytics, statePersistence, checkIfEnabledPersistence);
  }

  /**
   * Builds a new service on each call; it takes the presenter's inputs except the onboarding visit
   * persistence.
   */
  public final GeofencingService createGeofencingService(GeofenceCache geofencingDataStorage, GeofenceUpdater geofencingOrchestrator, AnalyticsTracker analytics, GeofencingCheckPersistence checkIfEnabledPersistence) {
    return new GeofencingService(geofencingDataStorage, geofencingOrchestrator, analytics, checkIfEnabledPersistence);
  }
}
