/*
 * Adapts WebModule.provideWebConfig to a Provider of WebConfig. The module and eight dependency
 * providers are fixed at construction, either directly or through create. Each get() resolves all
 * eight providers, hands the values to the module in its parameter order and returns the result
 * only if it is not null. No value is kept between calls, so each get() yields a new WebConfig.
 */
package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import app.deeplink.matching.DeepLinkResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.web.WebConfig;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Provides the web config from WebModule.
 */
public final class WebConfigFactory implements Factory<WebConfig> {
    /**
     * The module whose provideWebConfig does the building; it holds no state of its own, so one
     * instance can serve any number of calls.
     */
    private final WebModule module;

    private final Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider;

    private final Provider<AuthProvider> authProvider;

    private final Provider<OperationHost> operationHostProvider;

    private final Provider<EventTracker> eventTrackerProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<OAuthHandler> oAuthHandlerProvider;

    private final Provider<PostLogoutOperation> postLogoutOperationProvider;

    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    /**
     * Stores the providers without calling them; no dependency is resolved until get().
     */
    public WebConfigFactory(
            WebModule module,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<AuthProvider> authProvider,
            Provider<OperationHost> operationHostProvider,
            Provider<EventTracker> eventTrackerProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<OAuthHandler> oAuthHandlerProvider,
            Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider) {
        this.module = module;
        this.navigationDelegateFactoryProvider = navigationDelegateFactoryProvider;
        this.authProvider = authProvider;
        this.operationHostProvider = operationHostProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.oAuthHandlerProvider = oAuthHandlerProvider;
        this.postLogoutOperationProvider = postLogoutOperationProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
    }

    @Override
    public WebConfig get() {
        // Every provider is asked on every call, in the listed order. WebModule then wraps the
        // event tracker in a new webpage tracker and adds the API base URL from AppSettings, so
        // each WebConfig gets its own tracker wrapper. A null result throws NullPointerException
        // with the message below rather than reaching the web screens.
        return Preconditions.checkNotNull(
                module.provideWebConfig(
                        navigationDelegateFactoryProvider.get(),
                        authProvider.get(),
                        operationHostProvider.get(),
                        eventTrackerProvider.get(),
                        okHttpClientProvider.get(),
                        oAuthHandlerProvider.get(),
                        postLogoutOperationProvider.get(),
                        deepLinkResolverProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same parameters as the constructor; it returns the factory typed
     * as Factory<WebConfig>, so callers depend only on the interface.
     */
    public static Factory<WebConfig> create(
            WebModule module,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<AuthProvider> authProvider,
            Provider<OperationHost> operationHostProvider,
            Provider<EventTracker> eventTrackerProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<OAuthHandler> oAuthHandlerProvider,
            Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider) {
        return new WebConfigFactory(
                module,
                navigationDelegateFactoryProvider,
                authProvider,
                operationHostProvider,
                eventTrackerProvider,
                okHttpClientProvider,
                oAuthHandlerProvider,
                postLogoutOperationProvider,
                deepLinkResolverProvider);
    }
}
