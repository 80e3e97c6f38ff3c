/*
 * Supplies the shops ShopTracker by taking ShopsConfig from its provider and returning its
 * getAnalytics() result through ShopsAppModule. The tracker is therefore whatever analytics object
 * the host placed in the config. Each get() repeats the lookup with no caching, and a config whose
 * analytics is null makes get() throw NullPointerException.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.tracking.api.ShopTracker;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public final class ShopTrackerFactory implements Factory<ShopTracker> {

    private final ShopsAppModule module;

    private final Provider<ShopsConfig> configProvider;

    public ShopTrackerFactory(
            final ShopsAppModule module,
            final Provider<ShopsConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<ShopTracker> create(final ShopsAppModule module,
                                              final Provider<ShopsConfig> configProvider) {
        return new ShopTrackerFactory(module, configProvider);
    }

    @Override
    public ShopTracker get() {
        ShopTracker proxyInstance = module.provideShopTracker(configProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
