/*
 * OkHttp interceptor that rebuilds every outgoing request. It appends the path segments mobile and
 * shopping-mall to the URL and adds an X-Api-Key header holding the key given at construction. It
 * then sends the rebuilt request on down the chain.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderApiKeyInterceptor implements Interceptor {
    private final String apiKey;

    public HeaderApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        urlBuilder.addPathSegment("mobile");
        urlBuilder.addPathSegment("shopping-mall");

        builder.url(urlBuilder.build());
        builder.addHeader("X-Api-Key", apiKey);

        return chain.proceed(builder.build());
    }
}
