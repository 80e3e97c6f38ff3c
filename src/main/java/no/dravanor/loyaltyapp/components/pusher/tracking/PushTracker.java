/*
 * Reports push-related events to an EventTracker: token registration and unregistration, app open,
 * and notification open with or without payload. Each method starts from a new base property set
 * marked with the Android platform, adds its own fields and calls track with an event name. Each
 * call also passes a callback that flushes the same tracker.
 */
package no.dravanor.loyaltyapp.components.pusher.tracking;

import com.google.gson.Gson;

import java.util.HashMap;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.pusher.PusherTracker;

public final class PushTracker implements PusherTracker {

    private final EventTracker tracker;

    public PushTracker(EventTracker eventTracker) {
        this.tracker = eventTracker;
    }

    /**
     * Every event carries platform=android; each call gets a new object, so fields never leak
     * between events.
     */
    private final EventProperties createBaseParams() {
        EventProperties params = new EventProperties();
        params.putString("platform", "android");
        return params;
    }

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
     * JSON, so a bad payload makes trackNotificationOpen throw before it tracks anything.
     */
    private final HashMap<String, Object> parsePushData(String pushData) {
        return (HashMap<String, Object>) new Gson()
                .fromJson(pushData, new DataMapToken().getType());
    }

    @Override
    public void trackNotificationOpen(String token, String messageId) {
        EventProperties params = createBaseParams();
        params.putString("token", token);
        params.putString("message_id", messageId);
        // The callback flushes the tracker; EventTracker decides when the callback runs.
        this.tracker.track("notification:open", params, new Runnable() {
            @Override
            public final void run() {
                tracker.flush();
            }
        });
    }

    @Override
    public void trackAppOpen() {
        EventProperties params = createBaseParams();
        this.tracker.track("app:open", params, new Runnable() {
            @Override
            public final void run() {
                tracker.flush();
            }
        });
    }

    @Override
    public void trackNotificationOpen(String token, String messageId, String pushData) {
        EventProperties params = createBaseParams();
        params.putString("token", token);
        params.putString("message_id", messageId);
        HashMap<String, Object> map = parsePushData(pushData);
        // A payload that parses to null or to an empty object adds no push_data property. Example:
        // "{}" gives an empty map, so the event matches the two-argument overload.
        if (map != null && (!map.isEmpty()))
            params.putMap("push_data", map);
        this.tracker.track("notification:open", params, new Runnable() {
            @Override
            public final void run() {
                tracker.flush();
            }
        });
    }

    @Override
    public void trackTokenRemoval(String token) {
        EventProperties params = createBaseParams();
        params.putString("token", token);
        // Uses the event name "unregister", the counterpart of "register" in trackMemberToken.
        this.tracker.track("unregister", params, new Runnable() {
            @Override
            public final void run() {
                tracker.flush();
            }
        });
    }

    @Override
    public void trackMemberToken(int memberId, String token) {
        EventProperties params = createBaseParams();
        // member_id is stored as an integer property, while the token stays a string.
        params.putInteger("member_id", memberId);
        params.putString("token", token);
        this.tracker.track("register", params, new Runnable() {
            @Override
            public final void run() {
                tracker.flush();
            }
        });
    }
}
