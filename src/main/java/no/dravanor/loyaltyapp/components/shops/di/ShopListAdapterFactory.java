/*
 * Defers building the shop list adapter until get(), so the label formatter, config and opening
 * hours mapper are read from their providers at call time rather than at construction. The factory
 * keeps no adapter of its own, so whether two get() calls share an adapter depends on the
 * providers and on the module.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopListAdapter;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

/**
 * Builds a ShopListAdapter through ShopsModule.provideShopListAdapter; each get() pulls fresh
 * values from all three providers.
 */
public final class ShopListAdapterFactory implements Factory<ShopListAdapter> {

    private final ShopsModule module;

    private final Provider<ShopLabelFormatter> labelFormatterProvider;

    private final Provider<ShopsConfig> configProvider;

    private final Provider<OpeningHoursMapper> openingHoursMapperProvider;

    public ShopListAdapterFactory(
            final ShopsModule module,
            final Provider<ShopLabelFormatter> labelFormatterProvider,
            final Provider<ShopsConfig> configProvider,
            final Provider<OpeningHoursMapper> openingHoursMapperProvider) {
        this.module = module;
        this.labelFormatterProvider = labelFormatterProvider;
        this.configProvider = configProvider;
        this.openingHoursMapperProvider = openingHoursMapperProvider;
    }

    /**
     * Same as the constructor, but typed as the Factory interface. No argument is checked for null
     * here, so a null provider fails only when get() reads it.
     */
    public static Factory<ShopListAdapter> create(final ShopsModule module,
                                                  final Provider<ShopLabelFormatter> labelFormatterProvider,
                                                  final Provider<ShopsConfig> configProvider,
                                                  final Provider<OpeningHoursMapper> openingHoursMapperProvider) {
        return new ShopListAdapterFactory(module, labelFormatterProvider, configProvider, openingHoursMapperProvider);
    }

    @Override
    public ShopListAdapter get() {
        // Argument order must match provideShopListAdapter: label formatter, config, then opening
        // hours mapper.
        ShopListAdapter proxyInstance =
                module.provideShopListAdapter(labelFormatterProvider.get(), configProvider.get(), openingHoursMapperProvider.get());
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message, so a
        // null adapter from the module fails here instead of reaching the injection site.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
