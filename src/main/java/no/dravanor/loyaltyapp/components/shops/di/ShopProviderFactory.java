package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;

/**
 * Resolves the PhoneNumberFormatter provider on every get() and passes it through ShopModule.
 */
public final class ShopProviderFactory implements Factory<ShopLabelFormatter> {
    private final ShopModule module;
    private final Provider<PhoneNumberFormatter> params;

    public ShopProviderFactory(ShopModule module, Provider<PhoneNumberFormatter> params) {
        this.module = module;
        this.params = params;
    }

    @Override
    public ShopLabelFormatter get() {
        ShopLabelFormatter result = module.createShop(params.get());
        // A null from the module's Creator is rejected here rather than passed on.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<ShopLabelFormatter> create(ShopModule module, Provider<PhoneNumberFormatter> params) {
        return new ShopProviderFactory(module, params);
    }
}
