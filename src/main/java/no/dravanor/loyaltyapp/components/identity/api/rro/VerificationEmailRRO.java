package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a verification email request: {"status": "ok"} when the mail is on its way.
 */
public final class VerificationEmailRRO {
    @SerializedName("status")
    public String status;

    /**
     * Null when the answer has no "status" field.
     */
    public String getStatus() {
        return status;
    }
}
