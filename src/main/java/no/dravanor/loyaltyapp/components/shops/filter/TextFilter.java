/*
 * Matches a shop when the query appears, ignoring case, in its name, address or city.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public final class TextFilter {
    /**
     * With the empty default query, any shop with at least one non-null field of the three
     * matches; a shop with all three null never does.
     */
    private String query = "";

    public final void setQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "<set-?>");
        this.query = query;
    }

    public boolean matches(Shop shop) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        return this.matchesAny(this.query, shop.getName(), shop.getAddress(), shop.getCity());
    }

    private final boolean matchesAny(String query, String ... fields) {
        for (String text : fields) {
            if (!this.matchesText(text, query)) continue;
            // Stops at the first field that matches.
            return true;
        }
        return false;
    }

    // case-insensitive check whether text contains query
    private final boolean matchesText(String text, String query) {
        // Null fields are skipped. Example: query "OSL" lowercases to "osl" and is found in city
        // "Oslo" lowercased to "oslo".
        return text != null && StringsKt.contains(this.normalize(text), this.normalize(query), false);
    }

    private final String normalize(String text){
        // Uses the default locale's lowercasing rules.
        String lowerCase = text.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
        return lowerCase;
    }
}
