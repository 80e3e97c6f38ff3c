package no.dravanor.loyaltyapp.components.identity.msisdn;

/**
 * A supported phone number format with the length of its national numbers.
 */
public final class CountryFormat {
    private final CountryResource resource;
    /**
     * Digits after the calling code. For example, "+48600100200" has 12 characters; dropping the 3
     * of "+48" leaves 9.
     */
    private final int nationalLength;

    public CountryFormat(CountryResource resource, int nationalLength) {
        this.resource = resource;
        this.nationalLength = nationalLength;
    }

    public CountryResource getResource() {
        return resource;
    }

    public int getNationalLength() {
        return nationalLength;
    }
}
