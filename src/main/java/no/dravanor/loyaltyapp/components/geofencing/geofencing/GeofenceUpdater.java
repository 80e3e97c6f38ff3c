/*
 * Keeps the registered geofences in step with the server. checkAndUpdate either fetches the list
 * or reuses the cached one, and applyFences hands the result to GeofenceTracker. Each apply also
 * starts GPS state monitoring, whose callback runs checkAndUpdate again. Without location
 * permission, or with the cache disabled, monitoring stops instead; stop cancels the fetch and
 * clears the fences.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.content.Context;

import java.util.List;

import kotlin.Unit;

import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingDataSource;
import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;
import no.dravanor.loyaltyapp.components.geofencing.utils.GeofencingUtils;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GeofenceUpdater {
    private final GeofenceCache geofenceCache;
    private final GeofencingDataSource geofencingDataSource;
    private final GeofenceTracker geofenceTracker;
    private final GpsStateMonitor gpsStateMonitor;
    private final Context context;
    /**
     * Only the most recent fetch subscription is held, and stop unsubscribes that one.
     */
    private Subscription fetch;

    public GeofenceUpdater(GeofenceCache geofenceCache, GeofencingDataSource geofencingDataSource,
            GeofenceTracker geofenceTracker, GpsStateMonitor gpsStateMonitor, Context context) {
        this.geofenceCache = geofenceCache;
        this.geofencingDataSource = geofencingDataSource;
        this.geofenceTracker = geofenceTracker;
        this.gpsStateMonitor = gpsStateMonitor;
        this.context = context;
    }

    // A null list means the stored fences are used
    private void applyFences(List<GeofencingGroupRRO> response) {
        gpsStateMonitor.startMonitoring(() -> {
            checkAndUpdate();
            return Unit.INSTANCE;
        });
        // A successful response with no body also arrives here as null and uses the cache.
        List<GeofencingGroupRRO> fences = response == null ? geofenceCache.loadFences() : response;
        geofenceTracker.replaceFences(fences);
    }

    private void fetchFromServer() {
        // Requests run on the IO scheduler and results arrive on the main thread, which the
        // Handler in GeofenceTracker needs.
        fetch = geofencingDataSource.fetchGeofences().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            response -> handleResponse(response),
            throwable -> handleError(throwable)
        );
    }

    private void handleResponse(Response<List<GeofencingGroupRRO>> response) {
        if (response.isSuccessful()) {
            // The check time is saved only on success, so HTTP errors and network failures use the
            // cached fences without recording a check.
            geofenceCache.saveLastCheckTime();
            applyFences(response.body());
        } else {
            applyFences(null);
        }
    }

    private void handleError(Throwable throwable) {
        applyFences(null);
    }

    public final void checkAndUpdate() {
        if (GeofencingUtils.hasLocationPermission(context) && geofenceCache.isEnabled()) {
            if (geofenceCache.shouldCheckUpdate()) {
                fetchFromServer();
            } else {
                applyFences(null);
            }
        } else {
            // Stopping here ends the cycle of GPS callbacks that applyFences starts.
            gpsStateMonitor.stopMonitoring();
        }
    }

    public final void stop() {
        // A fetch still in flight would register the fences again.
        if (fetch != null) fetch.unsubscribe();
        gpsStateMonitor.stopMonitoring();
        geofenceTracker.clearGeofences();
    }
}
