/*
 * Keeps a shop when the selected category list is empty, or when the shop shares at least one
 * category with it.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public final class CategoryFilter {
    /**
     * Starts empty, so every shop passes until categories are set.
     */
    private List<String> categories = CollectionsKt.emptyList();

    public final void setCategories(List<String> categories) {
        Intrinsics.checkNotNullParameter(categories, "<set-?>");
        this.categories = categories;
    }

    public boolean matches(Shop shop) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        // No selection means no filtering, even for shops without categories.
        if (categories.isEmpty())
            return true;

        // With a selection, a shop whose categories are null or empty never matches.
        if (shop.getCategories() == null)
            return false;

        List<String> shopCategories = shop.getCategories();
        Intrinsics.checkNotNull(shopCategories);
        if (shopCategories.isEmpty())
            return false;

        // Example: selected ["Food"] and a shop with ["Food","Bar"] overlap, so it matches;
        // ["Bar"] alone does not.
        return !Collections.disjoint(categories, shop.getCategories());
    }
}
