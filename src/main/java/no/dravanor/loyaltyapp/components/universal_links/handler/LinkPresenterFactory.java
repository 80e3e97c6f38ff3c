package no.dravanor.loyaltyapp.components.universal_links.handler;

import j.b.b;

import l.a.a;

import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.UniversalLinkTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

/**
 * Builds a new LinkPresenter on every get(), taking each dependency from its provider at that
 * time.
 */
public final class LinkPresenterFactory implements b<LinkPresenter> {
    private final a<UniversalLinkTracker> analyticsProvider;
    private final a<AppOpenListener> appOpenListenerProvider;
    private final a<DeepLinkResolver> linkProcessorProvider;
    private final a<AuthProvider> sessionProviderProvider;

    public LinkPresenterFactory(a<UniversalLinkTracker> analyticsProvider,
                                a<AppOpenListener> appOpenListenerProvider,
                                a<DeepLinkResolver> linkProcessorProvider,
                                a<AuthProvider> sessionProviderProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appOpenListenerProvider = appOpenListenerProvider;
        this.linkProcessorProvider = linkProcessorProvider;
        this.sessionProviderProvider = sessionProviderProvider;
    }

    @Override public LinkPresenter get() {
        return new LinkPresenter(
                analyticsProvider.get(),
                appOpenListenerProvider.get(),
                linkProcessorProvider.get(),
                sessionProviderProvider.get());
    }

    /**
     * Static entry point that wraps the four providers in a factory; it does no extra work.
     */
    public static b<LinkPresenter> create(
            a<UniversalLinkTracker> analyticsProvider,
            a<AppOpenListener> appOpenListenerProvider,
            a<DeepLinkResolver> linkProcessorProvider,
            a<AuthProvider> sessionProviderProvider) {
        return new LinkPresenterFactory(
                analyticsProvider,
                appOpenListenerProvider,
                linkProcessorProvider,
                sessionProviderProvider);
    }
}
