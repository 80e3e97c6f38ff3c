package no.dravanor.loyaltyapp.components.shops.api.loyalty;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.identity.flow.Component;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import p.a0;
import p.c0;
import p.u;

public final class AuthInterceptor implements u {
    private final ShopsConfig config;

    public AuthInterceptor(ShopsConfig config) {
        this.config = config;
    }

    @Override
    public c0 intercept(u.a chain) throws IOException {
        a0.a requestBuilder = chain.request().h();
        requestBuilder.a("X-Api-Key", this.config.getApiKey());

        Component token = this.config.getSessionProvider().getToken();
        // With no session the request goes out with the key alone rather than with an empty bearer
        // value.
        if (token != null) {
            requestBuilder.a("Authorization", "Bearer " + token.getName());
        }

        c0 response = chain.d(requestBuilder.b());
        return response;
    }
}
