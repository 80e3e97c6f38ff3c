/*
 * Builds an OfferDisplay from one of the two schemas an offer carries, one for lists and one for
 * details. Each of the three schema items is resolved on its own. EMPTY gives null, INLINE gives
 * the item's own value, and REFERENCE looks the value up by a dotted path in the offer's raw
 * source map.
 */
package no.dravanor.loyaltyapp.components.offers.tools.display;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferSchemaItemRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferSchemaItemTypeRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferSchemaRRO;

public final class OfferDisplayMapper {

    public final OfferDisplay getListDisplay(OfferRRO offer) {
        return buildDisplay(offer, offer.getDisplay().getSchemas().getList());
    }

    public final OfferDisplay getDetailsDisplay(OfferRRO offer) {
        return buildDisplay(offer, offer.getDisplay().getSchemas().getDetails());
    }

    private final OfferDisplay buildDisplay(OfferRRO offer, OfferSchemaRRO schema) {
        return new OfferDisplay(
                resolveItem(schema.getCaption(), offer),
                resolveItem(schema.getHeader(), offer),
                resolveItem(schema.getBody(), offer));
    }

    private final String resolveItem(OfferSchemaItemRRO item, OfferRRO offer) {
        switch (item.getType()) {
            case EMPTY:
                return null;
            case INLINE:
                return item.getValue();
            case REFERENCE:
                return resolveReference(item, offer);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Follows the dotted path (without its first segment) through the offer's raw source.
    private final String resolveReference(OfferSchemaItemRRO item, OfferRRO offer) {
        String value = item.getValue();
        if (value == null) {
            return null;
        }
        // The first segment is dropped, so "offer.details.title" becomes [details, title]. The
        // value needs at least two segments, because last() is taken on what remains.
        List itemPath = CollectionsKt.drop(StringsKt.split(item.getValue(), new String[]{"."}, false, 0), 1);

        Map parent = offer.getRawSource();
        // Walks every segment except the last. A missing key or a non-map value switches to an
        // empty map, so the lookup ends in an empty string instead of failing.
        for (String part : (Iterable<String>) CollectionsKt.dropLast(itemPath, 1)) {
            Object child = parent.get(part);
            parent = child instanceof Map ? (Map) child : null;
            if (parent == null) {
                parent = MapsKt.emptyMap();
            }
        }

        Object leaf = parent.get(CollectionsKt.last(itemPath));
        if (leaf instanceof List) {
            // A list is joined with ", " and no limit, so [a, b] gives "a, b". Any other
            // non-string leaf, including a number or null, gives an empty string.
            return CollectionsKt.joinToString((Iterable) leaf, ", ", "", "", -1, "...", null);
        } else if (leaf instanceof String) {
            return (String) leaf;
        } else {
            return "";
        }
    }
}
