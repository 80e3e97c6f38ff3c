package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity;

/**
 * Opens the screens an identity step continues with.
 */
public final class ScreenLauncher {
    private ScreenLauncher() {
    }

    /** The app's launcher, which routes on to home. */
    public static void launch(Activity activity) {
        // Does nothing when the package has no launch intent.
        new LauncherNavigator(activity).openLauncher();
    }

    public static void open(Activity activity) {
        launch(activity);
    }

    /** The screen that waits for the login link sent by email or SMS. */
    public static void launchMagicLinkVerification(Activity activity) {
        // The screen is always opened with the link marked as sent, so the request must be made
        // before calling this.
        activity.startActivity(new Intent(activity, MagicLinkActivity.class)
                .putExtra(MagicLinkActivity.EXTRA_LINK_ALREADY_SENT, true));
    }
}
