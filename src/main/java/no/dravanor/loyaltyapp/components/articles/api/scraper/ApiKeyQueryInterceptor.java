/*
 * OkHttp interceptor that authenticates each outgoing request by rebuilding its URL with an
 * "api_key" query parameter carrying the key given at construction. The rebuilt request is then
 * passed down the chain. It supplies no default parameters.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import no.dravanor.loyaltyapp.components.articles.domain.ApiRequestDecorator;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiKeyQueryInterceptor implements ApiRequestDecorator {

    private final String apiKey;

    public ApiKeyQueryInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Map<String, String> getDefaultParams() {
        return Collections.emptyMap();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder reqBuilder = request.newBuilder();

        // appends the api key as a query parameter
        final HttpUrl url = request.url().newBuilder()
                .addQueryParameter("api_key", apiKey)
                .build();

        // The new URL is set on a builder copied from the original request, so the method, headers
        // and body carry over unchanged. addQueryParameter appends rather than replaces, so a URL
        // that already has api_key ends up with two.
        reqBuilder.url(url);

        return chain.proceed(reqBuilder.build());
    }
}
