package com.zenronix.loyaltyapp.app.di;

import android.content.Context;

import app.deeplink.PathConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the link paths from the resources.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class PathConfigFactory implements Factory<PathConfig> {
    private final DeepLinkModule module;

    private final Provider<Context> contextProvider;

    /**
     * The context is held as a Provider and only fetched in get().
     */
    public PathConfigFactory(DeepLinkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Passes the context to DeepLinkModule on each call. A null config throws NullPointerException
     * with the message below.
     */
    @Override
    public PathConfig get() {
        return Preconditions.checkNotNull(
                module.providePathConfig(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PathConfig> create(
            DeepLinkModule module,
            Provider<Context> contextProvider) {
        return new PathConfigFactory(module, contextProvider);
    }
}
