package no.dravanor.loyaltyapp.components.vcs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * The version-check state (set up by VcsInitializer): when the version was last checked and
 * whether a forced update is pending. The launcher asks isPending() whether to run VcsActivity.
 */
public final class VersionCheckStore implements VersionCheckState {

    private static final String PREFERENCES = "no.dravanor.loyaltyapp.vcs";
    private static final String KEY_LAST_CHECK = "last_check";
    private static final String KEY_FORCED = "forced_update";

    private static VersionCheckStore instance;

    private final SharedPreferences preferences;
    private final long intervalMillis;

    VersionCheckStore(Context context, int intervalHours) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Negative hours are clamped to 0, which makes a check due at every start. For example, 24
        // hours gives 86,400,000 ms.
        this.intervalMillis = TimeUnit.HOURS.toMillis(Math.max(intervalHours, 0));
    }

    /**
     * Replaces any earlier instance; getInstance and isPending read whichever was installed last.
     */
    static void install(VersionCheckStore state) {
        instance = state;
    }

    /**
     * Null before VcsInitializer has run.
     */
    public static VersionCheckStore getInstance() {
        return instance;
    }

    /**
     * True when a check is due: never checked, the interval has passed, or a forced update is
     * pending. False before the version check is set up.
     */
    public static boolean isPending() {
        return instance != null && instance.isCheckDue();
    }

    private boolean isCheckDue() {
        // A pending forced update wins over the time of the last check.
        if (preferences.getBoolean(KEY_FORCED, false)) {
            return true;
        }
        long lastCheck = preferences.getLong(KEY_LAST_CHECK, 0L);
        // 0 means the time was never written. If the clock is behind the stored time, the
        // difference is negative and no check is due.
        return lastCheck == 0L || System.currentTimeMillis() - lastCheck >= intervalMillis;
    }

    @Override
    public void markChecked() {
        // apply writes to disk in the background, but isCheckDue sees the new value at once.
        preferences.edit().putLong(KEY_LAST_CHECK, System.currentTimeMillis()).apply();
    }

    @Override
    public void setForcedUpdate(boolean forced) {
        preferences.edit().putBoolean(KEY_FORCED, forced).apply();
    }
}
