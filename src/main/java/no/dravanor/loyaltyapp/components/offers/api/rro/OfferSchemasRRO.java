package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The schema of the offer's card in the list and the one of its details screen.
 */
public final class OfferSchemasRRO {

    /**
     * This is null when the server omits "list". "details" is read separately and may be null too.
     */
    @SerializedName("list")
    private OfferSchemaRRO list;

    @SerializedName("details")
    private OfferSchemaRRO details;

    public OfferSchemaRRO getList() {
        return list;
    }

    public OfferSchemaRRO getDetails() {
        return details;
    }
}
