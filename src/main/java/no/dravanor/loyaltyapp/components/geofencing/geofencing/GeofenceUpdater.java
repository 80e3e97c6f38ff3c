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
    private final GeofenceCache dataStorage;
    private final GeofencingDataSource geofencingManager;
    private final GeofenceTracker geofencingTracker;
    private final GpsStateMonitor gpsStatusMonitor;
    private final Context context;
    private Subscription fetch;

    public GeofenceUpdater(GeofenceCache dataStorage, GeofencingDataSource geofencingManager,
            GeofenceTracker geofencingTracker, GpsStateMonitor gpsStatusMonitor, Context context) {
        this.dataStorage = dataStorage;
        this.geofencingManager = geofencingManager;
        this.geofencingTracker = geofencingTracker;
        this.gpsStatusMonitor = gpsStatusMonitor;
        this.context = context;
    }

    // A null list means the stored fences are used
    private void applyFences(List<GeofencingGroupRRO> response) {
        // The GPS callback is set again on every apply, so turning GPS on later reruns the whole
        // check.
        gpsStatusMonitor.startMonitoring(() -> {
            checkAndUpdate();
            return Unit.INSTANCE;
        });
        // A null list means the stored fences are used. A successful response with a null body
        // also falls back to them.
        List<GeofencingGroupRRO> fences = response == null ? dataStorage.loadFences() : response;
        geofencingTracker.replaceFences(fences);
    }

    private void fetchFromServer() {
        // The network call runs on a background scheduler and the result is handled on the main
        // scheduler.
        fetch = geofencingManager.fetchGeofences().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            response -> handleResponse(response),
            throwable -> handleError(throwable)
        );
    }

    private void handleResponse(Response<List<GeofencingGroupRRO>> response) {
        if (response.isSuccessful()) {
            // The check time is saved only after a successful response, so failures let the next
            // check try the server again.
            dataStorage.saveLastCheckTime();
            applyFences(response.body());
        } else {
            applyFences(null);
        }
    }

    private void handleError(Throwable throwable) {
        applyFences(null);
    }

    public final void checkAndUpdate() {
        // Without permission or while disabled, only GPS monitoring stops. Fences that are already
        // registered stay in place.
        if (GeofencingUtils.hasLocationPermission(context) && dataStorage.isEnabled()) {
            if (dataStorage.shouldCheckUpdate()) {
                fetchFromServer();
            } else {
                applyFences(null);
            }
        } else {
            gpsStatusMonitor.stopMonitoring();
        }
    }

    public final void stop() {
        // A fetch still in flight would register the fences again.
        if (fetch != null) fetch.unsubscribe();
        gpsStatusMonitor.stopMonitoring();
        geofencingTracker.clearGeofences();
    }
}
