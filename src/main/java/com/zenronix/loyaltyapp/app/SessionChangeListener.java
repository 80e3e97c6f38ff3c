/*
 * Reacts to a newly available session. It switches the shared navigation list to its logged-in
 * scope, starts push notifications for that session and resets content sync. LogoutAction reverses
 * the first two steps and also resets content sync.
 */
package com.zenronix.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.identity.SessionListener;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.pusher.Pusher;

import platform.loyalty.sdk.core.content.ContentSync;

public final class SessionChangeListener implements SessionListener {
    private final NavigationList navigationList;

    @Override
    public void execute(Session session) {
        this.navigationList.applyLoggedInScope();
        // Notifications are tied to the given session, so this needs the session passed to
        // execute.
        Pusher.instance.startReceivingNotifications(session);
        ContentSync.Companion.reset();
    }

    public SessionChangeListener(NavigationList navigationList) {
        this.navigationList = navigationList;
    }
}
