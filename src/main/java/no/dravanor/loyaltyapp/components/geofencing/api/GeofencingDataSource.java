/*
 * Builds the geofence list request and runs it through the base class's
 * withDataSourceAvailabilityCheck. The storage bucket comes from the build flavor, and ".json" is
 * added to the configured slug.
 */
package no.dravanor.loyaltyapp.components.geofencing.api;

import java.util.List;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;
import no.dravanor.loyaltyapp.components.networking2.BaseDataSource;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

import retrofit2.Response;

import rx.Observable;

public final class GeofencingDataSource extends BaseDataSource {
    private final GeofencingApi api;
    private final GeofencingConfig config;
    private final String stagingBucket = "geofencing-stg";
    private final String prodBucket = "geofencing-prod";

    public GeofencingDataSource(NetworkController networkController, GeofencingApi api, GeofencingConfig config) {
        super(networkController);
        this.api = api;
        this.config = config;
    }

    public final Observable<Response<List<GeofencingGroupRRO>>> fetchGeofences() {
        return withDataSourceAvailabilityCheck(() -> {
            // Only the exact flavor "staging" picks the staging bucket; any other value, null
            // included, uses production. With slug "stores" on staging, the request path is
            // geofencing-stg/stores.json.
            String bucket = "staging".equals(config.getBuildFlavor()) ? stagingBucket : prodBucket;
            return api.checkUpdate(bucket, config.getFileSlug() + ".json");
        });
    }
}
