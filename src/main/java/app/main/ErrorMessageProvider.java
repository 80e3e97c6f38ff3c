/*
 * Turns a throwable into error text. It prints the stack trace, then asks the network error mapper
 * for a message, and falls back to the generic error string when the mapper throws
 * NetworkException.
 */
package app.main;

import android.content.Context;

import no.dravanor.loyaltyapp.components.networking2.errors.NetworkErrorMapper;
import no.dravanor.loyaltyapp.components.networking2.errors.NetworkException;

import app.client.feature.modules.base.ui.ErrorTextProvider;

public class ErrorMessageProvider implements ErrorTextProvider {
    private final Context context;
    private final NetworkErrorMapper errorMapper;

    public ErrorMessageProvider(Context context, NetworkErrorMapper errorMapper) {
        this.context = context;
        this.errorMapper = errorMapper;
    }

    @Override
    public String getErrorMessage(Throwable throwable) {
        throwable.printStackTrace();
        try {
            // Any other exception from the mapper propagates to the caller.
            return errorMapper.mapErrorMessage(throwable);
        } catch (NetworkException exception) {
            return context.getString(Strings.genericError);
        }
    }
}
