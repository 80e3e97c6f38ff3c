package no.dravanor.loyaltyapp.components.welcome;

import app.tracking.api.WelcomePagesTracker;

/**
 * What the welcome pages get from the app.
 */
public interface WelcomeConfig {

    /**
     * WelcomeActivity reads this once in onCreate and calls it without a null check.
     */
    WelcomePagesTracker getAnalytics();
}
