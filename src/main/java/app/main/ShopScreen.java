package app.main;

import platform.loyalty.sdk.core.config.store.ConfigStore;

/**
 * A screen's options menu (its config store) and opening-hours configuration.
 */
public interface ShopScreen {
    ConfigStore getConfigStore();
    Scrapper getConfig();
}
