/*
 * Converts geofence group models into Play services Geofence objects, one per model in list order.
 * Each is a circle that never expires and reports enter, dwell and exit.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.List;

import kotlin.math.MathKt;

import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;

/**
 * A factory class to take a geofence model and produce a Geofence object.
 */
public final class GeofenceFactory {
    private Geofence buildGeofence(GeofencingGroupRRO model) {
        return new Geofence.Builder()
            .setRequestId(model.getIdentifier())
            .setCircularRegion(model.getLatitude(), model.getLongitude(), model.getRadius())
            .setLoiteringDelay(MathKt.roundToInt(model.getMsgFireDelayMinutes() * 60 * 1000))
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                    Geofence.GEOFENCE_TRANSITION_DWELL |
                    Geofence.GEOFENCE_TRANSITION_EXIT)
            .build();
    }

    public final List<Geofence> createGeofences(List<GeofencingGroupRRO> fences) {
        // The list is presized to the input; a null list throws NullPointerException.
        List<Geofence> geofences = new ArrayList<>(fences.size());
        for (GeofencingGroupRRO fence : fences) {
            geofences.add(buildGeofence(fence));
        }
        return geofences;
    }
}
