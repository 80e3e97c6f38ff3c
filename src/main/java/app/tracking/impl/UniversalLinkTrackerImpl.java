/*
 * Records universal link clicks as universal_link:click events on the injected EventTracker, with
 * the clicked URL attached; flush forwards to that tracker.
 */
package app.tracking.impl;

import app.tracking.api.UniversalLinkTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class UniversalLinkTrackerImpl implements UniversalLinkTracker {

    private final EventTracker tracker;

    public UniversalLinkTrackerImpl(EventTracker eventTracker) {
        this.tracker = eventTracker;
    }

    @Override
    public void flush() {
        tracker.flush();
    }

    @Override
    public void clickUniversalLink(String url) {
        EventProperties eventProperties = new EventProperties();
        // The property key is uri even though the parameter is named url; readers of the event
        // must look under uri.
        eventProperties.putString("uri", url);
        tracker.trackWithProperties("universal_link:click", eventProperties);
    }
}
