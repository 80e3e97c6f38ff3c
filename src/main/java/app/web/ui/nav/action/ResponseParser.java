package app.web.ui.nav.action;

import android.app.Activity;

/**
 * The screen whose drawer selections are read.
 */
public final class ResponseParser {
    private final Activity activity;

    public ResponseParser(Activity activity) {
        this.activity = activity;
    }
}
