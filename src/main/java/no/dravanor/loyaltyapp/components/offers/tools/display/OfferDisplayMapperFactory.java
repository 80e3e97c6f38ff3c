/*
 * Dagger factory that returns a new OfferDisplayMapper on every get, while the enum provides one
 * shared factory instance.
 */
package no.dravanor.loyaltyapp.components.offers.tools.display;

import dagger.internal.Factory;

public enum OfferDisplayMapperFactory implements Factory<OfferDisplayMapper> {
    INSTANCE;

    public static Factory<OfferDisplayMapper> getInstance() {
        return INSTANCE;
    }

    @Override
    public OfferDisplayMapper get() {
        return new OfferDisplayMapper();
    }
}
