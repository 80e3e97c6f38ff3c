/*
 * Supplies OnboardingVisitPersistence for Dagger: get resolves the Context and passes it to
 * GeofencingModule.provideVisitPersistence, rejecting a null result with NullPointerException.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

/**
 * Its product is the type that OnboardingPresenterFactory's visitPersistenceProvider parameter
 * asks for.
 */
public final class OnboardingVisitPersistenceFactory implements Factory<OnboardingVisitPersistence> {
  private final GeofencingModule module;

  private final Provider<Context> contextProvider;

  public OnboardingVisitPersistenceFactory(GeofencingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<OnboardingVisitPersistence> create(GeofencingModule module,
      Provider<Context> contextProvider) {
    return new OnboardingVisitPersistenceFactory(module, contextProvider);
  }

  @Override
  public OnboardingVisitPersistence get() {
    // The module method is named provideVisitPersistence rather than after the full type, which
    // matters when searching for this binding.
    OnboardingVisitPersistence instance = module.provideVisitPersistence(contextProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
