/*
 * Adds the user's current language to every outgoing request as an X-Language header. The locale
 * provider is fetched from the config on each request, so a language change applies to the next
 * call without rebuilding the client.
 */
package no.dravanor.loyaltyapp.components.shops.model;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.core.locale.LocaleProvider;

public final class LanguageInterceptor implements Interceptor {
    private final ShopsConfig config;

    public LanguageInterceptor(ShopsConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        LocaleProvider localeProvider = this.config.getLocaleProvider();
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("X-Language", localeProvider.getLanguage());
        return chain.proceed(requestBuilder.build());
    }
}
