/*
 * Builds a Retrofit client for the DMP event endpoint on top of the app's OkHttp client and
 * exposes one call that posts a flush body. Headers are added by an interceptor when each request
 * is sent, not when the client is built.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.api;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.ApiConfig;
import no.dravanor.loyaltyapp.components.identity.flow.Session;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Sends queued events to the DMP tracking endpoint (POST dmp/events under the configured base URL).
 * Every request carries the client authorization and the loyalty club; a signed-in member's token
 * goes along as a bearer token.
 */
public final class ApiManager {
    private final DmpApi api;

    interface DmpApi {
        @POST("dmp/events")
        Observable<Response<Void>> sendEvents(@Body FlushRequest request);
    }

    public ApiManager(final ApiConfig config, Gson gson) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // newBuilder starts from the configured client's settings and keeps its connection pool.
        // The interceptor is added only to this copy, so the shared client is left unchanged.
        OkHttpClient client = config.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .header("X-Client-Authorization", config.getApiClientAuthorization())
                    .header("X-Loyalty-Club", config.getApiLoyaltyClub());
            // The session is read on every request, so signing in or out affects the next flush
            // without rebuilding the client. With no session or no token, the request goes out
            // without an Authorization header.
            Session session = config.getSessionProvider().getSession();
            if (session != null && session.getAccessToken() != null) {
                request.header("Authorization", "Bearer " + session.getAccessToken());
            }
            return chain.proceed(request.build());
        }).build();
        // Retrofit requires the base URL to end with a slash; "dmp/events" is resolved relative to
        // it.
        this.api = new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DmpApi.class);
    }

    public final Observable<Response<Void>> sendEvents(FlushRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Nothing is sent until the returned Observable is subscribed, and then it runs on the
        // subscribing thread, since the call adapter has no scheduler. A non-2xx status arrives as
        // an unsuccessful Response; only transport failures reach onError.
        return api.sendEvents(request);
    }
}
