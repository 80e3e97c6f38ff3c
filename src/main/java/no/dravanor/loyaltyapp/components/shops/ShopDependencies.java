package no.dravanor.loyaltyapp.components.shops;

import core.app.shared.common.data.config.ConfigStore;

public interface ShopDependencies {
    ConfigStore getAnalytics();

    ShopsConfig getRouter();
}
