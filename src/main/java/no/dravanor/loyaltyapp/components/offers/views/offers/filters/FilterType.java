package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

/**
 * The kinds of values the offers list can be filtered by.
 */
public enum FilterType {
    /**
     * The filters dialog applies and clears the types in this order.
     */
    TAGS,
    SHOPS
}
