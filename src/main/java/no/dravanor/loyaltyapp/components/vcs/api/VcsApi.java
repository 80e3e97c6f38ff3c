/*
 * Declares the single version-check call as a Retrofit GET on
 * mobile/app-version/android/{version}. It sends a fixed product header plus per-call api-key and
 * language headers. It returns the whole Response, so callers can see the body.
 */
package no.dravanor.loyaltyapp.components.vcs.api;

import no.dravanor.loyaltyapp.components.vcs.api.rro.VcsRRO;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Observable;

public interface VcsApi {

    String PRODUCT_HEADER = "X-Product-Name: android";
    String X_API_KEY = "X-Api-Key";
    String X_LANGUAGE = "X-Language";

    @Headers({PRODUCT_HEADER})
    @GET("mobile/app-version/android/{version}")
    Observable<Response<VcsRRO>> checkUpdate(@Header(X_API_KEY) String apiKey, @Header(X_LANGUAGE) String language, @Path("version") String version);
}
