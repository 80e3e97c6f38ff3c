/*
 * Declares geofence analytics calls: turning geofencing on or off, geofences being added or
 * removed, the outcome of each notification and each registered transition. A nested enum lists
 * the transition kinds.
 */
package app.tracking.api;

public interface GeofenceTracker extends FlushableTracker {

    void enableGeofencing();

    void geofencesRemoved();

    void geofencesAdded();

    void disableGeofencing();

    void notificationSucceeded(String identifier);

    void notificationFailed(String reason, String identifier);

    void registerTransition(GeofenceTransition transitionType);

    /**
     * Transition kinds; toString returns the label rather than the constant name, so ENTER prints
     * as Enter.
     */
    enum GeofenceTransition {
        ENTER("Enter"),
        EXIT("Exit"),
        DWELL("Dwell");

        private final String label;

        GeofenceTransition(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
