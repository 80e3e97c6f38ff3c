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

/**
 * Cleans up after logout and returns the user to the login screen.
 */
public final class LogoutAction implements PostLogoutOperation {
    private final Context context;
    private final NavigationList navigationList;
    private final AuthProvider sessionProvider;
    private final LoginTracker identityAnalytics;

    @Override
    public void execute() {
        this.navigationList.applyLoggedOutScope();
        Pusher.instance.stopReceivingNotifications();
        ContentSync.Companion.reset();
        Geofencing.Companion.clear();
        // The session is cleared before the login screen starts, so that screen sees
        // no session.
        this.sessionProvider.clearSession();
        this.identityAnalytics.profileLogout();
        Intent next = new Intent(this.context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        next.setFlags(268468224);
        this.context.startActivity(next);
    }

    public LogoutAction(Context context, NavigationList navigationList, AuthProvider sessionProvider, LoginTracker identityAnalytics) {
        this.context = context;
        this.navigationList = navigationList;
        this.sessionProvider = sessionProvider;
        this.identityAnalytics = identityAnalytics;
    }
}
