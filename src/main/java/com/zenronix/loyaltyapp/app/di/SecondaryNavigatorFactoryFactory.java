/*
 * Adapts IdentityModule.provideSecondaryNavigatorFactory to Dagger's Factory interface; get()
 * takes no dependencies, calls the module each time and rejects a null result.
 */
package com.zenronix.loyaltyapp.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;

/**
 * Provides the navigator factory that the app hands to identity and articles.
 */
public final class SecondaryNavigatorFactoryFactory implements Factory<NavigatorFactory> {
    private final IdentityModule module;

    public SecondaryNavigatorFactoryFactory(final IdentityModule module) {
        this.module = module;
    }

    public static Factory<NavigatorFactory> create(final IdentityModule module) {
        return new SecondaryNavigatorFactoryFactory(module);
    }

    @Override
    public NavigatorFactory get() {
        // Uses the secondary module method, not provideNavigatorFactory as NavigatorFactoryFactory
        // does.
        return Preconditions.checkNotNull(module.provideSecondaryNavigatorFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
