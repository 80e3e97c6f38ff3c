package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.tracking.api.ShopTracker;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

/**
 * Supplies the ShopTracker that ShopsConfig returns as its analytics.
 */
public final class ImageCacheFactory implements Factory<ShopTracker> {

    private final ShopsAppModule module;

    private final Provider<ShopsConfig> shopsProvider;

    public ImageCacheFactory(
            final ShopsAppModule module,
            final Provider<ShopsConfig> shopsProvider) {
        this.module = module;
        this.shopsProvider = shopsProvider;
    }

    public static Factory<ShopTracker> create(final ShopsAppModule module,
                                              final Provider<ShopsConfig> shopsProvider) {
        return new ImageCacheFactory(module, shopsProvider);
    }

    @Override
    public ShopTracker get() {
        // The config is read each time, so a changed tracker in the config is picked up.
        ShopTracker proxyInstance = module.provideImageCache(shopsProvider.get());
        // A null tracker is rejected here.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
