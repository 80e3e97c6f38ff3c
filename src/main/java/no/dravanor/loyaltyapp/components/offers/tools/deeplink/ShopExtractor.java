package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Reads the "shop" query parameter of an offers link.
 */
public final class ShopExtractor extends QueryParameterExtractor {
    public ShopExtractor() {
        // The key is exactly "shop"; a link spelling it otherwise yields null.
        super("shop");
    }
}
