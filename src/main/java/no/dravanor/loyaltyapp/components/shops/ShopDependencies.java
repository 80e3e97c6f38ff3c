/*
 * Lists what the shop feature needs from its host: an options menu handler and the shop
 * configuration.
 */
package no.dravanor.loyaltyapp.components.shops;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

public interface ShopDependencies {
    RightOptionsMenuHandler getRightOptionsMenuHandler();

    ShopsConfig getShopsConfig();
}
