/*
 * Builds an OnboardingIntentRouter from the application Context and an OnboardingVisitPersistence.
 * Each get() resolves the context provider, then the persistence provider, and passes both to
 * GeofencingModule.provideOnboardingIntentRouter, which constructs a new router. A null result
 * throws a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingIntentRouter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

public final class OnboardingIntentRouterFactory implements Factory<OnboardingIntentRouter> {
	private final Provider<Context> contextProvider;
	private final GeofencingModule module;
	/**
	 * GeofencingModule.provideVisitPersistence creates a new persistence object per call, so if
	 * this provider is wired to it without a scope, each router receives its own instance.
	 */
	private final Provider<OnboardingVisitPersistence> visitPersistenceProvider;

	public OnboardingIntentRouterFactory(final GeofencingModule module,
			final Provider<Context> contextProvider,
			final Provider<OnboardingVisitPersistence> visitPersistenceProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.visitPersistenceProvider = visitPersistenceProvider;
	}

	public static Factory<OnboardingIntentRouter> create(final GeofencingModule module,
			final Provider<Context> contextProvider,
			final Provider<OnboardingVisitPersistence> visitPersistenceProvider) {
		return new OnboardingIntentRouterFactory(module, contextProvider, visitPersistenceProvider);
	}

	@Override
	public OnboardingIntentRouter get() {
		final OnboardingIntentRouter intentRouter = this.module.provideOnboardingIntentRouter(
				this.contextProvider.get(),
				this.visitPersistenceProvider.get());
		Preconditions.checkNotNull(intentRouter, "Cannot return null from a non-@Nullable @Provides method");
		return intentRouter;
	}

}
