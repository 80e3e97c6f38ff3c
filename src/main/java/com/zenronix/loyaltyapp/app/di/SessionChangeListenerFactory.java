/*
 * Adapts IdentityModule.provideSessionListener to Dagger's Factory interface: each get() resolves
 * the NavigationList, passes it to the module and returns the SessionListener after a null check.
 */
package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.NavigationList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.SessionListener;

/**
 * Provides what runs for a new or restored session.
 */
public final class SessionChangeListenerFactory implements Factory<SessionListener> {
    private final IdentityModule module;
    /**
     * LogoutOperationFactory consumes the same NavigationList type; whether both see one instance
     * depends on the provider wired in, not on this class.
     */
    private final Provider<NavigationList> navigationListProvider;

    public SessionChangeListenerFactory(final IdentityModule module, final Provider<NavigationList> navigationListProvider) {
        this.module = module;
        this.navigationListProvider = navigationListProvider;
    }

    public static Factory<SessionListener> create(final IdentityModule module, final Provider<NavigationList> navigationListProvider) {
        return new SessionChangeListenerFactory(module, navigationListProvider);
    }

    @Override
    public SessionListener get() {
        return Preconditions.checkNotNull(module.provideSessionListener(navigationListProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
