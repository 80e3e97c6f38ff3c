package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopListAdapter;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

/**
 * Builds a ShopListAdapter through ShopsModule.provideShopRepository; each get() pulls fresh
 * values from all three providers.
 */
public final class ShopsControllerFactory implements Factory<ShopListAdapter> {

    private final ShopsModule module;

    private final Provider<ShopLabelFormatter> viewModelProvider;

    private final Provider<ShopsConfig> shopsProvider;

    private final Provider<OpeningHoursMapper> cacheProvider;

    public ShopsControllerFactory(
            final ShopsModule module,
            final Provider<ShopLabelFormatter> viewModelProvider,
            final Provider<ShopsConfig> shopsProvider,
            final Provider<OpeningHoursMapper> cacheProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
        this.shopsProvider = shopsProvider;
        this.cacheProvider = cacheProvider;
    }

    public static Factory<ShopListAdapter> create(final ShopsModule module,
                                                  final Provider<ShopLabelFormatter> viewModelProvider,
                                                  final Provider<ShopsConfig> shopsProvider,
                                                  final Provider<OpeningHoursMapper> cacheProvider) {
        return new ShopsControllerFactory(module, viewModelProvider, shopsProvider, cacheProvider);
    }

    @Override
    public ShopListAdapter get() {
        // Argument order must match provideShopRepository: label formatter, config, then opening
        // hours mapper.
        ShopListAdapter proxyInstance =
                module.provideShopRepository(viewModelProvider.get(), shopsProvider.get(), cacheProvider.get());
        // A null from the module fails here with NullPointerException instead of reaching the
        // consumer.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
