package app.main;

import platform.loyalty.sdk.core.config.store.ConfigStore;

/**
 * getAnalytics here returns a ConfigStore, unlike Scrapper.getAnalytics.
 */
public interface ShopScreen {
    ConfigStore getAnalytics();
    Scrapper getConfig();
}
