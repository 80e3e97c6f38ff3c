package no.dravanor.loyaltyapp.components.identity.msisdn;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;

/**
 * The phone number formats the app accepts, and the split of a full number ("+48600100200") into
 * its calling code, national number and the full number.
 */
public class MsisdnParser {
    /**
     * findFormat takes the first entry whose calling code starts the number. A code that begins
     * another code must therefore come after that longer code. The first entry is also the
     * default.
     */
    private static final List<CountryFormat> FORMATS = Collections.unmodifiableList(Arrays.asList(
            new CountryFormat(new CountryResource("Polska", "+48", "PL"), 9),
            new CountryFormat(new CountryResource("Deutschland", "+49", "DE"), 11),
            new CountryFormat(new CountryResource("Česko", "+420", "CZ"), 9),
            new CountryFormat(new CountryResource("Slovensko", "+421", "SK"), 9),
            new CountryFormat(new CountryResource("Україна", "+380", "UA"), 9),
            new CountryFormat(new CountryResource("Norge", "+47", "NO"), 8)));

    public List<CountryFormat> getSupportedFormats() {
        return FORMATS;
    }

    public CountryFormat getDefaultFormat() {
        // This is "+48". toFullMsisdn uses it when it gets no calling code.
        return FORMATS.get(0);
    }

    /**
     * The format whose calling code starts the number (digits, with or without a leading "+" or
     * "00"), or null when none does.
     */
    public CountryFormat findFormat(String msisdn) {
        // For example, "0048 600-100-200" and "48600100200" both become "+48600100200". Null and
        // empty input become "", which no calling code starts, so the result is null.
        String number = normalize(msisdn);
        for (CountryFormat format : FORMATS) {
            if (number.startsWith(format.getResource().countryCode())) {
                return format;
            }
        }
        return null;
    }

    /**
     * The full number in "+<calling code><national number>" form; a national number without a
     * calling code gets the given one. Returns null when the result is no valid number of a
     * supported format.
     */
    public String toFullMsisdn(String countryCode, String input) {
        // Spaces, hyphens and parentheses go: "(0048) 600 100 200" becomes "0048600100200".
        String number = input == null ? "" : input.replaceAll("[\\s\\-()]", "");
        if (number.startsWith("00")) {
            number = "+" + number.substring(2);
        }
        if (!number.startsWith("+")) {
            // A number without "+" is taken as national. For example, "+47" and "12345678" give
            // "+4712345678".
            number = (countryCode == null ? getDefaultFormat().getResource().countryCode() : countryCode) + number;
        }
        CountryFormat format = findFormat(number);
        // substring(1) drops the "+", so only digits may follow it.
        if (format == null || !number.substring(1).matches("\\d+")) {
            return null;
        }
        // For example, "+4712345678" has 11 characters; minus the 3 of "+47" leaves 8, which is
        // Norway's length.
        int national = number.length() - format.getResource().countryCode().length();
        return national == format.getNationalLength() ? number : null;
    }

    /**
     * The number's parts, or null when it is empty, holds other characters than digits, has no
     * supported calling code, or its national number has the wrong length (a bare calling code
     * has an empty national number).
     */
    public Msisdn parse(String msisdn) {
        final String number = normalize(msisdn);
        CountryFormat format = findFormat(number);
        // findFormat normalizes the number the same way, so the code it found starts this very
        // string.
        if (format == null || !number.matches("\\+\\d+")) {
            return null;
        }
        final String countryCode = format.getResource().countryCode();
        final String nationalNumber = number.substring(countryCode.length());
        // A bare "+48" gets through with an empty national number.
        if (!nationalNumber.isEmpty() && nationalNumber.length() != format.getNationalLength()) {
            return null;
        }
        return new Msisdn() {
            @Override
            public String getNationalNumber() {
                return nationalNumber;
            }

            @Override
            public String getCountryCode() {
                return countryCode;
            }

            @Override
            public String getFullNumber() {
                return number;
            }
        };
    }

    private static String normalize(String msisdn) {
        String number = msisdn == null ? "" : msisdn.replaceAll("[\\s\\-()]", "");
        if (number.startsWith("00")) {
            number = "+" + number.substring(2);
        }
        // Empty input stays empty and does not become "+".
        return number.startsWith("+") || number.isEmpty() ? number : "+" + number;
    }
}
