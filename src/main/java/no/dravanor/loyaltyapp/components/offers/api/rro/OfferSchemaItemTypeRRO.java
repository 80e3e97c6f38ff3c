package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * All possible types an item in the offer JSON schema can have
 */
public enum OfferSchemaItemTypeRRO
{
    /**
     * The annotation value is the exact string matched in the JSON; renaming the constant does not
     * change the wire format, but changing the string does.
     */
    @SerializedName("reference")
    REFERENCE,

    @SerializedName("inline")
    INLINE,

    @SerializedName("empty")
    EMPTY
}
