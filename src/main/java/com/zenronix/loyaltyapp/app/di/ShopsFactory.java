/*
 * Adapts ShopsModule.provideShops to Dagger's Factory interface. Five providers are stored. Each
 * get() resolves them in argument order (EventTracker, NavigationDelegateFactory, OkHttpClient,
 * AuthProvider, OperationHost) before handing the values to the module, so a failure in an earlier
 * provider keeps the later ones from being called. The AuthProvider and OperationHost arguments
 * are the same types that SessionProviderFactory and RefreshTokenDelegateFactory produce.
 */
package com.zenronix.loyaltyapp.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Builds the shops configuration through ShopsModule from the app-wide tracker, navigation,
 * HTTP client, session and token refresh.
 */
public final class ShopsFactory implements Factory<ShopsConfig> {
    private final ShopsModule module;
    private final Provider<EventTracker> trackerProvider;
    private final Provider<NavigationDelegateFactory> navigationProvider;
    private final Provider<OkHttpClient> httpClientProvider;
    /**
     * Supplies the AuthProvider, which is the fourth module argument.
     */
    private final Provider<AuthProvider> sessionProvider;
    /**
     * Supplies the OperationHost, which is passed last to the module.
     */
    private final Provider<OperationHost> refreshTokenProvider;

    /**
     * Stores the providers only; create() forwards to this constructor in the same order.
     */
    public ShopsFactory(ShopsModule module,
                        Provider<EventTracker> trackerProvider,
                        Provider<NavigationDelegateFactory> navigationProvider,
                        Provider<OkHttpClient> httpClientProvider,
                        Provider<AuthProvider> sessionProvider,
                        Provider<OperationHost> refreshTokenProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
        this.navigationProvider = navigationProvider;
        this.httpClientProvider = httpClientProvider;
        this.sessionProvider = sessionProvider;
        this.refreshTokenProvider = refreshTokenProvider;
    }

    public static Factory<ShopsConfig> create(ShopsModule module,
                                              Provider<EventTracker> trackerProvider,
                                              Provider<NavigationDelegateFactory> navigationProvider,
                                              Provider<OkHttpClient> httpClientProvider,
                                              Provider<AuthProvider> sessionProvider,
                                              Provider<OperationHost> refreshTokenProvider) {
        return new ShopsFactory(module, trackerProvider, navigationProvider, httpClientProvider,
                sessionProvider, refreshTokenProvider);
    }

    @Override
    public ShopsConfig get() {
        // A null from provideShops becomes a NullPointerException with the message below, so
        // consumers never receive a null ShopsConfig from this factory.
        return Preconditions.checkNotNull(
                module.provideShops(trackerProvider.get(), navigationProvider.get(),
                        httpClientProvider.get(), sessionProvider.get(), refreshTokenProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
