package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * A click on an offer in the list, kept on the device until it has been sent to the server.
 */
public final class OfferEventRRO {

    /**
     * Gson serializes this as {"offer_id": ..., "clicked_at": ...} inside the "events" list the
     * interactor sends.
     */
    @SerializedName("offer_id")
    private final int offerId;

    @SerializedName("clicked_at")
    private final String clickedAt;

    public OfferEventRRO(int offerId, String clickedAt) {
        this.offerId = offerId;
        this.clickedAt = clickedAt;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getClickedAt() {
        return clickedAt;
    }
}
