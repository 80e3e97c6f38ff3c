/*
 * OkHttp interceptor that authenticates each request by adding an "X-Api-Key" header carrying the
 * key given at construction. The URL is left untouched, and the rebuilt request is forwarded down
 * the chain. It supplies no default parameters.
 */
package no.dravanor.loyaltyapp.components.articles.api.scrapper_loyalty;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import no.dravanor.loyaltyapp.components.articles.domain.ApiRequestDecorator;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiKeyHeaderInterceptor implements ApiRequestDecorator {

    private final String apiKey;

    public ApiKeyHeaderInterceptor(String apiKey) {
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
        // sends the api key as a request header
        reqBuilder.addHeader("X-Api-Key", apiKey);
        // addHeader appends rather than sets, so a request that already carries X-Api-Key goes out
        // with the header twice.
        return chain.proceed(reqBuilder.build());
    }
}
