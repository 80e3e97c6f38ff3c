package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * One text slot: empty, an inline text, or a reference (a dotted path into the offer's JSON).
 */
public final class OfferSchemaItemRRO {

    @SerializedName("type")
    private OfferSchemaItemTypeRRO type;

    @SerializedName("value")
    private String value;

    /**
     * This is null when the JSON has no "type" key, or when its value matches no enum constant,
     * since Gson's enum adapter yields null then.
     */
    public OfferSchemaItemTypeRRO getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
