package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;

import k.c.f0.o_2;

/**
 * Hands the shop list on as an iterable so it can be flattened into single shops.
 */
public final class FlattenShopsFunction implements o_2 {
    public static final FlattenShopsFunction INSTANCE = new FlattenShopsFunction();

    private FlattenShopsFunction() {
    }

    /**
     * Casts the list to Iterable so the chain can emit one shop per element.
     */
    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        Iterable shops = ShopsRepository.flatten(list);
        return shops;
    }
}
