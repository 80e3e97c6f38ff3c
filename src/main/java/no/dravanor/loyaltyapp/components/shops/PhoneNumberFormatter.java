/*
 * Formats a phone number for display with libphonenumber, using the injected output format and the
 * injected locale's country as the default region. Input that cannot be parsed is logged and
 * placed into a localized string pattern instead.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;

import java.util.Locale;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class PhoneNumberFormatter {

    private final Context context;
    private final PhoneNumberUtil phoneUtil;
    private final PhoneNumberUtil.PhoneNumberFormat phoneNumberFormat;
    private final Locale locale;

    public PhoneNumberFormatter(@NotNull Context context, @NotNull PhoneNumberUtil phoneUtil, @NotNull PhoneNumberUtil.PhoneNumberFormat phoneNumberFormat, @NotNull Locale locale) {
        this.context = context;
        this.phoneUtil = phoneUtil;
        this.phoneNumberFormat = phoneNumberFormat;
        this.locale = locale;
    }

    @NotNull
    public final String formatPhoneNumber(@NotNull String input) {
        try {
            // The region only matters for numbers written without a leading + and country code; a
            // number that has one is parsed by its own code.
            Phonenumber.PhoneNumber number = this.phoneUtil.parse(input, this.locale.getCountry());
            return this.phoneUtil.format(number, this.phoneNumberFormat);
        } catch (NumberParseException ex) {
            Timber.w(ex, "Failed to parse phone number");
            // The string resource serves as a String.format pattern, with the raw, unparsed input
            // as its argument.
            String format = context.getString(ShopsStrings.listPhoneNumberId);
            return String.format(format, input);
        }
    }
}
