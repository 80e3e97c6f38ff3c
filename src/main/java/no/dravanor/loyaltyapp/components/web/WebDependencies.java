package no.dravanor.loyaltyapp.components.web;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Implemented by the application that hosts the web screens and the games.
 */
public interface WebDependencies {

    /**
     * Must not return null: the games graph throws NullPointerException on a null result.
     */
    WebConfig getWebConfig();

    /**
     * The shared options menu.
     */
    RightOptionsMenuHandler getRightOptionsMenuHandler();
}
