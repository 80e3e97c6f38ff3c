package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * A request for a mail or link ({"email": ...}) and the server's status answer ({"status": "ok"}).
 */
public final class StatusRRO {
    @SerializedName("email")
    public String email;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("status")
    public String status;

    /**
     * Fields a factory does not set stay null, so one request carries either an email or a refresh
     * token, not both.
     */
    public static StatusRRO forEmail(String email) {
        StatusRRO request = new StatusRRO();
        request.email = email;
        return request;
    }

    public static StatusRRO forRefreshToken(String refreshToken) {
        StatusRRO request = new StatusRRO();
        request.refreshToken = refreshToken;
        return request;
    }
}
