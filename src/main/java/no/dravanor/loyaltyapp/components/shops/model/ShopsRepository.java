/*
 * Keeps an in-memory copy of the store list and serves lookups from it. getShops fetches through
 * ShopsRequest only when nothing is cached, then stores the successful result. clearCache forces
 * the next call to fetch again. getShop searches the list that getShops returns. Favourite changes
 * go straight to the data source and do not touch the cache.
 */
package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.BaseDataSource;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class ShopsRepository extends BaseDataSource {
    private final ShopsRequest shopsRequest;
    private List<? extends Shop> cachedShops;
    private final ShopsDataSource shopsApi;

    public ShopsRepository(NetworkController networkController, OperationHost refreshTokenDelegate, ShopsDataSource api) {
        super(networkController);

        this.shopsApi = api;
        this.shopsRequest = new ShopsRequest(api, refreshTokenDelegate);
    }

    /**
     * Returns the first shop whose id equals the argument. If none match, firstOrError signals
     * NoSuchElementException instead of emitting.
     */
    public final Single<Shop> getShop(String id) {
        return this.getShops()
                .flattenAsObservable(FlattenShopsFunction.INSTANCE)
                .filter(shop -> Objects.equals(((Shop) shop).getId(), id))
                .firstOrError();
    }

    public final void clearCache() {
        this.cachedShops = null;
    }

    public final Single<List<Shop>> getShops() {
        // The cache is checked when getShops is called, not on subscribe. A Single obtained before
        // the first fetch succeeded will still fetch.
        Single cached = cachedShops == null ? null : Single.just(cachedShops);
        // Only a successful fetch fills the cache; an error leaves it null, so the next call
        // retries.
        return cached != null ? cached : shopsRequest.fetchShops().doOnSuccess(shops -> this.cachedShops = shops);
    }


    public final Completable updateFavourite(String shopId, boolean like) {
        // subscribeOn moves the network call onto the io scheduler whatever thread subscribes.
        return shopsApi.updateFavourite(shopId, like)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the list unchanged, typed as Iterable, for flattenAsObservable.
     */
    public static Iterable flatten(List list) {
        return list;
    }

    public final boolean hasShops() {
        // False both before the first successful fetch and after an empty result.
        return cachedShops == null ? false : !cachedShops.isEmpty();
    }
}
