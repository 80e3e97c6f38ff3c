/*
 * Turns one platform geofencing event into at most one user notification. Null events and events
 * with an error are dropped at once. Otherwise the transition is recorded with the tracker, and
 * the first triggering geofence's request id is matched against the cached groups. The matched
 * group, or null when none matches, goes to the resolver with the transition type and language. A
 * NOTIFY result is shown, stored with the current time and reported as a success; an IGNORE result
 * is reported as a failure with its reason; the tracker is then flushed.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import app.tracking.api.GeofenceTracker;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.Notification;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;

public final class GeofencingEventHandler {
    private final NotificationHelper notificationHelper;

    private final GeofenceCache geofenceCache;

    private final GeofencingTransitionActionResolver transitionActionResolver;

    private final NotificationStore notificationStore;

    private final GeofenceTracker analytics;

    /**
     * Passed to the resolver, which uses it to pick the group's title and body text.
     */
    private final String lang;

    public GeofencingEventHandler(NotificationHelper notificationHelper, GeofenceCache geofenceCache, GeofencingTransitionActionResolver transitionActionResolver, NotificationStore notificationStore, GeofenceTracker analytics, String lang) {
        super();
        this.notificationHelper = notificationHelper;
        this.geofenceCache = geofenceCache;
        this.transitionActionResolver = transitionActionResolver;
        this.notificationStore = notificationStore;
        this.analytics = analytics;
        this.lang = lang;
    }

    /**
     * Enter and dwell transitions map to ENTER and DWELL; any other value, including an unknown
     * one, is reported as EXIT.
     */
    private final GeofenceTracker.GeofenceTransition toAnalyticsTransition(int transition) {
        GeofenceTracker.GeofenceTransition analyticsTransition = GeofenceTracker.GeofenceTransition.EXIT;
        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER : analyticsTransition = GeofenceTracker.GeofenceTransition.ENTER;
                break;
            case Geofence.GEOFENCE_TRANSITION_DWELL : analyticsTransition = GeofenceTracker.GeofenceTransition.DWELL;
        }
        return analyticsTransition;
    }

    public final void handleEvent(GeofencingEvent geofencingEvent) {
        GeofencingGroupRRO geofence;
        TransitionResult result;
        if(geofencingEvent == null)
            return;
        if(geofencingEvent.hasError())
            return;
        // The transition is recorded before any matching, so events that end up ignored are still
        // counted.
        this.analytics.registerTransition(this.toAnalyticsTransition(geofencingEvent.getGeofenceTransition()));
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
        // Stays null when no cached group has the triggering request id; the resolver then returns
        // an IGNORE result with the not-in-cache reason.
        geofence = null;
        for (GeofencingGroupRRO group : this.geofenceCache.loadFences()) {
            // Only the first triggering geofence is looked up; any others in the same event are
            // not considered.
            if (Intrinsics.areEqual(group.getIdentifier(), triggeringGeofences.get(0).getRequestId())) {
                geofence = group;
                break;
            }
        }
        result = this.transitionActionResolver.resolve(geofence, geofencingEvent.getGeofenceTransition(), this.lang);
        if (result.getAction() == NotificationDecision.NOTIFY) {
            this.notificationHelper.showNotification(result.getTitle(), result.getBody(), result.getDeepLink());
            // This stored record is what the resolver's daily, weekly, total and interval checks
            // count on later events.
            this.notificationStore.add(new Notification(result.getIdentifier(), System.currentTimeMillis()));
            this.analytics.notificationSucceeded(result.getIdentifier());
        } else if (result.getAction() == NotificationDecision.IGNORE) {
            this.analytics.notificationFailed(result.getError(), result.getIdentifier());
        }
        // Runs after either branch, so every event past the null and error checks is flushed once.
        this.analytics.flush();
    }
}
