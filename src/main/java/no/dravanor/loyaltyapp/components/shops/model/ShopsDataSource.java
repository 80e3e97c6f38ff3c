package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;

import k.c.b;
import k.c.w;

/**
 * Source of shops; like true adds a favourite and false removes it.
 */
public interface ShopsDataSource {
    w<List<Shop>> getShops();
    b updateFavourite(String shopId, boolean like);
}
