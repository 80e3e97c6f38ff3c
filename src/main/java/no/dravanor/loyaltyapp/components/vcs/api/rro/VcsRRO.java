package no.dravanor.loyaltyapp.components.vcs.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for the installed version: whether a newer one exists and how to offer it.
 */
public class VcsRRO {

    /**
     * Gson leaves this false when the field is missing from the answer.
     */
    @SerializedName("update_available")
    public boolean isUpdateAvailable;

    /**
     * Null when there is nothing to offer.
     */
    @SerializedName("version_data")
    public VersionDataRRO versionData;
}
