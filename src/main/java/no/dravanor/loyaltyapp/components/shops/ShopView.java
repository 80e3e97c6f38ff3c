/*
 * MVP view contract that the shops presenter drives. It adds list display, favourite updates,
 * opening a shop's contact options and dialling to the load-content-error view.
 */
package no.dravanor.loyaltyapp.components.shops;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public interface ShopView extends MvpLceView, MvpView {
    void showShopList(List<Shop> shop);

    void reloadShops();

    void openShop(Shop shop);

    void dialPhone(String phoneNumber);

    void showFavourite(String shopId, Boolean favourite);

    void showFavouritesOnly(boolean favouritesOnly);

}
