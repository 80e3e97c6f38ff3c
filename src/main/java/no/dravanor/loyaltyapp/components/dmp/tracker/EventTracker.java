/*
 * Contract that DmpTracker implements: record events, optionally with properties and a completion
 * callback, plus flush and reset.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

public interface EventTracker {
    void flush();

    void reset();

    void track(String eventType);

    void trackWithProperties(String eventType, EventProperties properties);

    void track(String eventType, EventProperties properties, Runnable callback);
}
