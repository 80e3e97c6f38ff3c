/*
 * Lets the label formatter be supplied from outside: the module holds a Creator and forwards every
 * request to it.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;

public class ShopModule {

    private final Creator factory;

    public ShopModule(Creator factory) {
        this.factory = factory;
    }

    public ShopLabelFormatter createLabelFormatter(PhoneNumberFormatter phoneNumberFormatter) {
        return factory.create(phoneNumberFormatter);
    }

    /**
     * Implemented by the wiring layer, for example LoyaltyApiDependencies.
     */
    public interface Creator {

        ShopLabelFormatter create(PhoneNumberFormatter phoneNumberFormatter);
    }
}
