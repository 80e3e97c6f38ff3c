/*
 * Keeps one flag in private shared preferences that records whether the onboarding screen was
 * seen. hasSeen defaults to false.
 */
package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

public final class OnboardingVisitPersistence {
    private final Context context;
    private final String prefsName;
    private final String seenKey;

    public OnboardingVisitPersistence(Context context) {
        this.context = context;
        prefsName = "no.dravanor.loyaltyapp.components.geofencing.onboarding";
        seenKey = "user_seen_onboarding";
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final boolean hasSeen() {
        return getPrefs().getBoolean(seenKey, false);
    }

    public final void markSeen() {
        getPrefs().edit()
                .putBoolean(seenKey, true)
                .apply();
    }

    /**
     * This clears every key in this preferences file, not only the seen flag. The router and
     * GeofencingCheckPersistence then treat the user as never onboarded.
     */
    public final void clear() {
        getPrefs().edit()
                .clear()
                .apply();
    }
}
