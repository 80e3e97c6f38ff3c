package no.dravanor.loyaltyapp.components.shops.di;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;

/**
 * Resolves the PhoneNumberFormatter provider on every get() and passes it through ShopModule.
 */
public final class ShopProviderFactory implements j.b.b<ShopLabelFormatter> {
    private final ShopModule module;
    private final l.a.a<PhoneNumberFormatter> params;

    public ShopProviderFactory(ShopModule module, l.a.a<PhoneNumberFormatter> params) {
        this.module = module;
        this.params = params;
    }

    @Override
    public ShopLabelFormatter get() {
        ShopLabelFormatter result = module.createShop(params.get());
        // A null from the module's Creator is rejected here rather than passed on.
        j.b.d.b(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static j.b.b<ShopLabelFormatter> create(ShopModule module, l.a.a<PhoneNumberFormatter> params) {
        return new ShopProviderFactory(module, params);
    }
}
