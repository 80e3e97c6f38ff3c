package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's launcher, which routes on to home, from an identity screen that is the last
 * one of its task.
 */
public class LauncherNavigator {
    private final Activity activity;

    public LauncherNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when the package has no launch intent, so the identity screen stays open.
     */
    public void openLauncher() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * The launcher in a new task in place of the current one: after a login from a link the app
     * starts over in the logged-in scope.
     */
    public void restart() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK takes effect only together with NEW_TASK. The old task, this screen
            // included, is removed before the launcher starts.
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    public void launch() {
        openLauncher();
    }

    public void launchHome() {
        openLauncher();
    }
}
