package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.flow.Session;

/**
 * Runs once a member has a session: after a login, and for a session restored at start.
 */
public interface PostAuthenticationOperation {
    void execute(Session session);
}
