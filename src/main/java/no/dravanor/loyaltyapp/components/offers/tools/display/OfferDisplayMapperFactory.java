package no.dravanor.loyaltyapp.components.offers.tools.display;

public enum OfferDisplayMapperFactory implements j.b.b<OfferDisplayMapper> {
    INSTANCE;

    public static j.b.b<OfferDisplayMapper> getInstance() {
        return INSTANCE;
    }

    @Override
    public OfferDisplayMapper get() {
        // Returns a new mapper on every call, and nothing is cached.
        return new OfferDisplayMapper();
    }
}
