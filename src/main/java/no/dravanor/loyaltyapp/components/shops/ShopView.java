package no.dravanor.loyaltyapp.components.shops;

import core.app.shared.common.mvp.BaseView;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public interface ShopView extends MvpLceView, BaseView {
    void showShopList(List<Shop> shop);

    void showEmptyState();

    void openShop(Shop shop);

    void dialPhone(String phoneNumber);

    void updateSearchResult(String query, Boolean match);

    void setAdapterFastScroll(boolean favouritesOnly);

}
