package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.flow.Component;

/**
 * Hands a new or restored session to the app (logged-in drawer scope, push, content) through the
 * app's post-authentication operation.
 */
public class AuthNavigatorFactory implements PostAuthenticationOperation {
    private final PostAuthenticationOperation sessionListener;

    public AuthNavigatorFactory(PostAuthenticationOperation sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void setSession(Component session) {
        sessionListener.execute(session);
    }

    @Override
    public void execute(Component session) {
        setSession(session);
    }
}
