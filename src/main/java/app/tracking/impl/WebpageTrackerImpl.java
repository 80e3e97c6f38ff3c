/*
 * Records webpage:open events on the injected EventTracker, attaching the page name passed in
 * under the name key; flush forwards to that tracker.
 */
package app.tracking.impl;

import app.tracking.api.WebpageTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class WebpageTrackerImpl implements WebpageTracker {

    private final EventTracker tracker;

    public WebpageTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }


    @Override
    public void flush() {
        this.tracker.flush();
    }

    @Override
    public void openWebpage(String name) {
        EventProperties eventProperties = new EventProperties();
        // The name is sent exactly as the caller passes it.
        eventProperties.putString("name", name);
        tracker.trackWithProperties("webpage:open", eventProperties);
    }
}
