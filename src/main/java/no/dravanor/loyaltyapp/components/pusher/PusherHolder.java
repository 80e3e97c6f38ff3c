/*
 * Declares one getter through which an implementer supplies a PushConfig.
 */
package no.dravanor.loyaltyapp.components.pusher;

public interface PusherHolder {
    PushConfig getPushConfig();
}
