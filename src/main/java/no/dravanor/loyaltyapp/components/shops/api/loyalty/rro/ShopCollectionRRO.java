/*
 * Wraps the list of store records returned by the store endpoint. Equality is defined by the
 * contained item lists.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty.rro;

import java.util.List;

import no.dravanor.loyaltyapp.components.networking2.response.ListResponse;

public class ShopCollectionRRO extends ListResponse<ShopRRO> {
    public ShopCollectionRRO(List<ShopRRO> list) {
        super(list);
    }

    /**
     * Two collections are equal when their item lists are equal element by element, in the same
     * order.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof ShopCollectionRRO && ((ShopCollectionRRO) object).getItems().equals(this.getItems());
    }
}
