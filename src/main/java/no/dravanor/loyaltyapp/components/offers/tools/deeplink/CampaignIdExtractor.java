package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Reads the "campaign_id" query parameter of an offers link.
 */
public final class CampaignIdExtractor extends QueryParameterExtractor {
    public CampaignIdExtractor() {
        // The parameter name must match the link's query key exactly.
        super("campaign_id");
    }
}
