package no.dravanor.loyaltyapp.components.identity.api;

import no.dravanor.loyaltyapp.components.identity.api.rro.IdentifierRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.interests.Interest;
import no.dravanor.loyaltyapp.components.networking2.response.ListResponse;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserConsentsRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.VerificationEmailRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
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

    /** The member the access token belongs to: profile, consents and verification state. */
    @GET("identity/v1/user")
    Observable<Response<UserRRO>> getUser(@Header("Authorization") String authorization);

    /** The member schema: the profile's properties, their types and choices. */
    @GET("identity/v1/member-schema")
    Observable<Response<MemberSchemaRRO>> getMemberSchema();

    /**
     * Saves profile property values (a null value clears one); answers the whole profile, or 422
     * with {"errors": {key: message}} for the rejected properties.
     */
    @PATCH("identity/v1/profile")
    Observable<Response<UserProfileRRO>> updateProfile(@Header("Authorization") String authorization,
                                                       @Body ProfilePersonalDetails details);

    /** The interests a member can choose from ({"items": [...]}). */
    @GET("identity/v1/interests")
    Observable<Response<ListResponse<Interest>>> getInterests();

    /** Replaces the member's interests; answers the ones stored. */
    @PUT("identity/v1/profile/interests")
    Observable<Response<ProfileInterests>> updateInterests(@Header("Authorization") String authorization,
                                                           @Body ProfileInterests interests);
    /** The member the access token belongs to, read for the profile's screens (as getUser). */
    @GET("identity/v1/profile")
    Observable<Response<UserRRO>> getProfile(@Header("Authorization") String authorization);

    /** Mails the member a link that verifies the email address; answers {"status": "ok"}. */
    @POST("identity/v1/email/verification")
    Observable<Response<VerificationEmailRRO>> sendVerificationEmail(@Header("Authorization") String authorization);

    /** Saves consent answers ({"consents": {id: {"status": true|false}}}); answers all of them. */
    @PUT("identity/v1/profile/consents")
    Observable<Response<UserConsentsRRO>> updateConsents(@Header("Authorization") String authorization,
                                                         @Body UserConsentsRRO consents);

    /** Sends an SMS with a verification link to the member's number ({"msisdn": ...}). */
    @POST("identity/v1/msisdn/verification")
    Observable<Response<StatusRRO>> sendMsisdnVerification(@Header("Authorization") String authorization,
                                                           @Body Map<String, String> request);

    /** Verifies the member's number with the token of the SMS link ({"msisdn": ..., "token": ...}). */
    @POST("identity/v1/msisdn/verify")
    Observable<Response<StatusRRO>> verifyMsisdn(@Header("Authorization") String authorization,
                                                 @Body Map<String, String> request);

    /** Verifies an email address with the token of the verification mail ({"token": ...}). */
    @POST("identity/v1/email/verify")
    Observable<Response<StatusRRO>> verifyEmail(@Body Map<String, String> request);

    /** Login with a login link's token ({"token": ...}) or its code ({"email": ..., "code": ...}). */
    @POST("identity/v1/magic-link/login")
    Observable<Response<TokenRRO>> loginWithMagicLink(@Body Map<String, String> request);

    /** A new password with the token of a password reset mail ({"token": ..., "password": ...}). */
    @POST("identity/v1/password")
    Observable<Response<StatusRRO>> setPassword(@Body Map<String, String> request);
}
