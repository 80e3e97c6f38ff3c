package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import platform.loyalty.sdk.core.config.store.ConfigStore;

/**
 * Provides the shared options menu.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ConfigStoreFactory implements Factory<ConfigStore> {
    private final AppModule module;

    public ConfigStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ConfigStore get() {
        return Preconditions.checkNotNull(
                module.provideConfigStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConfigStore> create(AppModule module) {
        return new ConfigStoreFactory(module);
    }
}
