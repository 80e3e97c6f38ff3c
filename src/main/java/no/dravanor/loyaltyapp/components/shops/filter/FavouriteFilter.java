package no.dravanor.loyaltyapp.components.shops.filter;

import m.d0.d.m_2;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * Off by default, so every shop passes until favourites-only is turned on.
 */
public final class FavouriteFilter {
    private boolean favouritesOnly;

    public final void setFavouritesOnly(boolean z) {
        this.favouritesOnly = z;
    }

    public boolean matches(Shop shop) {
        m_2.f(shop, "shop");
        // A null isFavourite value counts as not favourite when the filter is on.
        return !favouritesOnly ? true : m_2.a(shop.isFavourite(), true);
    }
}
