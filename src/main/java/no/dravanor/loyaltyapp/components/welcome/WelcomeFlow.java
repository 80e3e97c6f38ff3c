package no.dravanor.loyaltyapp.components.welcome;

import app.tracking.api.WelcomePagesTracker;

/**
 * The welcome pages' config as the app graph builds it.
 */
public final class WelcomeFlow implements WelcomeConfig {

    private final WelcomePagesTracker analytics;

    /**
     * Stored as given, without a null check.
     */
    public WelcomeFlow(WelcomePagesTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public WelcomePagesTracker getAnalytics() {
        return analytics;
    }
}
