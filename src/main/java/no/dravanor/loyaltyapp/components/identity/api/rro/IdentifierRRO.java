package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * Request and answer of the identifier check: is there a member with this email or phone number.
 */
public final class IdentifierRRO {
    @SerializedName("identifier")
    public String identifier;
    /** "EMAIL" or "MSISDN". */
    @SerializedName("type")
    public String type;
    @SerializedName("password")
    public String password;
    @SerializedName("exists")
    public boolean exists;

    /**
     * The answer's exists stays false until the server's reply is read; this constructor never
     * sets it.
     */
    public IdentifierRRO(String identifier, String type, String password) {
        this.identifier = identifier;
        this.type = type;
        this.password = password;
    }
}
