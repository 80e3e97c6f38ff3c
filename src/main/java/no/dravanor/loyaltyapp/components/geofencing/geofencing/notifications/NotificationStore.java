/*
 * Persistence contract for the fired-notification history: append one entry, or load the whole
 * history.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications;

public interface NotificationStore {
    void add(Notification notification);

    FiredNotifications load();
}
