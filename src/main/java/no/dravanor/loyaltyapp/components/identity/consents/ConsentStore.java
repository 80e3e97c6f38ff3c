package no.dravanor.loyaltyapp.components.identity.consents;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers on the device which consent sets the member has answered, by storage key.
 */
public final class ConsentStore {
    private final SharedPreferences preferences;

    public ConsentStore(Context context) {
        this.preferences = context.getSharedPreferences("identity_consents", Context.MODE_PRIVATE);
    }

    public boolean hasStoredConsent(String key) {
        // A key never written reads false.
        return preferences.getBoolean(key, false);
    }

    public void clearStoredConsent() {
        // Removes every key in this preferences file, not just one consent set; apply writes in
        // the background.
        preferences.edit().clear().apply();
    }
}
