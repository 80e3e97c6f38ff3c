package no.dravanor.loyaltyapp.components.identity.api;

import no.dravanor.loyaltyapp.components.identity.api.rro.IdentifierRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The identity back end (Retrofit, RxJava 1), relative to the app's API base URL.
 */
public interface IdentityApi {
    /** Whether a member has this identifier; answers {"exists": true|false}. */
    @POST("identity/v1/identifier")
    Observable<Response<IdentifierRRO>> checkIdentifier(@Body IdentifierRRO identifier);

    /** Login by email or phone number with a password; 401 for a wrong password. */
    @POST("identity/v1/login")
    Observable<Response<TokenRRO>> login(@Body IdentifierRRO credentials);

    /** Sign-up of a new member with an email or phone number and a password; logs the member in. */
    @POST("identity/v1/register")
    Observable<Response<TokenRRO>> register(@Body IdentifierRRO credentials);

    /** Asks the server to mail a password reset link. */
    @POST("identity/v1/password-reset")
    Observable<Response<StatusRRO>> requestPasswordReset(@Body StatusRRO request);

    /** Asks the server to mail a login link. */
    @POST("identity/v1/magic-link")
    Observable<Response<StatusRRO>> requestMagicLink(@Body StatusRRO request);
}
