package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives transition events such as enter and exit from geofences.
 */
public final class GeofenceTransitionsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Handing the work to the job service moves it off the receiver, which must return
        // quickly.
        GeofenceTransitionsJobIntentService.Companion.enqueueWork(context, intent);
    }
}
