package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Hands the shop list on as an iterable so it can be flattened into single shops.
 */
public final class FlattenShopsFunction implements Function {
    public static final FlattenShopsFunction INSTANCE = new FlattenShopsFunction();

    private FlattenShopsFunction() {
    }

    /**
     * Casts the list to Iterable so the chain can emit one shop per element.
     */
    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        return ShopsRepository.flatten(list);
    }
}
