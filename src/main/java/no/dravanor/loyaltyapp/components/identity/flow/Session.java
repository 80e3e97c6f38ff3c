package no.dravanor.loyaltyapp.components.identity.flow;

/**
 * The logged-in member's session: the member's phone number, id and access token.
 */
public interface Session {
    Msisdn getMsisdn();

    /**
     * An int, so the member id must fit in 32 bits.
     */
    int getMemberId();

    String getAccessToken();
}
