package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member's chosen interests by their API names, as sent to and answered by the server.
 */
public final class ProfileInterests {
    @SerializedName("interests")
    public List<String> interests;

    /**
     * The list is kept as passed and not copied, so later changes to it are sent too.
     */
    public ProfileInterests(List<String> interests) {
        this.interests = interests;
    }
}
