package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.view.WindowManager;

import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;

/**
 * Steps the identity screens share: their window set-up, the end of a login and the logout.
 */
public final class LoginSetup {
    private LoginSetup() {
    }

    /** The login screen's window: the keyboard resizes the form instead of covering it. */
    public static void configure(Activity activity, AppConfig config) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setup(Activity activity, AppConfig config) {
        configure(activity, config);
    }

    /** The member is logged in: the screen finishes with result 2. */
    public static void completeLogin(Activity activity) {
        // The result code is 2, not RESULT_OK (-1), so the caller has to check for 2.
        activity.setResult(2);
        activity.finish();
    }

    /** Ends the session: the app's logout (logged-out scope, login screen) runs. */
    public static void logout(Activity activity) {
        // The app's logout operation is read from the identity graph on each call and runs before
        // this screen finishes.
        IdentityComponentHolder.getIdentityComponent(activity.getApplication()).getAppConfig()
                .getPostLogoutOperation().execute();
        activity.finish();
    }
}
