package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Provides the shared options menu.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class RightOptionsMenuHandlerFactory implements Factory<RightOptionsMenuHandler> {
    private final AppModule module;

    public RightOptionsMenuHandlerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RightOptionsMenuHandler get() {
        return Preconditions.checkNotNull(
                module.provideRightOptionsMenuHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RightOptionsMenuHandler> create(AppModule module) {
        return new RightOptionsMenuHandlerFactory(module);
    }
}
