/*
 * Replaces the registered geofence set. It removes the current fences, stores the new list in
 * GeofenceCache, then registers new fences built by GeofenceFactory.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.os.Handler;

import java.util.List;

import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;

/**
 * Geofences tracking abstraction.
 */
public final class GeofenceTracker {
    private final GeofenceCache geofenceCache;
    private final GeofenceRegistrar geofenceRegistrar;
    private final GeofenceFactory geofenceFactory;

    public GeofenceTracker(GeofenceCache geofenceCache, GeofenceRegistrar geofenceRegistrar,
            GeofenceFactory geofenceFactory) {
        this.geofenceCache = geofenceCache;
        this.geofenceRegistrar = geofenceRegistrar;
        this.geofenceFactory = geofenceFactory;
    }

    public final void clearGeofences() {
        geofenceRegistrar.removeGeofences();
    }

    public final void replaceFences(List<GeofencingGroupRRO> newFences) {
        // Removal is asynchronous, and the later add is timed rather than chained to the removal
        // task.
        clearGeofences();
        geofenceCache.saveFences(newFences);
        // An empty list still clears the fences and is saved, but nothing is posted. new Handler()
        // binds to the calling thread's Looper, so replaceFences must run on a Looper thread such
        // as the main thread.
        if (!newFences.isEmpty()) {
            // New fences are registered after a short delay following the removal
            new Handler().postDelayed(
                () -> geofenceRegistrar.addGeofences(geofenceFactory.createGeofences(newFences)),
                2000L
            );
        }
    }
}
