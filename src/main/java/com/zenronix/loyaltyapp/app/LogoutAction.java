/*
 * Logs the user out and restarts the UI at the login screen. It switches the shared navigation
 * list to its logged-out scope, stops push notifications, resets content sync and clears
 * geofencing data. Then it clears the stored session, records a logout event, and starts
 * LoginActivity as the root of a fresh task. SessionChangeListener applies the opposite navigation
 * scope and restarts notifications when a session appears.
 */
package com.zenronix.loyaltyapp.app;

import android.content.Context;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.geofencing.Geofencing;
import no.dravanor.loyaltyapp.components.pusher.Pusher;

import app.tracking.api.LoginTracker;
import platform.loyalty.sdk.core.content.ContentSync;

public final class LogoutAction implements PostLogoutOperation {
    private final Context context;
    private final NavigationList navigationList;
    private final AuthProvider sessionProvider;
    private final LoginTracker loginTracker;

    @Override
    public void execute() {
        this.navigationList.applyLoggedOutScope();
        Pusher.instance.stopReceivingNotifications();
        ContentSync.Companion.reset();
        Geofencing.Companion.clear();
        // The session is cleared before the login screen starts, so that screen sees
        // no session.
        this.sessionProvider.clearSession();
        this.loginTracker.profileLogout();
        Intent next = new Intent(this.context, LoginActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
        // existing back stack so Back cannot return to screens opened while logged in.
        next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.context.startActivity(next);
    }

    public LogoutAction(Context context, NavigationList navigationList, AuthProvider sessionProvider, LoginTracker loginTracker) {
        this.context = context;
        this.navigationList = navigationList;
        this.sessionProvider = sessionProvider;
        this.loginTracker = loginTracker;
    }
}
