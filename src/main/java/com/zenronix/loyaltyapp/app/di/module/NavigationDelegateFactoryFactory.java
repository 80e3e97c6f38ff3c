package com.zenronix.loyaltyapp.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Provides the factory of the screens' toolbar and drawer hosts.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class NavigationDelegateFactoryFactory implements Factory<NavigationDelegateFactory> {
    private final AppModule module;

    public NavigationDelegateFactoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public NavigationDelegateFactory get() {
        // A null from the module fails here, when the object is provided, rather than later inside
        // a screen.
        return Preconditions.checkNotNull(
                module.provideNavigationDelegateFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call gives a new, unscoped factory.
     */
    public static Factory<NavigationDelegateFactory> create(AppModule module) {
        return new NavigationDelegateFactoryFactory(module);
    }
}
