package no.dravanor.loyaltyapp.components.identity.msisdn;

import java.util.List;

/**
 * A country's phone number format: its name, calling code (e.g. "+48") and format code (e.g.
 * "PL").
 */
public final class CountryResource {
    private final String name;
    private final String countryCode;
    private final String formatCode;

    public CountryResource(String name, String countryCode, String formatCode) {
        this.name = name;
        this.countryCode = countryCode;
        this.formatCode = formatCode;
    }

    public String countryCode() {
        return countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String formatCode() {
        return formatCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Position of the entry with the same format code, or 0 when the list has none.
     */
    public static int indexOf(CountryResource format, List<CountryResource> formats) {
        // A null format also gives 0, so a miss looks the same as a match at the first position.
        // Entries are matched by format code only.
        for (int i = 0; format != null && i < formats.size(); i++) {
            if (formats.get(i).formatCode.equals(format.formatCode)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        // For example "+48 PL".
        return countryCode + " " + formatCode;
    }
}
