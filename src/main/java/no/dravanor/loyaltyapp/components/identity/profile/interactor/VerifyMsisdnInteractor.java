/*
 * Sends the phone number and the SMS token together through SessionRequest and maps its Outcome
 * onto a VerifyMsisdnCallback. The token check, the single refresh after a 401 and the delivery on
 * the main thread all come from SessionRequest.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import java.util.HashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Verifies the member's phone number with the token of the SMS link; a wrong or used token is an
 * error (an HttpException carrying the server's message).
 */
public class VerifyMsisdnInteractor {
    private final IdentityApi identityApi;
    private final Authenticator authenticator;
    private final OperationHost refreshTokenDelegate;

    public VerifyMsisdnInteractor(IdentityApi identityApi, Authenticator authenticator,
                                  OperationHost refreshTokenDelegate) {
        this.identityApi = identityApi;
        this.authenticator = authenticator;
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    public void verifyMsisdn(String msisdn, String token, VerifyMsisdnCallback callback) {
        // The body is a plain map with the keys msisdn and token. Both values are put as given,
        // without checks.
        Map<String, String> request = new HashMap<>();
        request.put("msisdn", msisdn);
        request.put("token", token);
        // A call that finds no stored token or answers 401 twice reaches onLogout rather than
        // onError.
        new SessionRequest<StatusRRO>(authenticator, refreshTokenDelegate,
                authorization -> identityApi.verifyMsisdn(authorization, request))
                .run(new SessionRequest.Outcome<StatusRRO>() {
                    @Override
                    public void onResponse(Response<StatusRRO> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess();
                        } else {
                            // Any other non-2xx answer is wrapped in an HttpException, so the
                            // caller can read its status code and error body.
                            callback.onError(new HttpException(response));
                        }
                    }

                    @Override
                    public void onLogout() {
                        callback.onLogout();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures of the call itself, and refresh failures reported as errors,
                        // arrive here unchanged.
                        callback.onError(error);
                    }
                });
    }
}
