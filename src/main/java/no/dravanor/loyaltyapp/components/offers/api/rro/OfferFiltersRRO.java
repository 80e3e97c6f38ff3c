package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The values the offers list can be filtered by.
 */
public final class OfferFiltersRRO {

    /**
     * Either list is null when the server omits its key, so callers must check before iterating.
     */
    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("shops")
    private List<String> shops;

    public List<String> getTags() {
        return tags;
    }

    public List<String> getShops() {
        return shops;
    }
}
