/*
 * Turns a failure into text for the user. Each throwable's stack trace is printed first. The
 * network error mapper then supplies the message, with a generic string resource as the fallback.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;

import app.client.feature.modules.base.ui.ErrorTextProvider;

import no.dravanor.loyaltyapp.components.networking2.errors.NetworkException;
import no.dravanor.loyaltyapp.components.networking2.errors.NetworkErrorMapper;

public class ErrorMessageResolver implements ErrorTextProvider {
    private final Context context;
    private final NetworkErrorMapper errorParser;

    public ErrorMessageResolver(Context context, NetworkErrorMapper errorParser) {
        this.context = context;
        this.errorParser = errorParser;
    }

    @Override
    public String getErrorMessage(Throwable throwable) {
        throwable.printStackTrace();
        try {
            // Only NetworkException is caught here, so anything else the mapper throws reaches the
            // caller.
            return this.errorParser.mapErrorMessage(throwable);
        } catch (NetworkException e) {
            return this.context.getString(ShopsStrings.genericErrorId);
        }
    }
}
