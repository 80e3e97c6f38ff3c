/*
 * Adapts IdentityModule.provideLoginTracker to Dagger's Factory interface. The constructor or
 * create() stores the module and an EventTracker provider, and each get() pulls an EventTracker,
 * hands it to the module and returns the result.
 */
package com.zenronix.loyaltyapp.app.di;

import app.tracking.api.LoginTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

/**
 * Provides the login tracker on the app's event tracker.
 */
public final class LoginTrackerFactory implements Factory<LoginTracker> {
    private final IdentityModule module;
    private final Provider<EventTracker> eventTrackerProvider;

    public LoginTrackerFactory(final IdentityModule module, final Provider<EventTracker> eventTrackerProvider) {
        this.module = module;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Only stores the two arguments; nothing is resolved until get() runs.
     */
    public static Factory<LoginTracker> create(final IdentityModule module, final Provider<EventTracker> eventTrackerProvider) {
        return new LoginTrackerFactory(module, eventTrackerProvider);
    }

    @Override
    public LoginTracker get() {
        // If the module returns null, Dagger's check throws a NullPointerException with this
        // message, so callers never receive a null tracker.
        return Preconditions.checkNotNull(module.provideLoginTracker(eventTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
