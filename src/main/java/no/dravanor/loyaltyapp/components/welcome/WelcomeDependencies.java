package no.dravanor.loyaltyapp.components.welcome;

/**
 * Implemented by the application that hosts the welcome pages.
 */
public interface WelcomeDependencies {

    /**
     * WelcomeActivity casts the application to this; any other application fails with
     * ClassCastException.
     */
    WelcomeConfig getWelcomeConfig();
}
