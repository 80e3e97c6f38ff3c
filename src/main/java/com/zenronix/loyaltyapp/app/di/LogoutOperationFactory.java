/*
 * Adapts IdentityModule.providePostLogoutOperation to Dagger's Factory interface. Four providers
 * are held, one per module argument. Each get() resolves them in argument order (context,
 * navigation list, AuthProvider, LoginTracker), passes the values to the module and returns its
 * PostLogoutOperation. Whatever sharing the result has comes from the module and the providers,
 * not from this class.
 */
package com.zenronix.loyaltyapp.app.di;

import android.content.Context;
import app.tracking.api.LoginTracker;
import com.zenronix.loyaltyapp.app.NavigationList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

/**
 * Provides the logout (LogoutAction).
 */
public final class LogoutOperationFactory implements Factory<PostLogoutOperation> {
    private final IdentityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<NavigationList> navigationListProvider;
    /**
     * Despite its name this supplies the AuthProvider, the third value passed to the module.
     */
    private final Provider<AuthProvider> sessionProviderProvider;
    private final Provider<LoginTracker> loginTrackerProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until get() runs.
     */
    public LogoutOperationFactory(final IdentityModule module, final Provider<Context> contextProvider, final Provider<NavigationList> navigationListProvider, final Provider<AuthProvider> sessionProviderProvider, final Provider<LoginTracker> loginTrackerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.navigationListProvider = navigationListProvider;
        this.sessionProviderProvider = sessionProviderProvider;
        this.loginTrackerProvider = loginTrackerProvider;
    }

    public static Factory<PostLogoutOperation> create(final IdentityModule module, final Provider<Context> contextProvider, final Provider<NavigationList> navigationListProvider, final Provider<AuthProvider> sessionProviderProvider, final Provider<LoginTracker> loginTrackerProvider) {
        return new LogoutOperationFactory(module, contextProvider, navigationListProvider, sessionProviderProvider, loginTrackerProvider);
    }

    @Override
    public PostLogoutOperation get() {
        // Java evaluates the arguments left to right, so a provider that throws stops the later
        // ones from being called. A null result from the module is turned into a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.providePostLogoutOperation(contextProvider.get(), navigationListProvider.get(), sessionProviderProvider.get(), loginTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
