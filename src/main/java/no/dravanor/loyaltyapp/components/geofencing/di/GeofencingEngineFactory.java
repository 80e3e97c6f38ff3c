package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceFactory;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceRegistrar;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker;

/**
 * Dagger factory that builds a GeofenceTracker through GeofencingModule; it holds no instance, so
 * each get() call asks the module again.
 */
public final class GeofencingEngineFactory implements Factory<GeofenceTracker> {
  private final GeofencingModule module;

  private final Provider<GeofenceCache> dataStorageProvider;

  private final Provider<GeofenceRegistrar> registryProvider;

  private final Provider<GeofenceFactory> eventHandlerProvider;

  public GeofencingEngineFactory(GeofencingModule module,
      Provider<GeofenceCache> dataStorageProvider, Provider<GeofenceRegistrar> registryProvider,
      Provider<GeofenceFactory> eventHandlerProvider) {
    this.module = module;
    this.dataStorageProvider = dataStorageProvider;
    this.registryProvider = registryProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static Factory<GeofenceTracker> create(GeofencingModule module,
      Provider<GeofenceCache> dataStorageProvider, Provider<GeofenceRegistrar> registryProvider,
      Provider<GeofenceFactory> eventHandlerProvider) {
    return new GeofencingEngineFactory(module, dataStorageProvider, registryProvider, eventHandlerProvider);
  }

  @Override
  public GeofenceTracker get() {
    // Providers are resolved in argument order at every call, so each dependency is fetched fresh
    // unless its own binding is scoped.
    GeofenceTracker instance = module.provideGeofencingTracker(dataStorageProvider.get(), registryProvider.get(), eventHandlerProvider.get());
    // A null from the module breaks the non-null binding contract, so it fails here rather than
    // later at the injection site.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
