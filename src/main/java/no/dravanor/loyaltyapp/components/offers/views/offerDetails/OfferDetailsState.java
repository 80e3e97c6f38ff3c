package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

/**
 * Which of the details screen's three layouts shows.
 */
public enum OfferDetailsState {
    LOADING,
    LOADED,
    ERROR
}
