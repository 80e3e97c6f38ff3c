package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.flow.Session;

/**
 * Hands a new or restored session to the app (logged-in drawer scope, push, content); the app's
 * session listener implements it.
 */
public interface SessionListener extends PostAuthenticationOperation {
    /**
     * Only forwards to execute, so an implementation overriding execute receives both kinds of
     * call.
     */
    default void setSession(Session session) {
        execute(session);
    }
}
