/*
 * Records opening and closing of the welcome pages on the injected EventTracker. Closing attaches
 * the page number with putInteger, opening sends a bare event, and flush forwards to the tracker.
 */
package app.tracking.impl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

import app.tracking.api.WelcomePagesTracker;

public final class WelcomePagesTrackerImpl implements WelcomePagesTracker {

    private final EventTracker tracker;

    public WelcomePagesTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }


    @Override
    public void closeWelcomePages(Integer page) {
        EventProperties eventProperties = new EventProperties();
        // page is a boxed Integer handed unchanged to putInteger, so a null page from the caller
        // reaches EventProperties as null.
        eventProperties.putInteger("page", page);
        tracker.trackWithProperties("welcome_pages:close", eventProperties);
    }


    @Override
    public void openWelcomePages() {
        tracker.track("welcome_pages:open");
    }


    @Override
    public void flush() {
        tracker.flush();
    }
}
