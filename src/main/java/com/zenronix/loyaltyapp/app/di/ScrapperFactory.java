/*
 * Adapts ScrapperModule.provideScrapper to Dagger's Factory interface. The constructor or create()
 * stores the module and providers for the EventTracker, NavigationDelegateFactory and
 * OkHttpClient. Each get() resolves them in that order and passes them to the module, which
 * constructs a new Scrapper with its own fixed base URL, key and option values. Nothing is cached
 * here, so each get() yields a separate Scrapper.
 */
package com.zenronix.loyaltyapp.app.di;

import app.main.Scrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Builds the mall opening-hours configuration through ScrapperModule from the app-wide tracker,
 * navigation and HTTP client.
 */
public final class ScrapperFactory implements Factory<Scrapper> {
    private final ScrapperModule module;
    private final Provider<EventTracker> trackerProvider;
    private final Provider<NavigationDelegateFactory> navigationProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public ScrapperFactory(ScrapperModule module,
                           Provider<EventTracker> trackerProvider,
                           Provider<NavigationDelegateFactory> navigationProvider,
                           Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
        this.navigationProvider = navigationProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static Factory<Scrapper> create(ScrapperModule module,
                                           Provider<EventTracker> trackerProvider,
                                           Provider<NavigationDelegateFactory> navigationProvider,
                                           Provider<OkHttpClient> httpClientProvider) {
        return new ScrapperFactory(module, trackerProvider, navigationProvider, httpClientProvider);
    }

    @Override
    public Scrapper get() {
        // The module wraps the tracker in an OpeningHoursTrackerImpl. Because the module shown
        // always returns a newly constructed Scrapper, the null check does not fail for it.
        return Preconditions.checkNotNull(
                module.provideScrapper(trackerProvider.get(), navigationProvider.get(), httpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
