package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The member's consent answers by consent id ({"cookie_tracking": {"status": true}, ...}).
 */
public final class UserConsentsRRO {
    /**
     * Values stay untyped, one JSON object per consent id; null when the answer has no consents.
     */
    @SerializedName("consents")
    public HashMap<String, Object> consents;

    public HashMap<String, Object> getConsents() {
        return consents;
    }
}
