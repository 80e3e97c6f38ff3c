package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a login, sign-up or token refresh: the tokens and the member.
 */
public final class TokenRRO {
    /**
     * Tokens are held as sent; with "expires_in" at 3600 the access token runs out one hour after
     * the answer.
     */
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    /** Seconds until the access token expires. */
    @SerializedName("expires_in")
    public long expiresIn;
    /**
     * Null when the answer has no "member" object.
     */
    @SerializedName("member")
    public MemberRRO member;
}
