/*
 * Retrofit endpoint that fetches the geofence group list from bucket/slug; the Response wrapper
 * lets callers check the HTTP status instead of seeing only stream errors.
 */
package no.dravanor.loyaltyapp.components.geofencing.api;

import java.util.List;

import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GeofencingApi {
    @GET("{bucketName}/{file-slug}")
    Observable<Response<List<GeofencingGroupRRO>>> checkUpdate(
        @Path("bucketName") String bucketName,
        @Path("file-slug") String fileSlug);
}
