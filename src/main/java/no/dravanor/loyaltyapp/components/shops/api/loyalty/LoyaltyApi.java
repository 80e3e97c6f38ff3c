/*
 * Retrofit declaration of the three loyalty endpoints: fetching the store list and marking a store
 * as favourite (PUT) or not (DELETE). Paths start with a slash, so Retrofit resolves them from the
 * host root of the base URL.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty;

import io.reactivex.Completable;
import io.reactivex.Single;

import no.dravanor.loyaltyapp.components.shops.api.loyalty.rro.ShopCollectionRRO;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LoyaltyApi {
    @GET("/mobile/stores")
    Single<ShopCollectionRRO> getShops();

    @PUT("/mobile/favourite-store/{shopId}")
    Completable likeShop(@Path("shopId") String shopId);

    @DELETE("/mobile/favourite-store/{shopId}")
    Completable dislikeShop(@Path("shopId") String shopId);
}
