/*
 * Reads one named query parameter from a Uri and returns null when it is absent, as
 * Uri.getQueryParameter does.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

public class QueryParameterExtractor implements DeepLinkExtractor {

    private final String parameterName;

    public QueryParameterExtractor(String parameterName) {
        this.parameterName = parameterName;
    }

    @Override
    public String extract(Uri data) {
        return data.getQueryParameter(parameterName);
    }
}
