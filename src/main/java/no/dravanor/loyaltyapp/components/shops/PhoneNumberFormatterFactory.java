/*
 * Dagger factory that builds a PhoneNumberFormatter from four providers. The providers are only
 * stored when the factory is made, and get() asks each of them for a value at that moment. So
 * every call yields a new formatter built from whatever the providers currently return.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public final class PhoneNumberFormatterFactory implements Factory<PhoneNumberFormatter> {

    private final Provider<Context> contextProvider;
    private final Provider<PhoneNumberUtil> phoneUtilProvider;
    private final Provider<PhoneNumberUtil.PhoneNumberFormat> phoneNumberFormatProvider;
    private final Provider<Locale> localeProvider;

    public PhoneNumberFormatterFactory(Provider<Context> contextProvider,
                                       Provider<PhoneNumberUtil> phoneUtilProvider,
                                       Provider<PhoneNumberUtil.PhoneNumberFormat> phoneNumberFormatProvider,
                                       Provider<Locale> localeProvider) {
        this.contextProvider = contextProvider;
        this.phoneUtilProvider = phoneUtilProvider;
        this.phoneNumberFormatProvider = phoneNumberFormatProvider;
        this.localeProvider = localeProvider;
    }

    /**
     * Static wrapper around the constructor that returns the factory under the Factory interface,
     * so callers need not know the concrete class.
     */
    public static Factory<PhoneNumberFormatter> create(
            Provider<Context> contextProvider,
            Provider<PhoneNumberUtil> phoneUtilProvider,
            Provider<PhoneNumberUtil.PhoneNumberFormat> phoneNumberFormatProvider,
            Provider<Locale> localeProvider) {
        return new PhoneNumberFormatterFactory(contextProvider, phoneUtilProvider,
                phoneNumberFormatProvider, localeProvider);
    }

    @Override
    public PhoneNumberFormatter get() {
        // Values are fetched in constructor order: context, phone util, output format, then
        // locale.
        return new PhoneNumberFormatter(contextProvider.get(), phoneUtilProvider.get(),
                phoneNumberFormatProvider.get(), localeProvider.get());
    }

}
