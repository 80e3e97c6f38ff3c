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
 * Dagger factory for GeofencingOnboardingPresenter, built through GeofencingModule2 rather than
 * GeofencingModule.
 */
public final class OnboardingPresenterFactory implements Factory<GeofencingOnboardingPresenter> {
  private final GeofencingModule2 module;

  private final Provider<GeofenceCache> dataStorageProvider;

  private final Provider<GeofenceUpdater> orchestratorProvider;

  private final Provider<GeofenceTracker> analyticsProvider;

  private final Provider<OnboardingVisitPersistence> statePersistenceProvider;

  private final Provider<GeofencingCheckPersistence> checkIfEnabledProvider;

  /**
   * All five providers are stored as given; none is resolved until get() is called, so
   * construction stays cheap and cycles can be deferred.
   */
  public OnboardingPresenterFactory(GeofencingModule2 module,
      Provider<GeofenceCache> dataStorageProvider, Provider<GeofenceUpdater> orchestratorProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<OnboardingVisitPersistence> statePersistenceProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    this.module = module;
    this.dataStorageProvider = dataStorageProvider;
    this.orchestratorProvider = orchestratorProvider;
    this.analyticsProvider = analyticsProvider;
    this.statePersistenceProvider = statePersistenceProvider;
    this.checkIfEnabledProvider = checkIfEnabledProvider;
  }

  public static Factory<GeofencingOnboardingPresenter> create(GeofencingModule2 module,
      Provider<GeofenceCache> dataStorageProvider, Provider<GeofenceUpdater> orchestratorProvider,
      Provider<GeofenceTracker> analyticsProvider,
      Provider<OnboardingVisitPersistence> statePersistenceProvider,
      Provider<GeofencingCheckPersistence> checkIfEnabledProvider) {
    return new OnboardingPresenterFactory(module, dataStorageProvider, orchestratorProvider, analyticsProvider, statePersistenceProvider, checkIfEnabledProvider);
  }

  @Override
  public GeofencingOnboardingPresenter get() {
    // The providers are invoked left to right in the order createOnboardingPresenter expects;
    // reordering them here would pass values into the wrong parameters wherever types match.
    GeofencingOnboardingPresenter instance = module.createOnboardingPresenter(dataStorageProvider.get(), orchestratorProvider.get(), analyticsProvider.get(), statePersistenceProvider.get(), checkIfEnabledProvider.get());
    // createOnboardingPresenter always returns a new object, so this guard only fires if the
    // module changes.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
