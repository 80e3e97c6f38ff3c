package app.main;

import app.client.feature.modules.data.config.ConfigStore;

/**
 * getAnalytics here returns a ConfigStore, unlike Scrapper.getAnalytics.
 */
public interface ShopScreen {
    ConfigStore getAnalytics();
    Scrapper getConfig();
}
