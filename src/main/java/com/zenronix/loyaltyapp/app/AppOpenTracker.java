/*
 * Wraps an EventTracker so it can record an "app:open" event and pass flush requests straight
 * through, which lets it serve as a FlushableTracker.
 */
package com.zenronix.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

import app.tracking.api.FlushableTracker;

public final class AppOpenTracker implements FlushableTracker {
    private final EventTracker tracker;

    public AppOpenTracker(EventTracker tracker) {
        this.tracker = tracker;
    }

    public void trackAppOpen() {
        this.tracker.track("app:open");
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }
}
