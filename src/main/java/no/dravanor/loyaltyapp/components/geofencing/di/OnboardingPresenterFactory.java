/*
 * Supplies GeofencingOnboardingPresenter for Dagger by resolving five providers and passing the
 * values to GeofencingPresenterModule.createOnboardingPresenter. It takes the same cache, updater,
 * tracker and check-persistence inputs as GeofencingPresenterFactory, plus an
 * OnboardingVisitPersistence placed fourth in the argument list. Construction only stores
 * references. Each get does the full resolution and the module call, and throws
 * NullPointerException if the result is null.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking.api.GeofenceTracker;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

/**
 * Dagger factory for GeofencingOnboardingPresenter, built through GeofencingPresenterModule rather than
 * GeofencingModule.
 */
public final class OnboardingPresenterFactory implements Factory<GeofencingOnboardingPresenter> {
  private final GeofencingPresenterModule module;

  private final Provider<GeofenceCache> geofenceCacheProvider;

  private final Provider<GeofenceUpdater> geofenceUpdaterProvider;

  /**
   * Typed as app.tracking.api.GeofenceTracker, the same type that GeofencingPresenterFactory
   * injects, not the one GeofenceTrackerFactory builds.
   */
  private final Provider<GeofenceTracker> analyticsProvider;

  /**
   * Visit persistence is the one input that GeofencingPresenterFactory lacks;
   * OnboardingVisitPersistenceFactory supplies this type from a Context.
   */
  private final Provider<OnboardingVisitPersistence> visitPersistenceProvider;

  /**
   * Despite its name, this provider yields GeofencingCheckPersistence and fills the module
   * method's fifth argument.
   */
  private final Provider<GeofencingCheckPersistence> checkIfEnabledProvider;

  /**
   * The parameter order mirrors the module method's argument order, with visit persistence fourth
   * and check persistence fifth.
   */
  public OnboardingPresenterFactory(GeofencingPresenterModule module,
      Provider<GeofenceCache> geofenceCacheProvider, Provider<GeofenceUpdater> geofenceUpdaterProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<OnboardingVisitPersistence> visitPersistenceProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    this.module = module;
    this.geofenceCacheProvider = geofenceCacheProvider;
    this.geofenceUpdaterProvider = geofenceUpdaterProvider;
    this.analyticsProvider = analyticsProvider;
    this.visitPersistenceProvider = visitPersistenceProvider;
    this.checkIfEnabledProvider = checkIfEnabledProvider;
  }

  public static Factory<GeofencingOnboardingPresenter> create(GeofencingPresenterModule module,
      Provider<GeofenceCache> geofenceCacheProvider, Provider<GeofenceUpdater> geofenceUpdaterProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<OnboardingVisitPersistence> visitPersistenceProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    return new OnboardingPresenterFactory(module, geofenceCacheProvider, geofenceUpdaterProvider, analyticsProvider, visitPersistenceProvider, checkIfEnabledProvider);
  }

  @Override
  public GeofencingOnboardingPresenter get() {
    // The providers resolve left to right, so visit persistence is obtained before check
    // persistence, and the module is skipped if any provider throws.
    GeofencingOnboardingPresenter instance = module.createOnboardingPresenter(geofenceCacheProvider.get(), geofenceUpdaterProvider.get(), analyticsProvider.get(), visitPersistenceProvider.get(), checkIfEnabledProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
