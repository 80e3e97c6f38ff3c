/*
 * Turns an incoming Uri into DeepLinkData. parse first asks PathSegmentIdExtractor for a numeric
 * last path segment. If one is found, it is stored as OfferId and no query extractor runs.
 * Otherwise every registered extractor reads the same Uri, and each non-null result is stored
 * under its param.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import timber.log.Timber;

public final class DeepLinkParser {

    public static final DeepLinkParser INSTANCE = new DeepLinkParser();

    private static final PathSegmentIdExtractor pathSegmentExtractor = new PathSegmentIdExtractor();
    /**
     * OfferId has no entry here because it comes only from the path segment. The HashMap's
     * iteration order is unspecified, but that does not change the result because each key is
     * written at most once.
     */
    private static final HashMap<DeepLinkParam, DeepLinkExtractor> extractors = MapsKt.hashMapOf(
            TuplesKt.to(DeepLinkParam.CollectionId, new CollectionIdExtractor()),
            TuplesKt.to(DeepLinkParam.CampaignId, new CampaignIdExtractor()),
            TuplesKt.to(DeepLinkParam.Shop, new ShopExtractor()),
            TuplesKt.to(DeepLinkParam.Tag, new TagExtractor()));

    private DeepLinkParser() {}

    // An offer id in the last path segment takes precedence over all query parameters.
    public final DeepLinkData parse(Uri data) {
        DeepLinkData result = new DeepLinkData();
        String offerMatch = pathSegmentExtractor.extract(data);
        Timber.d("Offer matched with result : " + offerMatch);
        if (offerMatch != null) {
            result.put(DeepLinkParam.OfferId, offerMatch);
        } else {
            for (Map.Entry<DeepLinkParam, DeepLinkExtractor> entry : extractors.entrySet()) {
                String value = entry.getValue().extract(data);
                if (value == null) {
                    continue;
                }
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }
}
