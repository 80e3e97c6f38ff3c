package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationSettingsResponse (see LocationServices): the answer
 * when the device's location settings satisfy the request.
 */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
