package no.dravanor.loyaltyapp.components.shops.model;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import k.c.b;
import k.c.m0.a;
import k.c.w;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.BaseDataSource;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class ShopsRepository extends BaseDataSource {
    private final ShopsRequest shopsRequest;
    private List<? extends Shop> cachedShops;
    private final ShopsDataSource shopsApi;

    public ShopsRepository(NetworkController net, OperationHost refresher, ShopsDataSource api) {
        super(net);

        this.shopsApi = api;
        this.shopsRequest = new ShopsRequest(api, refresher);
    }

    /**
     * Fails with an error when no shop has the given id; ids are compared with Objects.equals, so
     * null matches null.
     */
    public final w<Shop> getShop(String id) {
        w<Shop> result = this.getShops()
                .l(FlattenShopsFunction.INSTANCE)
                .filter(shop -> Objects.equals(((Shop) shop).getId(), id))
                .firstOrError();
        return result;
    }

    public final void clearCache() {
        this.cachedShops = null;
    }

    /**
     * Serves the cached list once a fetch has succeeded; otherwise fetches and stores the result
     * on success, and concurrent callers may each fetch.
     */
    public final w<List<Shop>> getShops() {
        w cached = cachedShops == null ? null : w.n(cachedShops);
        return cached != null ? cached : shopsRequest.fetchShops().h(shops -> this.cachedShops = shops);
    }


    /**
     * Runs on the io scheduler and does not touch the cache, so cached isFavourite values are not
     * updated here.
     */
    public final b updateFavourite(String shopId, boolean like) {
        return shopsApi.updateFavourite(shopId, like)
                .o(a.b());
    }

    public static Iterable flatten(List list) {
        Iterable shops = (Iterable) list;
        return shops;
    }

    /**
     * False both before the first successful fetch and when the fetched list is empty.
     */
    public final boolean hasShops() {
        Collection shops = cachedShops;
        return shops == null ? false : !cachedShops.isEmpty();
    }
}
