package shared.core.app.common.mvp;

import android.app.Activity;
import android.content.Intent;

/**
 * Hooks that a screen's base class runs at two points of the screen's life: right after it
 * finishes, and when it is started again with a new intent.
 */
public class ActivityCallback {
    private final Activity activity;

    /**
     * Bound to one screen: both hooks act only on the activity given here.
     */
    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs right after finish(), the only moment the closing transition can be chosen: the screen
     * fades out instead of sliding.
     */
    public void onFinish() {
        // The first argument is the animation of the screen coming back into view, the second that
        // of the closing screen.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The screen keeps the newest intent, so extras read later come from the latest start.
     */
    public void onNewIntent(Intent intent) {
        activity.setIntent(intent);
    }
}
