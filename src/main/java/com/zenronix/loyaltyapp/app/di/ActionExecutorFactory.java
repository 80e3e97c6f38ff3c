/*
 * Dagger provider of ActionExecutor. get resolves the activity, the auth provider and the login
 * navigator, in that order, and hands them to NavigationModule.provideActionExecutor. It throws
 * NullPointerException if the module returns null.
 */
package com.zenronix.loyaltyapp.app.di;

import android.app.Activity;

import app.web.ui.nav.action.ActionExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;

/**
 * Builds what opens a web screen's drawer entries.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ActionExecutorFactory implements Factory<ActionExecutor> {
    private final NavigationModule module;

    /**
     * Providers, not values, are stored. Nothing is resolved until get, so constructing the
     * factory has no side effects.
     */
    private final Provider<Activity> activityProvider;

    private final Provider<AuthProvider> authProviderProvider;

    private final Provider<Navigator> navigatorProvider;

    public ActionExecutorFactory(
            NavigationModule module,
            Provider<Activity> activityProvider,
            Provider<AuthProvider> authProviderProvider,
            Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.authProviderProvider = authProviderProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ActionExecutor get() {
        // Arguments are evaluated left to right, so the Navigator is resolved last. An exception
        // from the activity or auth provider means the navigator is never requested.
        return Preconditions.checkNotNull(
                module.provideActionExecutor(
                        activityProvider.get(),
                        authProviderProvider.get(),
                        navigatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor with these arguments.
     */
    public static Factory<ActionExecutor> create(
            NavigationModule module,
            Provider<Activity> activityProvider,
            Provider<AuthProvider> authProviderProvider,
            Provider<Navigator> navigatorProvider) {
        return new ActionExecutorFactory(module, activityProvider, authProviderProvider, navigatorProvider);
    }
}
