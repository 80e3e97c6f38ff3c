package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' GeofencingClient (com.google.android.gms:play-services-location):
 * Play services cannot run here and nothing watches the device's position. It keeps the registered
 * fences for the whole process, as Play services does, and a run fires a transition for one of them
 * with fireTransition, which sends the fence's PendingIntent as Play services would.
 */
public class GeofencingClient {
    private static final Map<String, Registration> FENCES = new LinkedHashMap<>();

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A fence with the request id of one already registered replaces it. */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (FENCES) {
            for (Geofence geofence : request.getGeofences()) {
                FENCES.put(geofence.getRequestId(), new Registration((Geofence.Fence) geofence, pendingIntent, context));
            }
        }
        // Always succeeds and fires no initial trigger, unlike Play services, which fails without
        // location permission or past 100 fences.
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (FENCES) {
            FENCES.values().removeIf(registration -> registration.pendingIntent.equals(pendingIntent));
        }
        return Tasks.forResult(null);
    }

    /** The registered fences, in the order they were added. */
    public static List<Geofence> getRegisteredGeofences() {
        synchronized (FENCES) {
            List<Geofence> fences = new ArrayList<>();
            for (Registration registration : FENCES.values()) {
                fences.add(registration.geofence);
            }
            return fences;
        }
    }

    /**
     * Reports a transition (Geofence.GEOFENCE_TRANSITION_*) of the registered fence with this
     * request id to the app, if the fence asked for that transition. False when no such fence is
     * registered or it does not report that transition.
     */
    public static boolean fireTransition(String requestId, int transition) throws PendingIntent.CanceledException {
        Registration registration;
        synchronized (FENCES) {
            registration = FENCES.get(requestId);
        }
        if (registration == null || (registration.geofence.transitionTypes & transition) == 0) {
            return false;
        }
        Intent event = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, new String[]{requestId});
        registration.pendingIntent.send(registration.context, 0, event);
        return true;
    }

    private static final class Registration {
        final Geofence.Fence geofence;
        final PendingIntent pendingIntent;
        final Context context;

        Registration(Geofence.Fence geofence, PendingIntent pendingIntent, Context context) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.context = context;
        }
    }
}
