package no.dravanor.loyaltyapp.components.articles.domain;

import java.util.Map;

import okhttp3.Interceptor;

/**
 * Adds what the articles server needs to each request (e.g. its API key).
 */
public interface ApiRequestDecorator extends Interceptor {

    /**
     * The parameters sent with every articles request, as name to value.
     */
    Map<String, String> getDefaultParams();
}
