package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.AppOpenTracker;
import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

/**
 * Wraps the event tracker in the app-open tracker.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class AppOpenTrackerFactory implements Factory<AppOpenTracker> {
    private final AppModule module;

    private final Provider<EventTracker> eventTrackerProvider;

    public AppOpenTrackerFactory(AppModule module, Provider<EventTracker> eventTrackerProvider) {
        this.module = module;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public AppOpenTracker get() {
        // The event tracker is fetched from its provider on each call before the module wraps it;
        // a null tracker from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideAppOpenTracker(eventTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppOpenTracker> create(
            AppModule module,
            Provider<EventTracker> eventTrackerProvider) {
        return new AppOpenTrackerFactory(module, eventTrackerProvider);
    }
}
