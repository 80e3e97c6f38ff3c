/*
 * Adapts the Retrofit LoyaltyApi to the app's ShopsDataSource, mapping the raw store collection
 * into a plain list of shops. Favourite changes are routed to one of two endpoints.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import no.dravanor.loyaltyapp.components.shops.api.loyalty.rro.ShopCollectionRRO;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

public final class LoyaltyShopsDataSource implements ShopsDataSource {
    private final LoyaltyApi api;

    public LoyaltyShopsDataSource(LoyaltyApi api) {
        this.api = api;
    }

    @Override
    public Completable updateFavourite(String shopId, boolean like) {
        // true sends PUT, false sends DELETE; both complete without a body.
        return like ? this.api.likeShop(shopId) : this.api.dislikeShop(shopId);
    }

    @Override
    public Single<List<Shop>> getShops() {
        return this.api.getShops().map(response -> LoyaltyShopsDataSource.toShopList(response));
    }

    /**
     * Copying into a new ArrayList widens List<ShopRRO> to List<Shop> and gives callers a list
     * separate from the response object.
     */
    private static List<Shop> toShopList(ShopCollectionRRO collection) {
        return new ArrayList<>(collection.getItems());
    }
}
