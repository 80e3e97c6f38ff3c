package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * Server texts for the activate button and the usage description; either may be null.
 */
public final class OfferActivationTextsRRO {

    /**
     * Gson fills both fields from the JSON keys, and a missing key leaves its field null.
     */
    @SerializedName("button")
    private String button;

    @SerializedName("description")
    private String description;

    public String getButton() {
        return button;
    }

    public String getDescription() {
        return description;
    }
}
