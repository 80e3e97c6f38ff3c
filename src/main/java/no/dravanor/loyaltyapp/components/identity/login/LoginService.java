package no.dravanor.loyaltyapp.components.identity.login;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.IdentifierRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;
import no.dravanor.loyaltyapp.components.identity.flow.Session;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The login's calls to the identity back end: off the main thread, answers on it, and an answer
 * other than 2xx as an HttpException (whose body carries the server's message).
 */
public class LoginService {
    private final IdentityApi api;
    private final AppConfig config;

    public LoginService(IdentityApi api, AppConfig config) {
        this.api = api;
        this.config = config;
    }

    public Observable<Boolean> memberExists(String identifier, String type) {
        // The password is null because this only asks whether the identifier is known.
        return call(api.checkIdentifier(new IdentifierRRO(identifier, type, null))).map(answer -> answer.exists);
    }

    /**
     * Logs in and stores the session; the session is also handed to the app (logged-in scope,
     * push).
     */
    public Observable<Session> login(String identifier, String type, String password) {
        return storeSession(call(api.login(new IdentifierRRO(identifier, type, password))));
    }

    public Observable<Session> register(String identifier, String type, String password) {
        return storeSession(call(api.register(new IdentifierRRO(identifier, type, password))));
    }

    public Observable<StatusRRO> requestPasswordReset(String email) {
        return call(api.requestPasswordReset(StatusRRO.forEmail(email)));
    }

    public Observable<StatusRRO> requestMagicLink(String email) {
        return call(api.requestMagicLink(StatusRRO.forEmail(email)));
    }

    /** Logs in with a login link's token, or with its code and the email it was sent to. */
    public Observable<Session> loginWithMagicLink(Map<String, String> request) {
        return storeSession(call(api.loginWithMagicLink(request)));
    }

    /** A new password with the token of a password reset mail. */
    public Observable<StatusRRO> setPassword(String token, String password) {
        Map<String, String> request = new HashMap<>();
        request.put("token", token);
        request.put("password", password);
        return call(api.setPassword(request));
    }

    /** Confirms an email address with the token of the verification mail. */
    public Observable<StatusRRO> verifyEmail(String token) {
        Map<String, String> request = new HashMap<>();
        request.put("token", token);
        return call(api.verifyEmail(request));
    }

    private Observable<Session> storeSession(Observable<TokenRRO> tokens) {
        return tokens.map(answer -> {
            // The token is stored first. The session handed on is the one the authenticator gives
            // after storing.
            config.getAuthenticator().store(answer);
            return config.getAuthenticator().getSession();
        }).doOnNext(session -> config.getSessionListener().setSession(session));
    }

    /**
     * The HttpException is built from the Response, so code() and the error body stay readable.
     */
    private static <T> Observable<T> call(Observable<Response<T>> request) {
        return request
                .subscribeOn(Schedulers.io())
                .flatMap(response -> response.isSuccessful()
                        ? Observable.just(response.body())
                        : Observable.<T>error(new HttpException(response)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
