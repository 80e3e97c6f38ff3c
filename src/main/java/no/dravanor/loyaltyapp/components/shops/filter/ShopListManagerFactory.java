/*
 * Enum singleton whose get() builds a new ShopListManager on every call, so the factory itself
 * shares nothing.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import dagger.internal.Factory;

public enum ShopListManagerFactory implements Factory<ShopListManager> {
    INSTANCE;

    @Override
    public ShopListManager get() {
        return new ShopListManager();
    }

    public static Factory<ShopListManager> create() {
        return INSTANCE;
    }
}
