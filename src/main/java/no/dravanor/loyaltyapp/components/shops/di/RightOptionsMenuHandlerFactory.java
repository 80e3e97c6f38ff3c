/*
 * Supplies the module's menu handler on each get, with no caching in this class.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RightOptionsMenuHandler the application returns from
 * getRightOptionsMenuHandler().
 */
public final class RightOptionsMenuHandlerFactory implements Factory<RightOptionsMenuHandler> {

    private final ShopsAppModule module;

    public RightOptionsMenuHandlerFactory(final ShopsAppModule module) {
        this.module = module;
    }

    public static Factory<RightOptionsMenuHandler> create(final ShopsAppModule module) {
        return new RightOptionsMenuHandlerFactory(module);
    }

    @Override
    public RightOptionsMenuHandler get() {
        RightOptionsMenuHandler proxyInstance = module.provideRightOptionsMenuHandler();
        // Throws a NullPointerException with this message if the module returns null, so callers
        // never receive null.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
