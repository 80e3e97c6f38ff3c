package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play services' SettingsClient (com.google.android.gms:play-services-location):
 * Play services cannot run here, so the check reads the device's location providers itself.
 */
public class SettingsClient {
    private static final int RESOLUTION_REQUIRED = 6;
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * High accuracy needs both the GPS and the network provider on, other requests the network
     * provider. A device without a needed provider cannot change its settings (8502); one with the
     * provider off can, on the system's location settings screen (6).
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean highAccuracy = false;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            highAccuracy |= locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        String[] needed = highAccuracy
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        boolean satisfied = true;
        for (String provider : needed) {
            if (!locationManager.getAllProviders().contains(provider)) {
                return Tasks.forException(new ApiException(SETTINGS_CHANGE_UNAVAILABLE, "No " + provider + " location provider"));
            }
            satisfied &= locationManager.isProviderEnabled(provider);
        }
        if (!satisfied) {
            // Play services resolves with its own dialog; here the system location settings screen
            // is opened.
            return Tasks.forException(new ResolvableApiException(RESOLUTION_REQUIRED, "Location is off",
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
