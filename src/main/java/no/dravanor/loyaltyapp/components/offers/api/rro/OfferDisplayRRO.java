package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * How an offer is shown: the text schemas of the list and details screens and the activation
 * texts.
 */
public final class OfferDisplayRRO {

    /**
     * Either part is null when its key is missing from the JSON. Only Gson sets these fields.
     */
    @SerializedName("schemas")
    private OfferSchemasRRO schemas;

    @SerializedName("activation_texts")
    private OfferActivationTextsRRO activationTexts;

    public OfferSchemasRRO getSchemas() {
        return schemas;
    }

    public OfferActivationTextsRRO getActivationTexts() {
        return activationTexts;
    }
}
