package no.dravanor.loyaltyapp.components.vcs.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The update prompt: store address, texts and buttons; status tells whether the update is
 * optional or forced, and only an active update is offered.
 */
public class VersionDataRRO {

    /**
     * Compared against the status string; the server may also send none.
     */
    public static final String VERSION_STATUS_NONE = "none";
    public static final String VERSION_STATUS_OPTIONAL = "optional";
    public static final String VERSION_STATUS_FORCED = "forced";

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("ok")
    public String ok;

    @SerializedName("cancel")
    public String cancel;

    @SerializedName("status")
    public String status;

    /**
     * False when the field is missing, so a prompt without it is not offered.
     */
    @SerializedName("active_update")
    public boolean activeUpdate;
}
