package app.web.ui.nav.action;

import android.app.Activity;

/**
 * The screen whose drawer selections are read.
 */
public final class ActionSelector {
    private final Activity activity;

    /**
     * Keeps the screen only; no selection state is stored here.
     */
    public ActionSelector(Activity activity) {
        this.activity = activity;
    }
}
