package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import m.s_2;
import m.y.i0;

public final class DeepLinkParser {

    public static final DeepLinkParser INSTANCE = new DeepLinkParser();

    private static final PathSegmentIdExtractor pathSegmentExtractor = new PathSegmentIdExtractor();
    /**
     * OfferId has no entry here, so it can only come from the path segment.
     */
    private static final HashMap<DeepLinkParam, DeepLinkExtractor> extractors = i0.i(
            s_2.a(DeepLinkParam.CollectionId, new CollectionIdExtractor()),
            s_2.a(DeepLinkParam.CampaignId, new CampaignIdExtractor()),
            s_2.a(DeepLinkParam.Shop, new ShopExtractor()),
            s_2.a(DeepLinkParam.Tag, new TagExtractor()));

    private DeepLinkParser() {}

    // An offer id in the last path segment takes precedence over all query parameters.
    public final DeepLinkData parse(Uri data) {
        DeepLinkData result = new DeepLinkData();
        String offerMatch = pathSegmentExtractor.extract(data);
        t.a.a.a("Offer matched with result : " + offerMatch);
        if (offerMatch != null) {
            result.put(DeepLinkParam.OfferId, offerMatch);
        } else {
            // HashMap order is unspecified, but each key is written at most once, so order does
            // not change the result.
            for (Map.Entry<DeepLinkParam, DeepLinkExtractor> entry : extractors.entrySet()) {
                String value = entry.getValue().extract(data);
                // A null from an extractor means the value is absent, and no key is stored for it.
                if (value == null) {
                    continue;
                }
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }
}
