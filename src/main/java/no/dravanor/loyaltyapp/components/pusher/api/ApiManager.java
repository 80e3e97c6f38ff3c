package no.dravanor.loyaltyapp.components.pusher.api;

import io.reactivex.Single;

import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;

/**
 * The back end's push registration: the device's token, stored for the logged-in member, whom the
 * back end knows by the member's bearer token.
 */
public interface ApiManager {
    /**
     * Sent as a form body of three fields; the member is not one of them and comes from the bearer
     * token.
     */
    @FormUrlEncoded
    @PUT("mobile/push-token")
    Single<ResponseBody> updateFirebaseToken(@Field("token") String token,
            @Field("app_installation_id") String appInstallationId,
            @Field("firebase_project_slug") String firebaseProjectSlug);

    /**
     * Calls the config's back end with its client; every request carries the member's bearer token
     * (read per request, so a refreshed token is used), the loyalty club, the client authorization
     * and the user agent.
     */
    static ApiManager create(PushConfig config) {
        // newBuilder leaves the config's client as it was; the interceptor is added only to this
        // copy, which keeps the original's settings.
        OkHttpClient client = config.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    // header() replaces any value of the same name the request already had.
                    Request.Builder request = chain.request().newBuilder()
                            .header("X-Loyalty-Club", config.getApiLoyaltyClub())
                            .header("X-Client-Authorization", config.getApiClientAuthorization())
                            .header("User-Agent", config.getUserAgentHeaderValue());
                    // Read on every request; with no session, the request goes out without an
                    // Authorization header.
                    Session session = config.getSessionProvider().getSession();
                    if (session != null) {
                        request.header("Authorization", "Bearer " + session.getAccessToken());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiManager.class);
    }
}
