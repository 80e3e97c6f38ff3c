package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Reads the "tag" query parameter of an offers link.
 */
public final class TagExtractor extends QueryParameterExtractor {
    public TagExtractor() {
        // The key is exactly "tag", singular, unlike the "tags" filter list.
        super("tag");
    }
}
