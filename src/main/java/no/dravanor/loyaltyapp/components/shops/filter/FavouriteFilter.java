/*
 * Keeps only favourite shops while favouritesOnly is set; otherwise every shop passes.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public final class FavouriteFilter {
    private boolean favouritesOnly;

    public final void setFavouritesOnly(boolean favouritesOnly) {
        this.favouritesOnly = favouritesOnly;
    }

    public boolean matches(Shop shop) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        // Only an isFavourite value equal to true passes when the flag is on.
        return !favouritesOnly ? true : Intrinsics.areEqual(shop.isFavourite(), true);
    }
}
