/*
 * Adapts IdentityModule.provideNavigatorFactory to Dagger's Factory interface; get() takes no
 * dependencies and rejects a null result.
 */
package com.zenronix.loyaltyapp.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;

/**
 * Provides the navigator factory that the app hands to web and the API client.
 */
public final class NavigatorFactoryFactory implements Factory<NavigatorFactory> {
    private final IdentityModule module;

    public NavigatorFactoryFactory(final IdentityModule module) {
        this.module = module;
    }

    public static Factory<NavigatorFactory> create(final IdentityModule module) {
        return new NavigatorFactoryFactory(module);
    }

    @Override
    public NavigatorFactory get() {
        // Calls provideNavigatorFactory. SecondaryNavigatorFactoryFactory produces the same type
        // through provideSecondaryNavigatorFactory, so the factory that is wired in decides which
        // module method is used.
        return Preconditions.checkNotNull(module.provideNavigatorFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
