/*
 * OkHttp interceptor that rebuilds every outgoing request. It appends the path segments api and
 * shopping_mall to the URL and sends the key given at construction as an api_key query parameter
 * rather than a header. It then proceeds with the rebuilt request.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QueryApiKeyInterceptor implements Interceptor {
    private final String apiKey;

    public QueryApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        urlBuilder.addPathSegment("api");
        urlBuilder.addPathSegment("shopping_mall");

        urlBuilder.addQueryParameter("api_key", apiKey);

        builder.url(urlBuilder.build());

        return chain.proceed(builder.build());
    }
}
