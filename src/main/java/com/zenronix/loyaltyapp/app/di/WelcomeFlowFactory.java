/*
 * Adapts WelcomeModule.provideWelcomeFlow to a Provider, resolving the event tracker provider on
 * each get().
 */
package com.zenronix.loyaltyapp.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.welcome.WelcomeFlow;

/**
 * Provides the welcome pages' config from WelcomeModule.
 */
public final class WelcomeFlowFactory implements Factory<WelcomeFlow> {
    private final WelcomeModule module;

    private final Provider<EventTracker> eventTrackerProvider;

    public WelcomeFlowFactory(WelcomeModule module, Provider<EventTracker> eventTrackerProvider) {
        this.module = module;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public WelcomeFlow get() {
        // Each call builds a new WelcomeFlow with its own tracker wrapper, since the module
        // constructs both. A null from the module throws NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.provideWelcomeFlow(eventTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, typed as Factory.
     */
    public static Factory<WelcomeFlow> create(WelcomeModule module, Provider<EventTracker> eventTrackerProvider) {
        return new WelcomeFlowFactory(module, eventTrackerProvider);
    }
}
