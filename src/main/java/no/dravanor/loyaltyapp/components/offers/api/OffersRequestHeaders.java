package no.dravanor.loyaltyapp.components.offers.api;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Session;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's API key, the platform and, for a logged-in member, the member's token to every
 * offers request.
 */
public final class OffersRequestHeaders implements Interceptor {

    private final String apiKey;
    private final AuthProvider authProvider;

    public OffersRequestHeaders(String apiKey, AuthProvider authProvider) {
        this.apiKey = apiKey;
        this.authProvider = authProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value of the same name already on the request.
        Request.Builder builder = chain.request().newBuilder()
                .header("X-Api-Key", apiKey)
                .header("X-Product-Name", "android");
        // The session is read per request, so a login or logout applies to the next call.
        Session session = authProvider.getSession();
        // With no session or no token, the request goes out without Authorization.
        if (session != null && session.getAccessToken() != null) {
            builder.header("Authorization", "Bearer " + session.getAccessToken());
        }
        return chain.proceed(builder.build());
    }
}
