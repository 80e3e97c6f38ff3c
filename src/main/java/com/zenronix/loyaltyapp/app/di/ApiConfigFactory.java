/*
 * Dagger provider of the DMP tracker's ApiConfig. Each get resolves the OkHttpClient and then the
 * AuthProvider, passes both to TrackerModule.provideApiConfig, and throws NullPointerException on
 * a null result.
 */
package com.zenronix.loyaltyapp.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.ApiConfig;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

import okhttp3.OkHttpClient;

/**
 * Builds the DMP tracker settings.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ApiConfigFactory implements Factory<ApiConfig> {
    private final TrackerModule module;

    /**
     * Both dependencies are held as providers and resolved only when get runs.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<AuthProvider> authProviderProvider;

    public ApiConfigFactory(
            TrackerModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<AuthProvider> authProviderProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.authProviderProvider = authProviderProvider;
    }

    /**
     * The constructor checks nothing. A null provider passed in surfaces here as a
     * NullPointerException on its get call, not at construction.
     */
    @Override
    public ApiConfig get() {
        return Preconditions.checkNotNull(
                module.provideApiConfig(okHttpClientProvider.get(), authProviderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, with the same argument order as the module call in get.
     */
    public static Factory<ApiConfig> create(
            TrackerModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<AuthProvider> authProviderProvider) {
        return new ApiConfigFactory(module, okHttpClientProvider, authProviderProvider);
    }
}
