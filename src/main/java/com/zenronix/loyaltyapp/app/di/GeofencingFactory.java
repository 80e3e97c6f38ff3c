/*
 * Supplies the GeofencingConfig by getting the navigation delegate factory, the OkHttpClient and
 * the EventTracker and passing them to GeofencingModule.provideGeofencingConfig. That method
 * builds the config through the component's default builder. Providers are read only inside get(),
 * so each call builds a new config. A null from the module becomes an exception instead of
 * reaching the caller.
 */
package com.zenronix.loyaltyapp.app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import okhttp3.OkHttpClient;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Supplies the GeofencingConfig that the app hands to the geofencing component.
 */
public final class GeofencingFactory implements Factory<GeofencingConfig> {
    private final GeofencingModule module;
    private final Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<EventTracker> eventTrackerProvider;

    public GeofencingFactory(GeofencingModule module,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<EventTracker> eventTrackerProvider) {
        this.module = module;
        this.navigationDelegateFactoryProvider = navigationDelegateFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public GeofencingConfig get() {
        // Arguments follow the module's parameter order: navigation delegate factory, then HTTP
        // client, then event tracker. If the module returns null, checkNotNull throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideGeofencingConfig(navigationDelegateFactoryProvider.get(),
                        okHttpClientProvider.get(), eventTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GeofencingConfig> create(GeofencingModule module,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<EventTracker> eventTrackerProvider) {
        // Static counterpart of the constructor, with the same arguments in the same order.
        return new GeofencingFactory(module, navigationDelegateFactoryProvider, okHttpClientProvider,
                eventTrackerProvider);
    }
}
