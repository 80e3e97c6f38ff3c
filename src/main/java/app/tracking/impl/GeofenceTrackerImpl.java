/*
 * Records geofencing events through the injected EventTracker. State changes (enabled, disabled,
 * geofences added or removed) are sent as bare events. Notification outcomes carry the geofence
 * identifier, plus a reason on failure, and transitions carry the enum value. flush forwards to
 * the wrapped tracker.
 */
package app.tracking.impl;

import app.tracking.api.GeofenceTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class GeofenceTrackerImpl implements GeofenceTracker {

    private final EventTracker tracker;

    public GeofenceTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void enableGeofencing() {
        tracker.track("geofencing:enabled");
    }

    @Override
    public void geofencesRemoved() {
        tracker.track("geofencing:geofences_removed");
    }

    @Override
    public void geofencesAdded() {
        tracker.track("geofencing:geofences_added");
    }


    @Override
    public void flush() {
        tracker.flush();
    }


    @Override
    public void disableGeofencing() {
        tracker.track("geofencing:disabled");
    }

    @Override
    public void notificationSucceeded(String identifier) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("identifier", identifier);
        // The event name is spelled notification_succeed, which differs from the method name
        // notificationSucceeded.
        tracker.trackWithProperties("geofencing:notification_succeed", eventProperties);
    }

    @Override
    public void notificationFailed(String reason, String identifier) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("reason", reason);
        // Reason and identifier go under separate keys, so failures can be grouped by reason
        // independently of the geofence.
        eventProperties.putString("identifier", identifier);
        tracker.trackWithProperties("geofencing:notification_failed", eventProperties);
    }

    @Override
    public void registerTransition(GeofenceTransition transitionType) {
        EventProperties eventProperties = new EventProperties();
        // The enum constant itself is stored with putObject, not a string;
        // GeofenceTransition.toString gives Enter, Exit or Dwell for it.
        eventProperties.putObject("transition_type", transitionType);
        tracker.trackWithProperties("geofencing:transition_registered", eventProperties);
    }
}
