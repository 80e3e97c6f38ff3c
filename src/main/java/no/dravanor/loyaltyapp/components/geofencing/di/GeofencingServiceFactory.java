package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking.api.GeofenceTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;

/**
 * Dagger factory for GeofencingPresenter through GeofencingModule2, using four of the presenter's
 * five inputs.
 */
public final class GeofencingServiceFactory implements Factory<GeofencingPresenter> {
  private final GeofencingModule2 module;

  private final Provider<GeofenceCache> dataStorageProvider;

  private final Provider<GeofenceUpdater> orchestratorProvider;

  private final Provider<GeofenceTracker> analyticsProvider;

  private final Provider<GeofencingCheckPersistence> checkIfEnabledProvider;

  /**
   * Providers are only stored; resolution waits until get().
   */
  public GeofencingServiceFactory(GeofencingModule2 module,
      Provider<GeofenceCache> dataStorageProvider, Provider<GeofenceUpdater> orchestratorProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    this.module = module;
    this.dataStorageProvider = dataStorageProvider;
    this.orchestratorProvider = orchestratorProvider;
    this.analyticsProvider = analyticsProvider;
    this.checkIfEnabledProvider = checkIfEnabledProvider;
  }

  public static Factory<GeofencingPresenter> create(GeofencingModule2 module,
      Provider<GeofenceCache> dataStorageProvider, Provider<GeofenceUpdater> orchestratorProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    return new GeofencingServiceFactory(module, dataStorageProvider, orchestratorProvider, analyticsProvider, checkIfEnabledProvider);
  }

  @Override
  public GeofencingPresenter get() {
    // Each get() resolves all four providers and creates a fresh service through the module.
    GeofencingPresenter instance = module.createGeofencingService(dataStorageProvider.get(), orchestratorProvider.get(), analyticsProvider.get(), checkIfEnabledProvider.get());
    // Guards the non-null binding contract; the shown module never returns null.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
