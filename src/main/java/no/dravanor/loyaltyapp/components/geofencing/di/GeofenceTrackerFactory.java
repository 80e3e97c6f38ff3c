/*
 * Builds the geofencing package's GeofenceTracker for Dagger from a cache, a registrar and a
 * geofence factory through GeofencingModule.provideGeofenceTracker. Construction only captures the
 * module and the three providers; each get resolves all three, calls the module, and throws
 * NullPointerException on a null result.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceFactory;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceRegistrar;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker;

/**
 * Produces the geofencing-package GeofenceTracker, a different type from the
 * app.tracking.api.GeofenceTracker that the presenter factories inject.
 */
public final class GeofenceTrackerFactory implements Factory<GeofenceTracker> {
  private final GeofencingModule module;

  private final Provider<GeofenceCache> geofenceCacheProvider;

  private final Provider<GeofenceRegistrar> geofenceRegistrarProvider;

  private final Provider<GeofenceFactory> geofenceFactoryProvider;

  public GeofenceTrackerFactory(GeofencingModule module,
      Provider<GeofenceCache> geofenceCacheProvider, Provider<GeofenceRegistrar> geofenceRegistrarProvider,
      Provider<GeofenceFactory> geofenceFactoryProvider) {
    this.module = module;
    this.geofenceCacheProvider = geofenceCacheProvider;
    this.geofenceRegistrarProvider = geofenceRegistrarProvider;
    this.geofenceFactoryProvider = geofenceFactoryProvider;
  }

  public static Factory<GeofenceTracker> create(GeofencingModule module,
      Provider<GeofenceCache> geofenceCacheProvider, Provider<GeofenceRegistrar> geofenceRegistrarProvider,
      Provider<GeofenceFactory> geofenceFactoryProvider) {
    return new GeofenceTrackerFactory(module, geofenceCacheProvider, geofenceRegistrarProvider, geofenceFactoryProvider);
  }

  @Override
  public GeofenceTracker get() {
    // The providers are read in argument order, first cache, then registrar, then factory, before
    // the module method runs.
    GeofenceTracker instance = module.provideGeofenceTracker(geofenceCacheProvider.get(), geofenceRegistrarProvider.get(), geofenceFactoryProvider.get());
    // This explicit check gives the same result as checkNotNull in ApiClientFactory.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
