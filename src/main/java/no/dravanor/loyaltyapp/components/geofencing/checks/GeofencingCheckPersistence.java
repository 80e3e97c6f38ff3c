/*
 * Decides when the app should prompt the user again to enable geofencing, and keeps that decision
 * in private shared preferences. shouldCheck returns false until onboarding has been seen, when
 * the configured interval is negative, or when geofencing is already enabled. Past those gates it
 * returns the stored pending flag. When the interval has elapsed it sets the flag but still
 * returns false, so the prompt shows on the next call. recordCheck clears the flag and stamps the
 * current time, which restarts the interval.
 */
package no.dravanor.loyaltyapp.components.geofencing.checks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

public final class GeofencingCheckPersistence {
    private final GeofencingConfig config;
    private final Context context;
    private final GeofenceCache geofenceCache;
    private final OnboardingVisitPersistence onboardingVisitPersistence;

    private final String pendingKey = "enable_geofencing_pending";
    private final String lastCheckKey = "time_from_last_check";
    private final String prefsName = "no.dravanor.loyaltyapp.components.geofencing.check_enabled";

    public GeofencingCheckPersistence(GeofencingConfig config, Context context, GeofenceCache geofenceCache,
            OnboardingVisitPersistence onboardingVisitPersistence) {
        this.config = config;
        this.context = context;
        this.geofenceCache = geofenceCache;
        this.onboardingVisitPersistence = onboardingVisitPersistence;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final boolean shouldCheck() {
        if (!onboardingVisitPersistence.hasSeen()) return false;
        // A negative interval turns periodic checks off entirely. Zero is accepted and makes any
        // moment after a recorded check due.
        if (config.getGeofencingEnabledCheckTimeIntervalDays() < 0) return false;
        if (geofenceCache.isEnabled()) return false;

        if (isPending()) {
            return true;
        }

        // The default of 0 treats a check that was never recorded as made at the epoch, so the
        // first eligible call finds it due.
        long lastCheckTime = getPrefs().getLong(lastCheckKey, 0L);

        if (isCheckDue(lastCheckTime)) {
            // Once set, the flag stays true until recordCheck clears it, so the early return above
            // keeps reporting true on every call.
            setPending(true);
        }

        return false;
    }

    private boolean isPending() {
        return getPrefs().getBoolean(pendingKey, false);
    }

    private void setPending(boolean value) {
        getPrefs().edit()
                .putBoolean(pendingKey, value)
                .apply();
    }

    public final void recordCheck() {
        // The flag is cleared and the time stamped together, so a new prompt waits a full interval
        // from now.
        setPending(false);
        getPrefs().edit()
                .putLong(lastCheckKey, System.currentTimeMillis())
                .apply();
    }

    private boolean isCheckDue(long lastCheckTime) {
        long intervalDays = config.getGeofencingEnabledCheckTimeIntervalDays();
        long checkAfterMillis = TimeUnit.DAYS.toMillis(intervalDays);

        // Example: with an interval of 7 and a last check at T, this is due once the current time
        // exceeds T + 604,800,000 ms.
        return System.currentTimeMillis() > lastCheckTime + checkAfterMillis;
    }
}
