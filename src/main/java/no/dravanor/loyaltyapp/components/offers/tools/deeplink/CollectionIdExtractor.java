package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Reads the "collection_id" query parameter of an offers link.
 */
public final class CollectionIdExtractor extends QueryParameterExtractor {
    public CollectionIdExtractor() {
        // The key must match the link's query key exactly, underscore included.
        super("collection_id");
    }
}
