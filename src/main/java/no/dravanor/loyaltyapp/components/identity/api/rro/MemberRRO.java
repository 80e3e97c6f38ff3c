package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The member a session belongs to.
 */
public final class MemberRRO {
    /**
     * A primitive, so an answer without "id" reads as 0 and a missing id cannot be told apart from
     * 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("msisdn")
    public String msisdn;
    /** "EMAIL" or "MSISDN": the identifier the member logged in with. */
    @SerializedName("identifier_type")
    public String identifierType;
    /** The card's expiry, yyyy-MM-dd. */
    @SerializedName("valid_until")
    public String validUntil;
}
