package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;

/**
 * The app's texts for screens that are not a context themselves (e.g. form checks).
 */
public class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        // Uses the application context, so holding a ResourceProvider does not keep a destroyed
        // screen alive.
        this.context = context.getApplicationContext();
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public String getString(int id, Object... arguments) {
        return context.getString(id, arguments);
    }
}
