/*
 * Supplies GeofencingPresenter for Dagger by passing a geofence cache, an updater, a tracker and a
 * check-persistence object to GeofencingPresenterModule.createGeofencingPresenter. The factory
 * keeps only the module and four providers and holds no other state. Resolution happens in get,
 * which throws NullPointerException if the module returns null.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking.api.GeofenceTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;

/**
 * Dagger factory for GeofencingPresenter through GeofencingPresenterModule, using four of the
 * onboarding presenter's five inputs.
 */
public final class GeofencingPresenterFactory implements Factory<GeofencingPresenter> {
  private final GeofencingPresenterModule module;

  private final Provider<GeofenceCache> geofenceCacheProvider;

  private final Provider<GeofenceUpdater> geofenceUpdaterProvider;

  /**
   * Supplies app.tracking.api.GeofenceTracker, not the geofencing-package GeofenceTracker that
   * GeofenceTrackerFactory makes, so the two bindings are not interchangeable.
   */
  private final Provider<GeofenceTracker> analyticsProvider;

  /**
   * Despite its name, this provider yields GeofencingCheckPersistence; it is the last argument to
   * the module method.
   */
  private final Provider<GeofencingCheckPersistence> checkIfEnabledProvider;

  public GeofencingPresenterFactory(GeofencingPresenterModule module,
      Provider<GeofenceCache> geofenceCacheProvider, Provider<GeofenceUpdater> geofenceUpdaterProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    this.module = module;
    this.geofenceCacheProvider = geofenceCacheProvider;
    this.geofenceUpdaterProvider = geofenceUpdaterProvider;
    this.analyticsProvider = analyticsProvider;
    this.checkIfEnabledProvider = checkIfEnabledProvider;
  }

  public static Factory<GeofencingPresenter> create(GeofencingPresenterModule module,
      Provider<GeofenceCache> geofenceCacheProvider, Provider<GeofenceUpdater> geofenceUpdaterProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    return new GeofencingPresenterFactory(module, geofenceCacheProvider, geofenceUpdaterProvider, analyticsProvider, checkIfEnabledProvider);
  }

  @Override
  public GeofencingPresenter get() {
    // Each get() resolves all four providers and creates a fresh presenter through the module.
    GeofencingPresenter instance = module.createGeofencingPresenter(geofenceCacheProvider.get(), geofenceUpdaterProvider.get(), analyticsProvider.get(), checkIfEnabledProvider.get());
    // A null from the module is stopped here instead of being passed on to injection targets, and
    // the message states the non-nullable provides rule.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
