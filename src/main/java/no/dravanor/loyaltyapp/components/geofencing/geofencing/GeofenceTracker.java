package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.os.Handler;

import java.util.List;

import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;

/**
 * Geofences tracking abstraction.
 */
public final class GeofenceTracker {
    private final GeofenceCache dataStorage;
    private final GeofenceRegistrar geofencingClient;
    private final GeofenceFactory geofencesCreator;

    public GeofenceTracker(GeofenceCache dataStorage, GeofenceRegistrar geofencingClient,
            GeofenceFactory geofencesCreator) {
        this.dataStorage = dataStorage;
        this.geofencingClient = geofencingClient;
        this.geofencesCreator = geofencesCreator;
    }

    public final void clearGeofences() {
        geofencingClient.removeGeofences();
    }

    public final void replaceFences(List<GeofencingGroupRRO> newFences) {
        // Existing fences are removed before saving, so a replacement with an empty list removes
        // everything.
        clearGeofences();
        // Whatever is saved here is what later reloads from storage will read.
        dataStorage.saveFences(newFences);
        if (!newFences.isEmpty()) {
            // New fences are registered after a short delay following the removal
            new Handler().postDelayed(
                () -> geofencingClient.addGeofences(geofencesCreator.createGeofences(newFences)),
                2000L
            );
        }
    }
}
