package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.login.TermsAndConditionsActivity;

/**
 * Opens the screens a sign-up step links to.
 */
public class ScreenNavigator {
    private final Activity activity;
    private final AppConfig config;

    /**
     * Config must not be null, because openTerms reads its tracker.
     */
    public ScreenNavigator(Activity activity, AppConfig config) {
        this.activity = activity;
        this.config = config;
    }

    /** The club's terms, which a new member accepts by signing up. */
    public void openTerms() {
        // The open is tracked on every call, before the terms screen starts.
        config.getLoginTracker().termsOpen();
        activity.startActivity(new Intent(activity, TermsAndConditionsActivity.class));
    }
}
