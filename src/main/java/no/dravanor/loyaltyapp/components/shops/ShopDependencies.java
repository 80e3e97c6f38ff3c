package no.dravanor.loyaltyapp.components.shops;

import platform.loyalty.sdk.core.config.store.ConfigStore;

public interface ShopDependencies {
    ConfigStore getConfigStore();

    ShopsConfig getShopsConfig();
}
