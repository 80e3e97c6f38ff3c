/*
 * Registers and removes geofences with the Play services GeofencingClient, sending every
 * transition to GeofenceTransitionsReceiver through one broadcast PendingIntent created on first
 * use. Adding and removing use the same PendingIntent, so a removal drops every fence added
 * through that intent. Only successful add and remove tasks are reported to the analytics tracker.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.tracking.api.GeofenceTracker;

import no.dravanor.loyaltyapp.components.geofencing.utils.GeofencingUtils;

/**
 * A helper class to setup geofences.
 */
public final class GeofenceRegistrar {
    private final Context context;
    private final GeofenceTracker analytics;
    private final GeofencingClient geofencingClient;
    /**
     * Built by getGeofencePendingIntent and reused, so that add and remove refer to the same
     * registration.
     */
    private PendingIntent geofencePendingIntent;

    public GeofenceRegistrar(Context context, GeofenceTracker analytics) {
        this.context = context;
        this.analytics = analytics;
        this.geofencingClient = LocationServices.getGeofencingClient(context);
    }

    // Created once on first use
    private synchronized PendingIntent getGeofencePendingIntent() {
        if (geofencePendingIntent == null) {
            Intent intent = new Intent(context, GeofenceTransitionsReceiver.class);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // Android 12 and later require an explicit mutability flag; a mutable intent lets Play
            // services attach the transition details to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags = flags | PendingIntent.FLAG_MUTABLE;

            // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and intent,
            // updating its extras instead of creating another.
            geofencePendingIntent = PendingIntent.getBroadcast(context, 555, intent, flags);
        }
        return geofencePendingIntent;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private GeofencingRequest buildGeofencingRequest(List<? extends Geofence> fenceList) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // A device that is already inside a fence at registration gets a dwell trigger after the
        // loitering delay rather than an immediate enter.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
        builder.addGeofences((List) fenceList);
        return builder.build();
    }

    public final void removeGeofences() {
        if (geofencingClient != null) {
            Task<Void> task = geofencingClient.removeGeofences(getGeofencePendingIntent());
            if (task != null) {
                task.addOnSuccessListener(unused -> analytics.geofencesRemoved());
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void addGeofences(List<? extends Geofence> geofenceList) {
        // Without location permission, the call returns silently and nothing is registered.
        if (!GeofencingUtils.hasLocationPermission(context)) return;

        if (geofencingClient != null) {
            Task<Void> task = geofencingClient.addGeofences(buildGeofencingRequest(geofenceList), getGeofencePendingIntent());
            if (task != null) {
                task.addOnSuccessListener(unused -> analytics.geofencesAdded());
            }
        }
    }
}
