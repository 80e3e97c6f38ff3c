package no.dravanor.loyaltyapp.components.identity.flow;

/**
 * The member's session, or null when no member is logged in; clearSession forgets it (logout).
 */
public interface AuthProvider {
    void clearSession();

    Session getSession();
}
