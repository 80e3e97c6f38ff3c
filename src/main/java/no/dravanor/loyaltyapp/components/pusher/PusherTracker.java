/*
 * Reports push events: opened notifications and app opens, and linking or removing a member's
 * token.
 */
package no.dravanor.loyaltyapp.components.pusher;

public interface PusherTracker {
    void trackNotificationOpen(String token, String messageId, String pushData);

    void trackNotificationOpen(String token, String messageId);

    void trackAppOpen();

    void trackMemberToken(int memberId, String token);

    void trackTokenRemoval(String token);
}
