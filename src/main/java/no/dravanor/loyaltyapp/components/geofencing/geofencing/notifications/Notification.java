/*
 * An immutable value for one fired notification: the identifier it was fired for, and a
 * millisecond timestamp, as minutesSinceLast's arithmetic assumes. equals and hashCode use both
 * fields. Two firings of one identifier at different times are distinct, while an exact repeat is
 * equal.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications;

import kotlin.jvm.internal.Intrinsics;

public final class Notification {
    private final String identifier;
    private final long timestamp;

    public Notification(String identifier, long timestamp) {
        this.identifier = identifier;
        this.timestamp = timestamp;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Notification)) {
            return false;
        }
        Notification notification = (Notification) other;
        if (!Intrinsics.areEqual(identifier, notification.identifier)) {
            return false;
        }
        return timestamp == notification.timestamp;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual multiplier of 31, which keeps it consistent with
        // equals.
        return identifier.hashCode() * 31 + Long.hashCode(timestamp);
    }

    @Override
    public String toString() {
        return "NotificationModel(identifier=" + identifier + ", timestamp=" + timestamp + ")";
    }
}
