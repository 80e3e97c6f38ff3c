package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The member as the server reads it: the member's consent answers.
 */
public final class UserRRO {
    /**
     * Null when the answer has no "consents"; getConsents passes that null on.
     */
    @SerializedName("consents")
    public UserConsentsRRO consents;

    public UserConsentsRRO getConsents() {
        return consents;
    }

    /** The member's profile: personal details, interests and the other schema properties. */
    @SerializedName("profile")
    public UserProfileRRO profile;

    /**
     * Null when the answer has no "profile"; only UserProfileRRO's own map falls back to empty.
     */
    public UserProfileRRO getProfile() {
        return profile;
    }

    /** Whether the member confirmed the email address and the phone number. */
    @SerializedName("email_verified")
    public boolean emailVerified;
    @SerializedName("msisdn_verified")
    public boolean msisdnVerified;

    /**
     * Both flags read false when the answer leaves them out.
     */
    public boolean hasVerifiedEmail() {
        return emailVerified;
    }

    public boolean hasVerifiedMsisdn() {
        return msisdnVerified;
    }
}
