package no.dravanor.loyaltyapp.components.shops.model;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import p.a0;
import p.c0;
import p.u;

import shared.app.core.common.data.locale.LocaleProvider;

public final class LanguageInterceptor implements u {
    private final ShopsConfig config;

    public LanguageInterceptor(ShopsConfig config) {
        this.config = config;
    }

    /**
     * Sends the locale provider's current language with every request, so it is read anew on each
     * call.
     */
    @Override
    public c0 intercept(u.a chain) throws IOException {
        LocaleProvider localeProvider = this.config.getLocaleProvider();
        a0 request = chain.request();
        a0.a requestBuilder = request.h();
        requestBuilder.a("X-Language", localeProvider.getLanguage());
        c0 response = chain.d(requestBuilder.b());
        return response;
    }
}
