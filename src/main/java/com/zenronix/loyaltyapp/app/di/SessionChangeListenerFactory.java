package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.NavigationList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AuthNavigatorFactory;

/**
 * Provides what runs for a new or restored session.
 */
public final class SessionChangeListenerFactory implements Factory<AuthNavigatorFactory> {
    private final IdentityModule module;
    private final Provider<NavigationList> navigationListProvider;

    public SessionChangeListenerFactory(final IdentityModule module, final Provider<NavigationList> navigationListProvider) {
        this.module = module;
        this.navigationListProvider = navigationListProvider;
    }

    public static Factory<AuthNavigatorFactory> create(final IdentityModule module, final Provider<NavigationList> navigationListProvider) {
        return new SessionChangeListenerFactory(module, navigationListProvider);
    }

    @Override
    public AuthNavigatorFactory get() {
        return Preconditions.checkNotNull(module.provideAuthNavigatorFactory(navigationListProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
