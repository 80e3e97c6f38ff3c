package no.dravanor.loyaltyapp.components.identity.pickers;

import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource;

/**
 * A wrapper around a single item.
 *
 */
public final class PickerItemWrapper {
    /**
     * Holds one country resource, set once and never changed.
     */
    private final CountryResource item;

    /**
     * Creates this wrapper around a single item.
     *
     * @param item   The item to wrap.
     */
    public PickerItemWrapper(CountryResource item) {
        this.item = item;
    }

    public final CountryResource getItem() {
        return this.item;
    }
}
