package no.dravanor.loyaltyapp.components.identity.tracking;

import app.tracking.api.LoginTracker;

/**
 * The identity screens' own events, sent through the app's login tracker.
 */
public class IdentityTracker {
    private final LoginTracker tracker;

    public IdentityTracker(LoginTracker tracker) {
        this.tracker = tracker;
    }

    /** The outcome of a sign-up sent to the server. */
    public void registration(boolean success) {
        // Success and failure are separate tracker events, one call per sign-up outcome.
        if (success) {
            tracker.registrationSuccess();
        } else {
            tracker.registrationFailed();
        }
    }

    public void interestsOpen() {
        // This passes straight to the login tracker.
        tracker.interestsOpen();
    }
}
