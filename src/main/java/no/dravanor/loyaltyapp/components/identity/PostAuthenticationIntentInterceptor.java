package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.content.Intent;

/**
 * Checks the screen that a login was asked to open afterwards: it is used only when an activity
 * of the app can open it.
 */
public class PostAuthenticationIntentInterceptor {
    private final Context context;

    public PostAuthenticationIntentInterceptor(Context context) {
        this.context = context;
    }

    public Intent intercept(Intent postAuthenticationIntent) {
        // Returns null when no intent was given or no activity on the device resolves it.
        // Otherwise the same intent is returned unchanged.
        if (postAuthenticationIntent == null
                || postAuthenticationIntent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return postAuthenticationIntent;
    }
}
