/*
 * Builds a multi-line label for a shop, with the formatted contact number on the first line and
 * the address block after it. The address block and the whole label each go through the base
 * class's trimPunctuation.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;

import java.util.Locale;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public class ShopAddressFormatter extends ShopLabelFormatter {

    private PhoneNumberFormatter phoneNumberFormatter;

    public ShopAddressFormatter(Context context,
                                ShopsConfig shopsConfig,
                                PhoneNumberFormatter phoneNumberFormatter) {
        // The base class gets a locale built from the configured language alone, with no country.
        super(context, new Locale(shopsConfig.getLocaleProvider().getLanguage()));
        this.phoneNumberFormatter = phoneNumberFormatter;
    }

    @Override
    public String format(Shop shop) {
        return this.trimPunctuation(String.format("%s\n%s",
                this.formatContactNumber(shop),
                this.formatAddress(shop)));
    }

    public String formatContactNumber(Shop shop) {
        return this.phoneNumberFormatter.formatPhoneNumber(this.orEmpty(shop.getContactNumber()));
    }

    private String formatAddress(Shop shop) {
        return this.trimPunctuation(this.buildAddressLines(shop));
    }

    /**
     * With a street address the block is two lines; for example "Main St 1", "0150", "Town" gives
     * "Main St 1\n0150 Town". Without one only the zip and city line remains.
     */
    private String buildAddressLines(Shop shop) {
        if (shop.getAddress() != null && !shop.getAddress().isEmpty()) {
            return String.format("%s\n%s %s",
                    this.orEmpty(shop.getAddress()),
                    this.orEmpty(shop.getZipCode()),
                    this.orEmpty(shop.getCity()));
        } else {
            return String.format("%s %s",
                    this.orEmpty(shop.getZipCode()),
                    this.orEmpty(shop.getCity()));
        }
    }

}
