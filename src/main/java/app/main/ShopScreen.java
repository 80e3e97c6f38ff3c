package app.main;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * A screen's options menu handler and opening-hours configuration.
 */
public interface ShopScreen {
    RightOptionsMenuHandler getRightOptionsMenuHandler();
    Scrapper getConfig();
}
