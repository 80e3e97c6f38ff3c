package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import k.b.a.a.h_2;
import k.b.a.a.i_2;
import k.b.a.a.n_2;

import org.jetbrains.annotations.NotNull;

import t.a.a;

/**
 * Formats numbers using the country of the given locale as the region for numbers written without
 * a country code.
 */
public final class PhoneNumberFormatter {

    private final Context context;
    private final i_2 phoneUtil;
    private final i_2.b phoneNumberFormat;
    private final Locale locale;

    public PhoneNumberFormatter(@NotNull Context context, @NotNull i_2 phoneUtil, @NotNull i_2.b phoneNumberFormat, @NotNull Locale locale) {
        this.context = context;
        this.phoneUtil = phoneUtil;
        this.phoneNumberFormat = phoneNumberFormat;
        this.locale = locale;
    }

    @NotNull
    public final String formatPhoneNumber(@NotNull String input) {
        try {
            // If the locale has no country, the region passed is an empty string.
            n_2 number = this.phoneUtil.H(input, this.locale.getCountry());
            String k2 = this.phoneUtil.k(number, this.phoneNumberFormat);
            return k2;
        } catch (h_2 ex) {
            a.f((Throwable) ex, "Failed to parse phone number", new Object[0]);
            String format = context.getString(ContactStrings.listPhoneNumberId);
            String format2 = String.format(format, Arrays.copyOf(new Object[]{input}, 1));
            return format2;
        }
    }
}
