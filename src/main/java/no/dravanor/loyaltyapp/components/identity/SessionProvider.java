package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * The app's session provider: the session stored on the device. clearSession() starts afresh
 * without a session (the logout's last step before the login screen).
 */
public final class SessionProvider implements AuthProvider {
    private final Authenticator authenticator;

    public SessionProvider(Context context, MsisdnParser msisdnParser) {
        this.authenticator = new Authenticator(context, msisdnParser);
    }

    /**
     * Both methods go straight to the Authenticator, and the provider keeps no session of its own.
     * getSession after clearSession returns whatever the Authenticator holds then.
     */
    @Override
    public void clearSession() {
        authenticator.clear();
    }

    @Override
    public Session getSession() {
        return authenticator.getSession();
    }
}
