/*
 * Reports connectivity from the system's ConnectivityManager, using the application context.
 */
package no.dravanor.loyaltyapp.components.networking2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection to fetch data with.
 */
public class NetworkController {
    private final Context context;

    public NetworkController(Context context) {
        // Keeps the application context, so a screen passed in is not held.
        this.context = context.getApplicationContext();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No manager or no active network counts as offline.
        return info != null && info.isConnected();
    }
}
