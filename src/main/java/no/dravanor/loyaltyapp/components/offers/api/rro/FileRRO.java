/*
 * Gson-filled file entry of an offer; OfferRRO picks its images by matching this type.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * A file attached to an offer, e.g. its images.
 */
public final class FileRRO {

    /**
     * Type values OfferRRO matches to find the thumbnail and large image.
     */
    public static final String TYPE_THUMBNAIL = "thumbnail";
    public static final String TYPE_LARGE = "large";

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
