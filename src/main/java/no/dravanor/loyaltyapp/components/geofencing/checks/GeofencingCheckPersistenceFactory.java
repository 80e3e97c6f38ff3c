/*
 * Dagger factory that builds a new GeofencingCheckPersistence on every get call. Each of the four
 * dependencies is drawn from its provider at that moment. Nothing is resolved when the factory is
 * created: create only wraps the providers, and instances are not cached between calls.
 */
package no.dravanor.loyaltyapp.components.geofencing.checks;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

/**
 * It holds providers rather than values, so each dependency is resolved afresh on every get.
 */
public final class GeofencingCheckPersistenceFactory implements Factory<GeofencingCheckPersistence> {
    private final Provider<GeofencingConfig> configProvider;
    private final Provider<Context> contextProvider;
    private final Provider<GeofenceCache> geofenceCacheProvider;
    private final Provider<OnboardingVisitPersistence> visitPersistenceProvider;

    public GeofencingCheckPersistenceFactory(Provider<GeofencingConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<GeofenceCache> geofenceCacheProvider,
            Provider<OnboardingVisitPersistence> visitPersistenceProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.geofenceCacheProvider = geofenceCacheProvider;
        this.visitPersistenceProvider = visitPersistenceProvider;
    }

    /**
     * Providers are queried in the constructor's argument order: config, context, geofence cache,
     * visit persistence. This order must stay in step with the GeofencingCheckPersistence
     * constructor.
     */
    @Override
    public GeofencingCheckPersistence get() {
        return new GeofencingCheckPersistence(
                configProvider.get(),
                contextProvider.get(),
                geofenceCacheProvider.get(),
                visitPersistenceProvider.get()
        );
    }

    /**
     * A static entry point returning the factory typed as Factory. No provider is queried here.
     */
    public static Factory<GeofencingCheckPersistence> create(
            Provider<GeofencingConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<GeofenceCache> geofenceCacheProvider,
            Provider<OnboardingVisitPersistence> visitPersistenceProvider) {
        return new GeofencingCheckPersistenceFactory(
                configProvider,
                contextProvider,
                geofenceCacheProvider,
                visitPersistenceProvider
        );
    }
}
