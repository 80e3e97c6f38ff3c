/*
 * Names the deep link fields, and each constant carries the key under which DeepLinkData stores
 * its value, such as "offer_id" for OfferId.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

public enum DeepLinkParam {
    CollectionId("collection_id"),
    CampaignId("campaign_id"),
    Shop("shop"),
    Tag("tag"),
    OfferId("offer_id");

    private final String value;

    DeepLinkParam(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
