/*
 * Wraps the event tracker for the welcome pages and hands that wrapper to WelcomeFlow.
 */
package com.zenronix.loyaltyapp.app.di;

import app.tracking.impl.WelcomePagesTrackerImpl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.welcome.WelcomeFlow;

/**
 * Builds the welcome pages' config.
 */
public final class WelcomeModule {

    /**
     * Every call builds a new wrapper and flow; nothing is cached.
     */
    public WelcomeFlow provideWelcomeFlow(EventTracker eventTracker) {
        return new WelcomeFlow(new WelcomePagesTrackerImpl(eventTracker));
    }
}
