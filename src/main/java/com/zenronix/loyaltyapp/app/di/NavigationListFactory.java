package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.NavigationList;
import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

/**
 * Builds the drawer entries, scoped by whether a session exists.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class NavigationListFactory implements Factory<NavigationList> {
    private final AppModule module;

    private final Provider<AuthProvider> authProviderProvider;

    /**
     * The auth provider is held as a Provider and only fetched in get().
     */
    public NavigationListFactory(AppModule module, Provider<AuthProvider> authProviderProvider) {
        this.module = module;
        this.authProviderProvider = authProviderProvider;
    }

    /**
     * Fetches the session on every call and passes it to the module. A null list throws
     * NullPointerException with the message below.
     */
    @Override
    public NavigationList get() {
        return Preconditions.checkNotNull(
                module.provideNavigationList(authProviderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NavigationList> create(
            AppModule module,
            Provider<AuthProvider> authProviderProvider) {
        return new NavigationListFactory(module, authProviderProvider);
    }
}
