/*
 * Declares the operations a ShopView can ask its MVP presenter for: searching, filtering by
 * favourites or categories, toggling favourites, opening a shop, loading, and clearing the cache.
 */
package no.dravanor.loyaltyapp.components.shops;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ShopsMvpPresenter extends MvpPresenter<ShopView> {
    void searchShops(String text);

    void resetFilters();

    void setFavouritesOnly(boolean enabled);

    void setFavourite(String shopId, boolean isFavourite);

    void openShop(String shopId);

    void loadShops();

    void clearCache();

    void filterByCategories(List<String> categories);
}
