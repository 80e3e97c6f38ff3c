package no.dravanor.loyaltyapp.components.pusher;

/**
 * Analytics hooks for push registration and session events.
 */
public interface PusherTracker {
    void trackDeviceRegistration(String token, String appInstallationId, String firebaseProjectSlug);

    void trackIdentity(String identifier, String token);

    void trackLogout();

    void trackMemberToken(int memberId, String token);

    void trackTokenRemoval(String token);
}
