package no.dravanor.loyaltyapp.components.identity.registration.data;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;
import no.dravanor.loyaltyapp.components.identity.flow.Session;

/**
 * Turns a sign-up the server accepted into the app's session: the tokens are stored and the app
 * is told a member logged in (logged-in scope, push).
 */
public class RegistrationInteractor {
    private final AppConfig config;

    public RegistrationInteractor(AppConfig config) {
        this.config = config;
    }

    public Session completeRegistration(TokenRRO tokens) {
        // The tokens are stored first, so the session read next, and handed to the listener, is
        // the one they make.
        config.getAuthenticator().store(tokens);
        Session session = config.getAuthenticator().getSession();
        config.getSessionListener().setSession(session);
        return session;
    }
}
