/*
 * Supplies the DeepLinkConfig by getting the link tracker, app-open listener, AuthProvider,
 * OkHttpClient and DeepLinkResolver from their providers and passing them to
 * DeepLinkModule.provideDeepLinkConfig. The fields only hold the module and the providers. Because
 * the module constructs a new DeepLinkConfig per call, each get() returns a different config
 * object.
 */
package com.zenronix.loyaltyapp.app.di;

import app.deeplink.DeepLinkConfig;
import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.UniversalLinkTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

import okhttp3.OkHttpClient;

/**
 * Builds the link handler's configuration.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class DeepLinkConfigFactory implements Factory<DeepLinkConfig> {
    private final DeepLinkModule module;

    private final Provider<UniversalLinkTracker> universalLinkTrackerProvider;

    private final Provider<AppOpenListener> appOpenListenerProvider;

    private final Provider<AuthProvider> authProviderProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The last value passed to the module, which matches its resolver parameter.
     */
    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    public DeepLinkConfigFactory(
            DeepLinkModule module,
            Provider<UniversalLinkTracker> universalLinkTrackerProvider,
            Provider<AppOpenListener> appOpenListenerProvider,
            Provider<AuthProvider> authProviderProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider) {
        this.module = module;
        this.universalLinkTrackerProvider = universalLinkTrackerProvider;
        this.appOpenListenerProvider = appOpenListenerProvider;
        this.authProviderProvider = authProviderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
    }

    @Override
    public DeepLinkConfig get() {
        // Providers are called in argument order, tracker first and resolver last, and the five
        // values follow the order the module declares. If the module returns null, checkNotNull
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideDeepLinkConfig(
                        universalLinkTrackerProvider.get(),
                        appOpenListenerProvider.get(),
                        authProviderProvider.get(),
                        okHttpClientProvider.get(),
                        deepLinkResolverProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeepLinkConfig> create(
            DeepLinkModule module,
            Provider<UniversalLinkTracker> universalLinkTrackerProvider,
            Provider<AppOpenListener> appOpenListenerProvider,
            Provider<AuthProvider> authProviderProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider) {
        // Static counterpart of the constructor; its argument order must match the constructor's.
        return new DeepLinkConfigFactory(module, universalLinkTrackerProvider, appOpenListenerProvider, authProviderProvider, okHttpClientProvider, deepLinkResolverProvider);
    }
}
