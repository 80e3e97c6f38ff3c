package no.dravanor.loyaltyapp.components.shops.filter;

import java.util.Collections;
import java.util.List;

import m.d0.d.m_2;
import m.y.n_2;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * Starts with an empty category list, which matches every shop.
 */
public final class CategoryFilter {
    private List<String> categories = n_2.g();

    public final void setCategories(List<String> list) {
        m_2.f(list, "<set-?>");
        this.categories = list;
    }

    public boolean matches(Shop shop) {
        m_2.f(shop, "shop");
        // No selected categories means no category filtering.
        if (categories.isEmpty())
            return true;

        // With categories selected, a shop whose categories are null or empty never matches.
        if (shop.getCategories() == null)
            return false;

        List<String> shopCategories = shop.getCategories();
        m_2.c(shopCategories);
        if (shopCategories.isEmpty())
            return false;

        // A single shared category is enough, e.g. selected [a, b] matches a shop in [b, c].
        return !Collections.disjoint(categories, shop.getCategories());
    }
}
