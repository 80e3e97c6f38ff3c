/*
 * Fills the three injectable fields of LauncherActivity: the app-open tracker, the auth provider
 * and the post-authentication operation. Each comes from its own provider at injection time. The
 * static create method builds the injector with the same three providers in the same order as the
 * constructor. Nothing is cached, so each injectMembers call asks every provider again.
 */
package com.zenronix.loyaltyapp.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
    private final Provider<AppOpenTracker> appTrackerProvider;
    /**
     * Supplies an AuthProvider, which is stored in the activity's sessionProvider field.
     */
    private final Provider<AuthProvider> sessionProvider;
    private final Provider<PostAuthenticationOperation> postAuthenticationOperationProvider;

    public LauncherActivityMembersInjector(
            Provider<AppOpenTracker> appTrackerProvider,
            Provider<AuthProvider> sessionProvider,
            Provider<PostAuthenticationOperation> postAuthenticationOperationProvider) {
        this.appTrackerProvider = appTrackerProvider;
        this.sessionProvider = sessionProvider;
        this.postAuthenticationOperationProvider = postAuthenticationOperationProvider;
    }

    @Override
    public void injectMembers(LauncherActivity instance) {
        // A null activity is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are filled in the order tracker, auth provider, post-authentication
            // operation, so a failing provider leaves the later fields unset.
            instance.analytics = this.appTrackerProvider.get();
            instance.sessionProvider = this.sessionProvider.get();
            instance.postAuthenticationOperation = this.postAuthenticationOperationProvider.get();
        }
    }

    public static MembersInjector<LauncherActivity> create(
            Provider<AppOpenTracker> appTrackerProvider,
            Provider<AuthProvider> sessionProvider,
            Provider<PostAuthenticationOperation> postAuthenticationOperationProvider) {
        return new LauncherActivityMembersInjector(appTrackerProvider, sessionProvider, postAuthenticationOperationProvider);
    }
}
