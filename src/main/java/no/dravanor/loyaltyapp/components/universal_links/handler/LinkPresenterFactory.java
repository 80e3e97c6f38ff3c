/*
 * Dagger factory that builds a new LinkPresenter on each get, pulling its tracker, app-open
 * listener, resolver and session provider from their providers at that moment.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.UniversalLinkTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

public final class LinkPresenterFactory implements Factory<LinkPresenter> {
    /**
     * Providers are stored rather than their values, so each dependency is resolved only when get
     * runs.
     */
    private final Provider<UniversalLinkTracker> analyticsProvider;
    private final Provider<AppOpenListener> appOpenListenerProvider;
    private final Provider<DeepLinkResolver> linkProcessorProvider;
    private final Provider<AuthProvider> sessionProviderProvider;

    public LinkPresenterFactory(Provider<UniversalLinkTracker> analyticsProvider,
                                Provider<AppOpenListener> appOpenListenerProvider,
                                Provider<DeepLinkResolver> linkProcessorProvider,
                                Provider<AuthProvider> sessionProviderProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appOpenListenerProvider = appOpenListenerProvider;
        this.linkProcessorProvider = linkProcessorProvider;
        this.sessionProviderProvider = sessionProviderProvider;
    }

    /**
     * Returns a fresh presenter on every call. Nothing is cached here, so any sharing depends on
     * how this factory is bound.
     */
    @Override public LinkPresenter get() {
        return new LinkPresenter(
                analyticsProvider.get(),
                appOpenListenerProvider.get(),
                linkProcessorProvider.get(),
                sessionProviderProvider.get());
    }

    /**
     * Static equivalent of the constructor that returns the Factory interface type.
     */
    public static Factory<LinkPresenter> create(
            Provider<UniversalLinkTracker> analyticsProvider,
            Provider<AppOpenListener> appOpenListenerProvider,
            Provider<DeepLinkResolver> linkProcessorProvider,
            Provider<AuthProvider> sessionProviderProvider) {
        return new LinkPresenterFactory(
                analyticsProvider,
                appOpenListenerProvider,
                linkProcessorProvider,
                sessionProviderProvider);
    }
}
