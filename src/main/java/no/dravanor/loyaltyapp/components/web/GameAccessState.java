package no.dravanor.loyaltyapp.components.web;

import android.content.Context;

/**
 * Remembers whether the last games request gave the member games to play.
 */
public final class GameAccessState {

    /**
     * Holds no state of its own; the value lives in shared preferences and survives restarts.
     */
    public static final GameAccessState INSTANCE = new GameAccessState();

    private static final String PREFERENCES = "no.dravanor.loyaltyapp.web";
    private static final String KEY_ACTIVE = "games_active";

    private GameAccessState() {
    }

    public final void update(Context context, boolean active) {
        // apply writes in the background; readers must use the same preferences name and key.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACTIVE, active).apply();
    }
}
