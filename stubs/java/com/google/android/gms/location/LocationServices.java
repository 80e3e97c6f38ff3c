package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' LocationServices (com.google.android.gms:play-services-location):
 * Google Play services cannot run here. Its clients work on this device alone: the settings check
 * reads the location providers, and the geofencing client keeps the registered fences, for which a
 * run fires transitions itself (GeofencingClient.fireTransition).
 */
public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
