package com.zenronix.loyaltyapp.app.di;

import app.tracking.api.UniversalLinkTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

/**
 * Wraps the event tracker in the universal-link tracker.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class UniversalLinkTrackerFactory implements Factory<UniversalLinkTracker> {
    private final DeepLinkModule module;

    private final Provider<EventTracker> eventTrackerProvider;

    public UniversalLinkTrackerFactory(
            DeepLinkModule module,
            Provider<EventTracker> eventTrackerProvider) {
        this.module = module;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public UniversalLinkTracker get() {
        return Preconditions.checkNotNull(
                module.provideUniversalLinkTracker(eventTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UniversalLinkTracker> create(
            DeepLinkModule module,
            Provider<EventTracker> eventTrackerProvider) {
        return new UniversalLinkTrackerFactory(module, eventTrackerProvider);
    }
}
