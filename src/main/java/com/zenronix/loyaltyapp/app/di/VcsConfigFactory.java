/*
 * Adapts VcsModule.provideVcsConfig to a Provider of VcsConfig. The constructor only stores the
 * module and three dependency providers. Each get() resolves the auth, HTTP client and tracker
 * providers in that order, passes the values to the module and null-checks the result.
 */
package com.zenronix.loyaltyapp.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;

import okhttp3.OkHttpClient;

/**
 * Provides the version check config from VcsModule.
 */
public final class VcsConfigFactory implements Factory<VcsConfig> {
    private final VcsModule module;

    private final Provider<AuthProvider> authProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<EventTracker> eventTrackerProvider;

    public VcsConfigFactory(
            VcsModule module,
            Provider<AuthProvider> authProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<EventTracker> eventTrackerProvider) {
        this.module = module;
        this.authProvider = authProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public VcsConfig get() {
        // Nothing is cached, so every call asks each provider again and gets a new VcsConfig with
        // a new update tracker wrapper from VcsModule. A null from the module becomes a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideVcsConfig(authProvider.get(), okHttpClientProvider.get(), eventTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VcsConfig> create(
            VcsModule module,
            Provider<AuthProvider> authProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<EventTracker> eventTrackerProvider) {
        return new VcsConfigFactory(module, authProvider, okHttpClientProvider, eventTrackerProvider);
    }
}
