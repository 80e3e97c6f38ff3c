/*
 * Source of store data: a one-shot list fetch plus a favourite toggle.
 */
package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ShopsDataSource {
    Single<List<Shop>> getShops();
    Completable updateFavourite(String shopId, boolean like);
}
