/*
 * Supplies a DeepLinkResolver by getting a PathConfig and a LinkExpander from their providers and
 * passing them to DeepLinkModule.provideDeepLinkResolver, which wraps them in a new LinkProcessor.
 * Nothing is resolved at construction, and each get() asks both providers again.
 */
package com.zenronix.loyaltyapp.app.di;

import app.deeplink.PathConfig;
import app.deeplink.links.LinkExpander;
import app.deeplink.matching.DeepLinkResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the link resolver over the paths and the short-link expander.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class DeepLinkResolverFactory implements Factory<DeepLinkResolver> {
    private final DeepLinkModule module;

    private final Provider<PathConfig> pathConfigProvider;

    private final Provider<LinkExpander> linkExpanderProvider;

    public DeepLinkResolverFactory(
            DeepLinkModule module,
            Provider<PathConfig> pathConfigProvider,
            Provider<LinkExpander> linkExpanderProvider) {
        this.module = module;
        this.pathConfigProvider = pathConfigProvider;
        this.linkExpanderProvider = linkExpanderProvider;
    }

    @Override
    public DeepLinkResolver get() {
        // The path config is fetched before the expander. If the module returns null, checkNotNull
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideDeepLinkResolver(
                        pathConfigProvider.get(),
                        linkExpanderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeepLinkResolver> create(
            DeepLinkModule module,
            Provider<PathConfig> pathConfigProvider,
            Provider<LinkExpander> linkExpanderProvider) {
        // Static counterpart of the constructor, with the same arguments.
        return new DeepLinkResolverFactory(module, pathConfigProvider, linkExpanderProvider);
    }
}
