/*
 * Stamps every outgoing request with the shop service API key and, when a session exists, a bearer
 * token. Both values are read from the shared ShopsConfig on each call, so a session started or
 * ended later is picked up by the next request.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    private final ShopsConfig config;

    public AuthInterceptor(ShopsConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a request that already carries this header
        // ends up with two values.
        requestBuilder.addHeader("X-Api-Key", this.config.getApiKey());

        // With no session the request still goes out, carrying only the API key.
        Session token = this.config.getSessionProvider().getSession();
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer " + token.getAccessToken());
        }

        return chain.proceed(requestBuilder.build());
    }
}
