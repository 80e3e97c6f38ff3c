/*
 * Supplies ApiClient instances for Dagger by passing nine injected dependencies to
 * ApiClientModule.provideApiClient. The constructor and the static create only store the module
 * and the providers, so nothing is resolved when the factory is built. Each get resolves every
 * provider in declaration order, hands the values to the module, and rejects a null result with a
 * NullPointerException. No state is kept between calls, so every get repeats the whole lookup and
 * the module call.
 */
package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import app.api.ApiClient;
import app.deeplink.matching.DeepLinkResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Provides the API client from ApiClientModule; every get builds a new one, so sharing relies on
 * the DoubleCheck wrapper in DaggerAppComponent.
 */
public final class ApiClientFactory implements Factory<ApiClient> {
    /**
     * Module whose provideApiClient does the actual construction; get calls it only after all nine
     * providers have produced their values.
     */
    private final ApiClientModule module;

    private final Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Supplies the AuthProvider value; the field name matches the type name without the usual
     * Provider suffix, so this javax Provider should not be confused with the AuthProvider it
     * returns.
     */
    private final Provider<AuthProvider> authProvider;

    private final Provider<OAuthHandler> oAuthHandlerProvider;

    private final Provider<PostLogoutOperation> postLogoutOperationProvider;

    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    private final Provider<OperationHost> operationHostProvider;

    private final Provider<NavigatorFactory> navigatorFactoryProvider;

    private final Provider<EventTracker> eventTrackerProvider;

    /**
     * Stores the references without calling any provider, so building the factory never triggers
     * the dependencies; a null provider would only fail later, with a NullPointerException when
     * get calls it.
     */
    public ApiClientFactory(
            ApiClientModule module,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<AuthProvider> authProvider,
            Provider<OAuthHandler> oAuthHandlerProvider,
            Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<OperationHost> operationHostProvider,
            Provider<NavigatorFactory> navigatorFactoryProvider,
            Provider<EventTracker> eventTrackerProvider) {
        this.module = module;
        this.navigationDelegateFactoryProvider = navigationDelegateFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.authProvider = authProvider;
        this.oAuthHandlerProvider = oAuthHandlerProvider;
        this.postLogoutOperationProvider = postLogoutOperationProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
        this.operationHostProvider = operationHostProvider;
        this.navigatorFactoryProvider = navigatorFactoryProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public ApiClient get() {
        // Java evaluates arguments left to right, so the providers are asked in this order and the
        // module is not called if any of them throws; checkNotNull then throws
        // NullPointerException with the given message when the module returns null.
        return Preconditions.checkNotNull(
                module.provideApiClient(
                        navigationDelegateFactoryProvider.get(),
                        okHttpClientProvider.get(),
                        authProvider.get(),
                        oAuthHandlerProvider.get(),
                        postLogoutOperationProvider.get(),
                        deepLinkResolverProvider.get(),
                        operationHostProvider.get(),
                        navigatorFactoryProvider.get(),
                        eventTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same effect as the constructor; it returns the Factory interface
     * type, so callers depend only on get.
     */
    public static Factory<ApiClient> create(
            ApiClientModule module,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<AuthProvider> authProvider,
            Provider<OAuthHandler> oAuthHandlerProvider,
            Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<OperationHost> operationHostProvider,
            Provider<NavigatorFactory> navigatorFactoryProvider,
            Provider<EventTracker> eventTrackerProvider) {
        return new ApiClientFactory(
                module,
                navigationDelegateFactoryProvider,
                okHttpClientProvider,
                authProvider,
                oAuthHandlerProvider,
                postLogoutOperationProvider,
                deepLinkResolverProvider,
                operationHostProvider,
                navigatorFactoryProvider,
                eventTrackerProvider);
    }
}
