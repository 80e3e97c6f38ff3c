package app.main;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * getAnalytics here returns a RightOptionsMenuHandler, unlike Scrapper.getAnalytics.
 */
public interface ShopScreen {
    RightOptionsMenuHandler getAnalytics();
    Scrapper getConfig();
}
