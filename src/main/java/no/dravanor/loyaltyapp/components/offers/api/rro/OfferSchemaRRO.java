/*
 * Gson model of one schema: the caption, header and body slots, each read from the JSON key of the
 * same name, and a slot missing from the JSON stays null.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The three text slots of an offer's card or details screen.
 */
public final class OfferSchemaRRO {

    @SerializedName("caption")
    private OfferSchemaItemRRO caption;

    @SerializedName("header")
    private OfferSchemaItemRRO header;

    @SerializedName("body")
    private OfferSchemaItemRRO body;

    public OfferSchemaItemRRO getCaption() {
        return caption;
    }

    public OfferSchemaItemRRO getHeader() {
        return header;
    }

    public OfferSchemaItemRRO getBody() {
        return body;
    }
}
