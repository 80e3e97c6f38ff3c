package no.dravanor.loyaltyapp.components.identity.magicLink;

import java.util.HashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;

import rx.Observable;

/**
 * Login links: the server mails one to an email (a link with a token, and a code to type in);
 * either logs the member in, and the session is stored as after a password login.
 */
public class MagicLinkHelper {
    private final LoginService service;

    public MagicLinkHelper(LoginService service) {
        this.service = service;
    }

    public Observable<StatusRRO> sendLink(String email) {
        return service.requestMagicLink(email);
    }

    /**
     * Both logins use the same call, and the keys decide which one it is: "token" alone here,
     * "email" with "code" below.
     */
    public Observable<Session> loginWithToken(String token) {
        Map<String, String> request = new HashMap<>();
        request.put("token", token);
        return service.loginWithMagicLink(request);
    }

    /**
     * A HashMap accepts a null email, so a missing email is put in as it is.
     */
    public Observable<Session> loginWithCode(String email, String code) {
        Map<String, String> request = new HashMap<>();
        request.put("email", email);
        request.put("code", code);
        return service.loginWithMagicLink(request);
    }
}
