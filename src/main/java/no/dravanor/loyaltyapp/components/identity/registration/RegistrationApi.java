package no.dravanor.loyaltyapp.components.identity.registration;

import no.dravanor.loyaltyapp.components.identity.api.rro.IdentifierRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The sign-up's call to the identity back end (Retrofit, RxJava 1), relative to the app's API
 * base URL.
 */
public interface RegistrationApi {
    /**
     * Creates a member with an email or phone number and a password and logs the member in; 400
     * for an identifier or password the server refuses, 409 when the member exists.
     */
    @POST("identity/v1/register")
    Observable<Response<TokenRRO>> register(@Body IdentifierRRO credentials);
}
