package no.dravanor.loyaltyapp.components.identity.crypto;

import android.content.Context;

/**
 * The identity screens' texts by key (e.g. "interests"), from the app's strings named
 * "identity_translation_" + key; a key without a text reads as itself.
 */
public class IdentityTranslations {
    private static final String PREFIX = "identity_translation_";

    private final Context context;

    public IdentityTranslations(Context context) {
        // The application context, so holding it keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public String getString(String key) {
        int id = context.getResources().getIdentifier(PREFIX + key, "string", context.getPackageName());
        // getIdentifier returns 0 when there is no such string, and then the key is its own text.
        return id != 0 ? context.getString(id) : key;
    }

    /**
     * The text of a consent key ("cookie_tracking", "cookie_tracking.title", ...): as getString,
     * with the characters a string's name cannot hold ('.') read as '_'.
     */
    public String translate(String key) {
        String text = getString(key.replace('.', '_'));
        // For example, "cookie_tracking.title" looks up
        // identity_translation_cookie_tracking_title; when that string is missing, the key comes
        // back with its dot, not in the underscored form.
        return text.equals(key.replace('.', '_')) ? key : text;
    }
}
