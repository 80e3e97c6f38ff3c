/*
 * Supplies a ShopLabelFormatter by taking a PhoneNumberFormatter from its provider and passing it
 * to ShopModule.createLabelFormatter, which delegates to the module's Creator.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;

public final class ShopLabelFormatterFactory implements Factory<ShopLabelFormatter> {
    private final ShopModule module;
    private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

    public ShopLabelFormatterFactory(ShopModule module, Provider<PhoneNumberFormatter> phoneNumberFormatterProvider) {
        this.module = module;
        this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
    }

    @Override
    public ShopLabelFormatter get() {
        // A fresh PhoneNumberFormatter is requested on each get(), and the result depends entirely
        // on the Creator given to the module.
        ShopLabelFormatter result = module.createLabelFormatter(phoneNumberFormatterProvider.get());
        // A null from the Creator is rejected here with an exception rather than passed on.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Static constructor shortcut with no side effects.
     */
    public static Factory<ShopLabelFormatter> create(ShopModule module, Provider<PhoneNumberFormatter> phoneNumberFormatterProvider) {
        return new ShopLabelFormatterFactory(module, phoneNumberFormatterProvider);
    }
}
