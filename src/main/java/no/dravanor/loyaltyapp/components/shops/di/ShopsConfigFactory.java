/*
 * Relays ShopsAppModule.getShopsConfig(), which asks the application on each call without storing
 * the result. Every get() therefore returns what the application hands out at that moment. Several
 * factories here take the config as a Provider<ShopsConfig>, a role this Factory fits.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

/**
 * Supplies ShopsConfig taken from the application's getShopsConfig().
 */
public final class ShopsConfigFactory implements Factory<ShopsConfig> {
    private final ShopsAppModule module;

    public ShopsConfigFactory(final ShopsAppModule module) {
        this.module = module;
    }

    public static Factory<ShopsConfig> create(final ShopsAppModule module) {
        return new ShopsConfigFactory(module);
    }

    @Override
    public ShopsConfig get() {
        ShopsConfig proxyInstance = module.getShopsConfig();
        // A null config from the application fails here with NullPointerException.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
