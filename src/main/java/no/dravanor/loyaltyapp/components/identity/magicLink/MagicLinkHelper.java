package no.dravanor.loyaltyapp.components.identity.magicLink;

import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;

import rx.Observable;

/**
 * Login links: the server mails one to an email.
 */
public class MagicLinkHelper {
    private final LoginService service;

    public MagicLinkHelper(LoginService service) {
        this.service = service;
    }

    public Observable<StatusRRO> sendLink(String email) {
        return service.requestMagicLink(email);
    }
}
