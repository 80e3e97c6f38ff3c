/*
 * Sends the bare opening_hours:open event through the injected EventTracker when the opening hours
 * screen opens; flush forwards to that tracker.
 */
package app.tracking.impl;

import app.tracking.api.OpeningHoursTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class OpeningHoursTrackerImpl implements OpeningHoursTracker {

    private final EventTracker tracker;

    public OpeningHoursTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }


    @Override
    public void openingHoursOpened() {
        tracker.track("opening_hours:open");
    }


    @Override
    public void flush() {
        tracker.flush();
    }
}
