package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Component;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * The app's session provider: the session stored on the device. init() starts afresh without a
 * session (the logout's last step before the login screen).
 */
public final class SessionProvider implements AuthProvider {
    private final Authenticator authenticator;

    public SessionProvider(Context context, MsisdnParser msisdnParser) {
        this.authenticator = new Authenticator(context, msisdnParser);
    }

    @Override
    public void init() {
        authenticator.clear();
    }

    @Override
    public Component getComponent() {
        return authenticator.getSession();
    }
}
